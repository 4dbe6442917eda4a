/*
 * Click listener that closes the back-press dialog held by a CategoryListActivity and then clears
 * the activity's reference to it.
 */
package app.ui.listeners;

import android.view.View;

import com.dorrolor.pickuplines.activity.CategoryListActivity;

public final class DismissProgressClickListener implements
    View.OnClickListener {

    public final CategoryListActivity activity;

    public DismissProgressClickListener(final CategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        CategoryListActivity host = this.activity;
        // There is no null check, so backPressDialog must still be set when the click arrives.
        host.backPressDialog.dismiss();
        host.backPressDialog = null;
    }
}
