/*
 * Click listener that forwards any click on its view to the reload method of the given
 * CategoryListActivity's contentLoader.
 */
package app.ui.listeners;

import android.view.View;

import com.dorrolor.pickuplines.activity.CategoryListActivity;

public final class ReloadClickListener implements
    View.OnClickListener {

    public final CategoryListActivity activity;

    public ReloadClickListener(final CategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // contentLoader must be assigned before the click arrives.
        this.activity.contentLoader.reload();
    }
}
