// Stand-in for the ads SDK start-up listener: MobileAds.initialize calls it once started.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
