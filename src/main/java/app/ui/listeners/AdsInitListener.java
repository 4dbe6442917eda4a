/*
 * Shared listener for the Google Mobile Ads initialization-complete event; its handler only copies
 * FBApplication's empty argument array into a local and changes no state.
 */
package app.ui.listeners;

import com.dorrolor.pickuplines.activity.FBApplication;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {

    /**
     * One instance serves every caller.
     */
    public static final AdsInitListener INSTANCE = new AdsInitListener();

    @Override
    public final void onInitializationComplete(final InitializationStatus initializationStatus) {
        final Object[] args =
                FBApplication.emptyArgs;
    }

}
