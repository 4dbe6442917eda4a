/*
 * The process entry point. onCreate starts the ActiveAndroid database, the Mobile Ads SDK and
 * process lifecycle tracking, then builds the AppOpenManager that every ad path reads through the
 * appOpenManager field. showAppOpenAd shows that manager's loaded interstitial on the activity the
 * manager currently tracks.
 */
package com.dorrolor.pickuplines.activity;

import android.app.Application;

import app.ui.listeners.AdsInitListener;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.activeandroid.ActiveAndroid;
import com.dorrolor.pickuplines.R;
import com.dorrolor.pickuplines.utils.AppOpenManager;
import com.google.android.gms.ads.MobileAds;

/**
 * Starts the database, the ads SDK and the one AppOpenManager.
 */
public class FBApplication extends Application {

    /** Set by each launch of CategoryListActivity from its app-link extra; true skips the ads of setup(). */
    public static boolean isAdEnabled = false;
    public static final Object[] emptyArgs = new Object[0];

    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        ActiveAndroid.initialize(this);
        MobileAds.initialize(this, AdsInitListener.INSTANCE);
        ProcessLifecycleOwner.init(this);
        appOpenManager = new AppOpenManager(this, getString(R.string.admob_app_open));
    }

    /**
     * Shows the interstitial that AppOpenManager has loaded, on its current activity.
     */
    public void showAppOpenAd() {
        // Does nothing until an interstitial has loaded and the manager tracks an activity; both
        // are needed for show().
        if (appOpenManager.interstitialAd != null && appOpenManager.currentActivity != null) {
            appOpenManager.interstitialAd.show(appOpenManager.currentActivity);
        }
    }
}
