/*
 * Shared dialog click listener whose handler only reads CategoryListActivity.DEFAULT_INDEX into a
 * local and changes no state.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.dorrolor.pickuplines.activity.CategoryListActivity;

public final class NoOpDialogClickListener implements
    DialogInterface.OnClickListener {

    /**
     * One instance serves every dialog that uses it.
     */
    public static final NoOpDialogClickListener INSTANCE = new
        NoOpDialogClickListener();

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final int flags =
            CategoryListActivity.DEFAULT_INDEX;
    }
}
