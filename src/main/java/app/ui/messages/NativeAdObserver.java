/*
 * LiveData observer that shows a loaded native ad in EditMessageDialogFragment's template view,
 * using a transparent main background.
 */
package app.ui.messages;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdObserver implements Observer {
    public final EditMessageDialogFragment fragment;

    public NativeAdObserver(EditMessageDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        EditMessageDialogFragment dialog = this.fragment;
        // The cast is unchecked, so any value other than a NativeAd posted to the LiveData throws
        // ClassCastException here.
        NativeAd nativeAd = (NativeAd) it;
        ColorDrawable background = new ColorDrawable(dialog.getResources().getColor(android.R.color.transparent));
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder()
                .withMainBackgroundColor(background)
                .build();
        // The view is shown and styled with a transparent background before the
        // ad is attached.
        dialog.nativeAdView.setVisibility(View.VISIBLE);
        dialog.nativeAdView.setStyles(styles);
        // This runs on every new value, so a later ad replaces the one already shown.
        dialog.nativeAdView.setNativeAd(nativeAd);

    }
}
