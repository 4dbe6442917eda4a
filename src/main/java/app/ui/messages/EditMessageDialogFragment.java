/*
 * Dialog for editing one message's text, with a native ad shown under it. onViewCreated fills the
 * input from the "message" argument and keeps the "pId" id. It wires the close image to
 * CancelClickListener and the button to SaveMessageClickListener, which reads messageInput,
 * messageId and callback back from this fragment. It then fetches a NativeAdViewModel from the
 * fragment's own store, starts an ad load that reports to that model, and observes the model's
 * nativeAd so that NativeAdObserver can fill nativeAdView. The creator must set callback before a
 * save click.
 */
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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentViewLifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModel;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

public class EditMessageDialogFragment extends DialogFragment {

    public EditText messageInput;
    public Button saveButton;
    public int messageId;
    public TemplateView nativeAdView;
    public ImageView imageView;
    /**
     * Never assigned in this class; SaveMessageClickListener casts it to MessageFragmentCallback.
     */
    public EditMessageCallback callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(com.dorrolor.pickuplines.R.layout.edit_box_dialog, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        messageInput = view.findViewById(com.dorrolor.pickuplines.R.id.editTextTextPersonName);
        imageView = view.findViewById(com.dorrolor.pickuplines.R.id.imageView5);
        saveButton = view.findViewById(com.dorrolor.pickuplines.R.id.button);

        // mArguments must be non-null here, or the reads below throw.
        Bundle args = mArguments;

        imageView.setOnClickListener(new CancelClickListener(this));

        messageInput.setText(args.getString("message"));

        // This is 0 when the caller passed no "pId".
        messageId = args.getInt("pId", 0);

        nativeAdView = view.findViewById(com.dorrolor.pickuplines.R.id.adLayout);

        // look up the view model in the store, creating it through the factory when missing
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        String canonicalName = NativeAdViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // This is the same key format that ViewModelProvider.get uses, so both reach one store
        // entry.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel viewModel = store.mMap.get(key);
        // A null or foreign entry fails isInstance and is replaced; a stored NativeAdViewModel
        // survives re-creation of the view and is reused.
        if (NativeAdViewModel.class.isInstance(viewModel)) {
            if (factory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) factory).onRequery(viewModel);
            }
        } else {
            // Keyed factories also receive the store key.
            viewModel = factory instanceof ViewModelProvider.KeyedFactory
                ? ((ViewModelProvider.KeyedFactory) factory).create(key, NativeAdViewModel.class)
                : factory.create(NativeAdViewModel.class);
            // A model displaced from this key is told that it is cleared.
            ViewModel previous = store.mMap.put(key, viewModel);
            if (previous != null) {
                previous.onCleared();
            }
        }
        NativeAdViewModel nativeAdViewModel = (NativeAdViewModel) viewModel;

        // The ad unit id is stored on the model, and the builder below reads it back from there.
        String adKey = getString(com.dorrolor.pickuplines.R.string.admob_native);

        nativeAdViewModel.adKey = adKey;
        // Each onViewCreated starts a new request, built on the application's base context.
        new AdLoader.Builder(nativeAdViewModel.mApplication.getBaseContext(), nativeAdViewModel.adKey)
            .forNativeAd(new NativeAdLoadListener(nativeAdViewModel))
            .build()
            .loadAd(new AdRequest.Builder().build());
        // The LiveData is raw, so the observer receives an Object and casts it.
        LiveData nativeAdData = nativeAdViewModel.nativeAd;
        FragmentViewLifecycleOwner owner = this.mViewLifecycleOwner;
        // mViewLifecycleOwner is null outside the view's lifetime, and the message names that
        // window.
        if (owner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }

        // The observer is bound to the view lifecycle, so delivery stops and the observer is
        // removed at onDestroyView.
        nativeAdData.observe(owner, new NativeAdObserver(this));

        saveButton.setOnClickListener(new SaveMessageClickListener(this));
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Cancelling adds no handling of its own; the dialog's dismissal still reaches onDismiss.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {

    }


    /**
     * Has no methods; it only types the callback field.
     */
    public interface EditMessageCallback {
    }
}
