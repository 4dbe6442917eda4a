/*
 * Robolectric tests that drive CategoryListActivity through real lifecycle steps and read the ad
 * state from the application's AppOpenManager. A full-screen ad counts as shown when a showing
 * dialog has a close button whose sibling text ends in the ad label. Closing one and idling the
 * main looper lets the manager react. The paid case swaps in a PaidApp application that writes the
 * preference before FBApplication starts.
 */
package com.dorrolor.pickuplines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrolor.pickuplines.activity.CategoryListActivity;
import com.dorrolor.pickuplines.activity.FBApplication;
import com.dorrolor.pickuplines.utils.AppOpenManager;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** App-open ad on coming to the foreground, interstitial on setup(), none for paid users. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void resetStatics() {
        // Both are statics, which a fresh application does not reset, so each test starts with
        // them false.
        AppOpenManager.appOpenShown = false;
        FBApplication.isAdEnabled = false;
    }

    @Test
    public void foregroundShowsAppOpenAdAndSetupShowsInterstitial() {
        // The first launch preloads an app-open ad but must not show it; only a return to the
        // foreground does.
        ActivityController<CategoryListActivity> controller = launch(new Intent());
        AppOpenManager manager = manager();
        AppOpenAd first = manager.appOpenAd;
        assertNotNull(first);
        assertNull(shownAd("App open ad"));

        toForeground(controller);
        Dialog appOpen = shownAd("App open ad");
        assertNotNull(appOpen);
        // Closing the ad and idling lets the manager replace the used ad, which assertNotSame
        // checks below.
        appOpen.findViewById(android.R.id.closeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shownAd("App open ad"));
        assertNotNull(manager.appOpenAd);
        assertNotSame(first, manager.appOpenAd);

        // Opening a category goes through setup(), which shows the interstitial; after it closes,
        // the manager still holds one.
        openFirstCategory(controller.get());
        Dialog interstitial = shownAd("Interstitial ad");
        assertNotNull(interstitial);
        interstitial.findViewById(android.R.id.closeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(manager.interstitialAd);

        // launched as an app link, opening a category shows the loaded interstitial no more
        controller.pause().stop().destroy();
        // The extra's key is a string resource, so it is read from the app rather than written
        // out.
        String isAppLink = RuntimeEnvironment.getApplication().getString(R.string.isAppLink);
        ActivityController<CategoryListActivity> appLink = launch(new Intent().putExtra(isAppLink, true));
        openFirstCategory(appLink.get());
        assertNull(shownAd("Interstitial ad"));
        // No dialog appears, and the loaded interstitial is kept, not used up.
        assertNotNull(manager.interstitialAd);
    }

    @Test
    public void appOpenAdOlderThanFourHoursIsReplacedNotShown() {
        ActivityController<CategoryListActivity> controller = launch(new Intent());
        AppOpenManager manager = manager();
        AppOpenAd stale = manager.appOpenAd;
        // Backdating loadTime by exactly four hours makes the ad count as expired, so going to the
        // foreground reloads it instead of showing it.
        manager.loadTime -= 4 * HOUR;
        toForeground(controller);
        assertNull(shownAd("App open ad"));
        assertNotNull(manager.appOpenAd);
        assertNotSame(stale, manager.appOpenAd);

        // The fresh ad is backdated by four hours less one minute, just inside the window, so it
        // shows. Together the two steps place the limit at four hours.
        manager.loadTime -= 4 * HOUR - 60_000;
        toForeground(controller);
        assertNotNull(shownAd("App open ad"));
    }

    @Test
    public void interstitialLoadsOnlyOnceTheNetworkIsConnected() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Clearing the active network before launch holds back the first interstitial load; the
        // saved NetworkInfo is restored below.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<CategoryListActivity> controller = launch(new Intent());
        assertNull(manager().interstitialAd);

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The test calls onAvailable on each registered callback itself, then idles the looper so
        // that posted work runs.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(manager().interstitialAd);
        openFirstCategory(controller.get());
        assertNotNull(shownAd("Interstitial ad"));
    }

    @Test
    @Config(application = PaidApp.class)
    public void paidUserGetsNoAds() {
        ActivityController<CategoryListActivity> controller = launch(new Intent());
        // The banner container must keep no children for a paid user.
        assertEquals(0, ((ViewGroup) controller.get().findViewById(R.id.startAppBanner)).getChildCount());
        assertNull(manager().appOpenAd);
        assertNull(manager().interstitialAd);
        toForeground(controller);
        openFirstCategory(controller.get());
        assertNull(shownAd("App open ad"));
        assertNull(shownAd("Interstitial ad"));
    }

    /** An application whose user bought the paid version before it started. */
    public static class PaidApp extends FBApplication {
        @Override
        public void onCreate() {
            // Written before super.onCreate, so FBApplication's start-up already finds a paid
            // user.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("isPaidAppAvailable", true).commit();
            super.onCreate();
        }
    }

    /**
     * One hour in milliseconds.
     */
    private static final long HOUR = 3_600_000L;

    private static ActivityController<CategoryListActivity> launch(Intent intent) {
        ActivityController<CategoryListActivity> controller =
                Robolectric.buildActivity(CategoryListActivity.class, intent).setup();
        // Runs tasks posted to the main looper during setup before any assertion reads state.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Takes the app to the background and back. */
    private static void toForeground(ActivityController<CategoryListActivity> controller) {
        // Pause, stop, restart and resume model leaving and returning, the step that shows the
        // app-open ad.
        controller.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void openFirstCategory(CategoryListActivity activity) {
        ListView list = activity.findViewById(R.id.listView);
        // The list fills asynchronously, so the click waits for at least one row.
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // A fresh row view is passed; the click listener gets position 0 and the adapter's id for
        // it.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, list.getAdapter().getItemId(0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AppOpenManager manager() {
        return ((FBApplication) RuntimeEnvironment.getApplication()).appOpenManager;
    }

    /** The showing full-screen ad stand-in with the given label, or null. */
    private static Dialog shownAd(String label) {
        // Scans every dialog shown so far and returns only one that is still showing, so a closed
        // ad reads as null.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View close = dialog.findViewById(android.R.id.closeButton);
            // The label is the text of the first child of the close button's parent; endsWith
            // allows text before the label.
            if (dialog.isShowing() && close != null
                    && ((TextView) ((ViewGroup) close.getParent()).getChildAt(0)).getText().toString().endsWith(label)) {
                return dialog;
            }
        }
        return null;
    }
}
