// Stand-in for the ads SDK native ad: a loaded ad with a headline; AdLoader hands it to an
// OnNativeAdLoadedListener.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    private final String headline;

    /**
     * A public constructor with just a headline exists only in this stub; the SDK's native ad is
     * abstract and also carries body, icon and call to action.
     */
    public NativeAd(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
