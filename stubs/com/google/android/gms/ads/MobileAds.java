// Stand-in for the ads SDK entry point: initialize(...) tells the listener it is done, on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        final InitializationStatus status = new InitializationStatus(System.currentTimeMillis());
        if (listener != null) {
            // Completes on the next main-loop turn without starting anything, while the SDK starts
            // its mediation adapters and reports each one's status.
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
        }
    }
}
