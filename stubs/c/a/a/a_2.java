// Stand-in for the rate-the-app prompt library: a() builds t, an AlertDialog titled r with message s and
// a five-star RatingBar. "Submit" with at least v stars opens the store page (market://details?id=<package>),
// with fewer an e-mail to the support address; "Never" stores disabled=true in its preferences n
// ("rate_prompt"); "Later" just closes. m says whether Back / a touch outside may close it.
package c.a.a;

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

public class a_2 {
    public final Context context;
    public final String supportEmail;
    public final SharedPreferences n;
    public String r = "Rate this app";
    public String s = "How many stars would you give this app?";
    public boolean m = true;
    public int v = 3;
    public AlertDialog t;
    /** The stars of the last built dialog. */
    public RatingBar ratingBar;

    public a_2(Context context, String supportEmail) {
        this.context = context;
        this.supportEmail = supportEmail;
        this.n = context.getSharedPreferences("rate_prompt", Context.MODE_PRIVATE);
    }

    public void a() {
        final RatingBar bar = new RatingBar(context);
        bar.setNumStars(5);
        bar.setStepSize(1f);
        bar.setRating(0f);
        LinearLayout holder = new LinearLayout(context);
        holder.setGravity(Gravity.CENTER_HORIZONTAL);
        holder.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ratingBar = bar;
        t = new AlertDialog.Builder(context)
                .setTitle(r)
                .setMessage(s)
                .setView(holder)
                .setCancelable(m)
                .setPositiveButton("Submit", (dialog, which) -> submit(Math.round(bar.getRating())))
                .setNeutralButton("Later", null)
                .setNegativeButton("Never", (dialog, which) -> n.edit().putBoolean("disabled", true).apply())
                .create();
        t.setCanceledOnTouchOutside(m);
    }

    private void submit(int stars) {
        if (stars >= v) {
            String id = context.getPackageName();
            if (!open(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)))) {
                open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
            }
        } else {
            Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + supportEmail));
            mail.putExtra(Intent.EXTRA_SUBJECT, "Feedback (" + stars + " of 5 stars)");
            open(mail);
        }
    }

    private boolean open(Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
