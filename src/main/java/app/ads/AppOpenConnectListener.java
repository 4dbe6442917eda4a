package app.ads;

import android.content.Context;
import android.util.Log;

import app.connectivity.ConnectionListener;

import com.dorrolor.pickuplines.utils.AppOpenManager;

/**
 * Loads an interstitial through {@link AppOpenManager} when the
 * connection callback fires.
 */
public final class AppOpenConnectListener implements ConnectionListener {
    public final AppOpenManager manager;

    public AppOpenConnectListener(AppOpenManager appOpenManager) {
        this.manager = appOpenManager;
    }

    @Override
    public final void onConnected() {
        Log.e("Pickup", "Merlin connected");
        // Only free users get an interstitial, and only when none is loaded yet
        if (!manager.application.getSharedPreferences("app_prefrences", Context.MODE_PRIVATE).getBoolean("proVersion", false)
                && manager.interstitialAd == null) {
            manager.loadInterstitial();
        }
    }

}
