/*
 * Updates AppOpenManager's shared state as an app-open ad goes through its full-screen events.
 * Showing the ad sets the static appOpenShown flag. Dismissing it records the time in
 * milliseconds, drops the ad, clears the flag and loads another ad.
 */
package app.ads;

import com.dorrolor.pickuplines.utils.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.Date;

public class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenFullScreenCallback(AppOpenManager appOpenManager) {
        this.manager = appOpenManager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Drops the shown ad and loads the next one.
        manager.lastShowTime = (new Date()).getTime();
        manager.appOpenAd = null;
        // appOpenShown is static, so it is shared by every AppOpenManager instance.
        AppOpenManager.appOpenShown = false;
        manager.loadAd();
    }

    /**
     * A failed show changes no state, so appOpenAd and appOpenShown keep their values.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.appOpenShown = true;
    }
}
