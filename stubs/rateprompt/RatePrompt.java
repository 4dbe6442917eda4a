// Stand-in for the rate-the-app prompt library: build() makes mDialog, an AlertDialog titled mTitle with
// message mMessage and a five-star RatingBar. "Submit" with at least mMinStarsForStore stars opens the store
// page (market://details?id=<package>), with fewer an e-mail to the support address; "Never" stores
// disabled=true in its preferences mPreferences ("rate_prompt"); "Later" just closes. mCancelable says
// whether Back / a touch outside may close it.
package rateprompt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

public class RatePrompt {
    public final Context mContext;
    public final String mSupportEmail;
    public final SharedPreferences mPreferences;
    public String mTitle = "Rate this app";
    public String mMessage = "How many stars would you give this app?";
    public boolean mCancelable = true;
    public int mMinStarsForStore = 3;
    public AlertDialog mDialog;
    /** The stars of the last built dialog. */
    public RatingBar mRatingBar;

    public RatePrompt(Context context, String supportEmail) {
        this.mContext = context;
        this.mSupportEmail = supportEmail;
        this.mPreferences = context.getSharedPreferences("rate_prompt", Context.MODE_PRIVATE);
    }

    public void build() {
        final RatingBar bar = new RatingBar(mContext);
        bar.setNumStars(5);
        bar.setStepSize(1f);
        bar.setRating(0f);
        LinearLayout holder = new LinearLayout(mContext);
        holder.setGravity(Gravity.CENTER_HORIZONTAL);
        holder.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mRatingBar = bar;
        mDialog = new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setMessage(mMessage)
                .setView(holder)
                .setCancelable(mCancelable)
                .setPositiveButton("Submit", (dialog, which) -> submit(Math.round(bar.getRating())))
                .setNeutralButton("Later", null)
                .setNegativeButton("Never", (dialog, which) -> mPreferences.edit().putBoolean("disabled", true).apply())
                .create();
        mDialog.setCanceledOnTouchOutside(mCancelable);
    }

    private void submit(int stars) {
        if (stars >= mMinStarsForStore) {
            String id = mContext.getPackageName();
            if (!open(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)))) {
                open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
            }
        } else {
            Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mSupportEmail));
            mail.putExtra(Intent.EXTRA_SUBJECT, "Feedback (" + stars + " of 5 stars)");
            open(mail);
        }
    }

    private boolean open(Intent intent) {
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            mContext.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
