/*
 * Handles full-screen events for the interstitial that an AppOpenManager.InterstitialCallback's
 * manager holds. When the ad is shown, the manager's interstitialAd is cleared. When the ad is
 * dismissed, the manager loads the next interstitial. A failure to show is only logged.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenAdCallback extends FullScreenContentCallback {
    /**
     * Gives access to the AppOpenManager whose interstitialAd and loadInterstitial these events
     * use.
     */
    public final com.dorrolor.pickuplines.utils.AppOpenManager.InterstitialCallback owner;

    public AppOpenAdCallback(com.dorrolor.pickuplines.utils.AppOpenManager.InterstitialCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        Log.d("TAG", "The ad was dismissed.");
        // The next interstitial is requested only after the current one is dismissed, not when it
        // is shown.
        owner.getAppOpenManager().loadInterstitial();
    }

    /**
     * This path leaves interstitialAd set, unlike the shown path below.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        owner.getAppOpenManager().interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
