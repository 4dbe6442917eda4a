/*
 * Logs each loaded native ad and passes it to the LiveData of a NativeAdViewModel.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdViewModel viewModel;

    public NativeAdLoadListener(NativeAdViewModel nativeAdViewModel) {
        this.viewModel = nativeAdViewModel;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        Log.e("5klovequotes", "Native Ad loaded");
        // postValue may be called from any thread, and observers get only the latest value on the
        // main thread.
        this.viewModel.nativeAd.postValue(nativeAd);
    }

}
