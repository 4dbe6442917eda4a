/*
 * Handles app-open and interstitial ads for the whole app, and skips all ad work when a stored
 * preference marks the paid app as available. The constructor hooks the manager into both the
 * per-activity callbacks and the process lifecycle. The activity callbacks keep currentActivity up
 * to date, and the show and interstitial-load calls need it. On the process ON_START event the
 * manager either shows a cached app-open ad or starts loading one, and an ad counts as usable for
 * four hours after it loads. A Merlin network monitor is built by hand so that an
 * AppOpenConnectListener can join its listener register; the service is bound on process resume
 * and unbound on pause.
 */
package com.dorrolor.pickuplines.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.dorrolor.pickuplines.R;
import com.dorrolor.pickuplines.activity.FBApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.novoda.merlin.ConnectCallbackManager;
import com.novoda.merlin.Merlin;
import com.novoda.merlin.MerlinService;
import com.novoda.merlin.MerlinServiceBinder;
import com.novoda.merlin.NetworkChangeCallback;
import com.novoda.merlin.NetworkCheck;
import com.novoda.merlin.Register;
import com.novoda.merlin.Registrar;

import app.ads.AppOpenAdCallback;
import app.ads.AppOpenConnectListener;
import app.ads.AppOpenFullScreenCallback;

import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Static, so it is shared by every instance; when true, onStart loads a fresh ad instead of
     * showing the cached one.
     */
    public static boolean appOpenShown = false;

    public static AtomicInteger activityCount = new AtomicInteger(0);

    /**
     * Kept as a field so the latest load's callback stays referenced after loadAd returns; each
     * loadAd call replaces it.
     */
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;

    public final FBApplication application;
    /**
     * Set when an activity starts or resumes and cleared when one is destroyed; it is null until
     * the first activity starts, and loadInterstitial does nothing while it is null.
     */
    public Activity currentActivity;
    public InterstitialAd interstitialAd;
    public final String adUnitId;
    public final Merlin merlin;

    /**
     * Read once from the default SharedPreferences in the constructor; when true, isPaidUser is
     * set as well, and loadAd, loadInterstitial and the show in onStart all stand down.
     */
    public final boolean isPaidAppAvailable;
    public boolean isPaidUser = false;

    public AppOpenAd appOpenAd = null;
    /**
     * Wall-clock time in milliseconds of the last successful app-open load; 0 means no ad has
     * loaded yet.
     */
    public long loadTime = 0;
    public long lastShowTime = 0;

    public AppOpenManager(FBApplication myApplication,String adUnitId) {
        application = myApplication;
        this.adUnitId = adUnitId;
        NetworkChangeCallback.Builder networkCallbackBuilder = new NetworkChangeCallback.Builder();
        Register listeners = new Register<>();
        ConnectCallbackManager connectCallbacks = new ConnectCallbackManager(listeners);
        // The binder, the ConnectCallbackManager and the Registrar share one Register, so a
        // listener added to it later in this constructor receives Merlin's connect callbacks.
        MerlinServiceBinder binder = new MerlinServiceBinder(application, connectCallbacks, NetworkCheck.sInstance, networkCallbackBuilder);
        Registrar registrar = new Registrar(listeners,null,null);
        merlin = new Merlin(binder, registrar);
        // The activity callbacks supply currentActivity, while the process observer receives
        // ON_START, ON_RESUME and ON_PAUSE for the app as a whole.
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.sInstance.mRegistry.addObserver(this);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(application);
        isPaidAppAvailable = preferences.getBoolean("isPaidAppAvailable", false);
        // Free users get the connect listener, added only if not already present, and a first
        // interstitial attempt, which returns at once until an activity has started.
        if (!isPaidAppAvailable) {
            AppOpenConnectListener appOpenConnectListener = new AppOpenConnectListener(this);
            if(!listeners.mListeners.contains(appOpenConnectListener)) {
                listeners.mListeners.add(appOpenConnectListener);
            }
            loadInterstitial();
        }else{
            isPaidUser=true;
        }

    }

    public void loadAd() {
        // Skips the request while a fresh ad is cached or the user is paid, so repeated onStart
        // calls do not reload a still-valid ad.
        if (isAdAvailable() || isPaidUser) {
            return;
        }

        // On success the ad and its load time are stored, which makes isAdAvailable true for the
        // next four hours; on failure the cache is cleared, so the next onStart tries again.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        appOpenAd = null;
                    }
                };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                application, adUnitId,request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /** Check if ad was loaded less than n hours ago. */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        // Example for numHours 4: the limit is 3,600,000 × 4 = 14,400,000 ms, so an ad loaded 3
        // hours ago (10,800,000 ms) passes and one loaded 5 hours ago (18,000,000 ms) does not.
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /** Check if ad exists and can be shown. */
    public boolean isAdAvailable() {
        // The null check comes first; with loadTime still 0 the time check would fail anyway,
        // because the difference is the whole current epoch time.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    public void loadInterstitial(){
        if(isPaidUser){
            return;
        }
        // InterstitialAd.load takes the activity as its context, so no request is made without
        // one.
        if(currentActivity==null){
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(currentActivity, application.getString(R.string.admob_pick_interstitial), adRequest,
                new InterstitialCallback() {
                    @Override
                    public AppOpenManager getAppOpenManager() {
                        return AppOpenManager.this;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // interstitialAd stays null until an ad is loaded.
                        interstitialAd = ad;
                        // The full-screen callback is given this load callback, whose
                        // getAppOpenManager returns the manager.
                        interstitialAd.setFullScreenContentCallback(new AppOpenAdCallback(this));
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load clears any earlier interstitial as well.
                        interstitialAd = null;
                    }
                });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both started and resumed update the reference, so it follows whichever activity came
        // forward most recently.
        this.currentActivity=activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity=activity;
    }

    /**
     * Merlin is unbound on every activity pause as well as on the process-level pause below.
     */
    @Override
    public void onActivityPaused(Activity activity) { merlin.unbind();}

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Drops the reference when any activity is destroyed; after that, loadInterstitial returns
        // early until another activity starts.
        this.currentActivity=null;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        merlin.unbind();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Rebinds the Merlin service through the binder's own fields. A connection object is
        // created only when none exists, then bindService with BIND_AUTO_CREATE starts
        // MerlinService if needed. This pairs with the unbind calls on pause.
        MerlinServiceBinder binder = merlin.mServiceBinder;
        if (binder.mConnection == null) {
            binder.mConnection = new MerlinServiceBinder.MerlinServiceConnection(
                    binder.mContext, binder.mConnectCallbackManager, NetworkCheck.sInstance, binder.mNetworkCallbackBuilder);
        }
        Intent intent = new Intent(binder.mContext, MerlinService.class);
        binder.mContext.bindService(intent, binder.mConnection, Context.BIND_AUTO_CREATE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Loads instead of showing when the shown flag is set or no ad under four hours old is
        // cached. Otherwise the cached ad is shown on currentActivity, with its full-screen
        // callback attached before show.
        if (appOpenShown || !isAdAvailable()) {
            loadAd();
        }else{
            if(!isPaidUser) {
                appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(this));
                appOpenAd.show(currentActivity);
            }
        }
        Log.w("Pickup","onStart app open");
    }

    /**
     * The interstitial's load callback; the ad's full-screen callback reaches this manager through it.
     */
    public abstract static class InterstitialCallback extends InterstitialAdLoadCallback {
        /**
         * The anonymous subclass in loadInterstitial returns AppOpenManager.this here.
         */
        public abstract AppOpenManager getAppOpenManager();
    }
}
