/*
 * Runnable that closes a CategoryListActivity's loading dialog if it is showing, then clears the
 * field so that later runs skip it.
 */
package app.ui.listeners;

import android.app.ProgressDialog;

import com.dorrolor.pickuplines.activity.CategoryListActivity;

public class DismissProgressRunnable implements
    Runnable {

    public final CategoryListActivity activity;

    public DismissProgressRunnable(final CategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CategoryListActivity host = this.activity;
        ProgressDialog dialog = host.loadingDialog;
        // A null or hidden dialog is left alone, so a second run does nothing.
        if (dialog != null && dialog.isShowing()) {
            host.loadingDialog.dismiss();
            host.loadingDialog = null;
        }

    }
}
