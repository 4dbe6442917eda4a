/*
 * Dialog button listener that finishes the CategoryListActivity passed to its constructor.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.dorrolor.pickuplines.activity.CategoryListActivity;

public final class FinishActivityClickListener implements
    DialogInterface.OnClickListener {

    public final CategoryListActivity activity;

    public FinishActivityClickListener(final CategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // The which argument is ignored, so any button wired to this listener closes the activity.
        this.activity.finish();
    }
}
