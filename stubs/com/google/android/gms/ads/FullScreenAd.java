// Stand-in helper shared by the app-open and interstitial ads (no SDK class of this name): show(Activity)
// puts a plain full-screen Dialog with an "Ad" label and a close button (android.R.id.closeButton) on
// the activity; closing it (button, Back or dismiss()) calls onAdDismissedFullScreenContent.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class FullScreenAd {
    private final String adUnitId;
    private final String label;
    private FullScreenContentCallback callback;
    private boolean shown;

    protected FullScreenAd(String adUnitId, String label) {
        this.adUnitId = adUnitId;
        this.label = label;
    }


    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }


    /** Shows the ad once; a second show, or one without a live activity, fails through the callback. */
    public void show(Activity activity) {
        if (shown || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(new AdError(shown ? 1 : 3,
                        shown ? "The ad has already been shown." : "No activity to show the ad on.",
                        "com.google.android.gms.ads"));
            }
            return;
        }
        shown = true;
        // The ad is drawn as a Dialog over the caller's activity, while the SDK opens its own
        // activity for full-screen ads and also reports impressions and clicks.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout content = new FrameLayout(activity);
        content.setBackgroundColor(0xFF3949AB);
        TextView text = new TextView(activity);
        text.setText("Ad\n" + label);
        text.setTextColor(Color.WHITE);
        text.setTextSize(24);
        text.setGravity(Gravity.CENTER);
        content.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Button close = new Button(activity);
        close.setId(android.R.id.closeButton);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        content.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(content);
        dialog.setCancelable(true);
        dialog.setOnDismissListener(d -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
        dialog.show();
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
    }
}
