package app.ui.messages;

import android.graphics.drawable.ColorDrawable;

import b.p.r;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdObserver implements r {
    public final EditMessageDialogFragment fragment;

    public NativeAdObserver(EditMessageDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object it) {
        EditMessageDialogFragment dialog = this.fragment;
        // The value must be a NativeAd; anything else fails this cast with ClassCastException.
        NativeAd nativeAd = (NativeAd) it;
        ColorDrawable background = new ColorDrawable(dialog.D().getColor(android.R.color.transparent));
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder()
                .withMainBackgroundColor(background)
                .build();
        // 0 is View.VISIBLE. The view is shown and styled with a transparent background before the
        // ad is attached.
        dialog.nativeAdView.setVisibility(0);
        dialog.nativeAdView.setStyles(styles);
        dialog.nativeAdView.setNativeAd(nativeAd);

    }
}
