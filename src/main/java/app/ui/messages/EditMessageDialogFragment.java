package app.ui.messages;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import app.ads.NativeAdLoadListener;
import app.ads.NativeAdViewModel;

import b.m.b.k;
import b.m.b.r0;
import b.p.b0;
import b.p.c0;
import b.p.e0;
import b.p.f0;
import b.p.z;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

/**
 * Dialog for editing one stored message. It reads "message" and "pId" from its arguments and shows
 * a native ad below the input.
 */
public class EditMessageDialogFragment extends k {

    public EditText messageInput;
    public Button saveButton;
    public int messageId;
    public TemplateView nativeAdView;
    public ImageView imageView;
    public EditMessageCallback callback;

    @Override
    public void P(Context context) {
        super.P(context);
    }


    @Override
    public void S(@Nullable Bundle savedInstanceState) {
        super.S(savedInstanceState);
    }

    @NonNull
    @Override
    public View W(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.dorrolor.pickuplines.R.layout.edit_box_dialog, container, false);
    }

    @Override
    public void m0() {
        super.m0();
    }

    @Override
    public void o0(@NonNull View view, @Nullable Bundle savedInstanceState) {
        messageInput = view.findViewById(com.dorrolor.pickuplines.R.id.editTextTextPersonName);
        imageView = view.findViewById(com.dorrolor.pickuplines.R.id.imageView5);
        saveButton = view.findViewById(com.dorrolor.pickuplines.R.id.button);

        // q must be non-null here, or the reads below throw.
        Bundle args = q;

        imageView.setOnClickListener(new CancelClickListener(this));

        messageInput.setText(args.getString("message"));

        // A missing "pId" gives 0, which the save path passes unchanged to Model.load.
        messageId = args.getInt("pId", 0);

        nativeAdView = view.findViewById(com.dorrolor.pickuplines.R.id.adLayout);

        // look up the view model in the store, creating it through the factory when missing
        f0 store = o();
        b0 factory = j();
        String canonicalName = NativeAdViewModel.class.getCanonicalName();
        // getCanonicalName returns null only for local and anonymous classes.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // For example, the key becomes
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.ads.NativeAdViewModel".
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        z viewModel = store.a.get(key);
        // An existing model of the right type is reused, so a recreated view keeps the same
        // instance.
        if (NativeAdViewModel.class.isInstance(viewModel)) {
            if (factory instanceof e0) {
                ((e0) factory).b(viewModel);
            }
        } else {
            viewModel = factory instanceof c0
                ? ((c0) factory).c(key, NativeAdViewModel.class)
                : factory.a(NativeAdViewModel.class);
            // Any entry this replaces has a() called on it before it is dropped.
            z previous = store.a.put(key, viewModel);
            if (previous != null) {
                previous.a();
            }
        }
        NativeAdViewModel nativeAdViewModel = (NativeAdViewModel) viewModel;

        String adKey = H(com.dorrolor.pickuplines.R.string.admob_native);

        // adKey has to be on the model before the builder reads it from there.
        nativeAdViewModel.adKey = adKey;
        // A new ad request is made on every view creation, even when the model was reused.
        new AdLoader.Builder(nativeAdViewModel.application.getBaseContext(), nativeAdViewModel.adKey)
            .forNativeAd(new NativeAdLoadListener(nativeAdViewModel))
            .build()
            .loadAd(new AdRequest.Builder().build());
        LiveData nativeAdData = nativeAdViewModel.nativeAd;
        r0 owner = this.b0;
        // b0 is null outside the view's lifetime, and the message names that window.
        if (owner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }

        nativeAdData.d(owner, new NativeAdObserver(this));

        // The save listener is attached last, after messageId has been read from the arguments.
        saveButton.setOnClickListener(new SaveMessageClickListener(this));
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {

    }


    public interface EditMessageCallback {
    }
}
