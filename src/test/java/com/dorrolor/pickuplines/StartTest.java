/*
 * Starts CategoryListActivity and checks the first screen after the background load has filled the
 * list. It covers the loading dialog and its removal, the action bar title, the rows read from the
 * database and the banner. The test reads the activity's loadingDialog field directly, so that
 * field must stay visible to this package.
 */
package com.dorrolor.pickuplines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrolor.pickuplines.activity.CategoryListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The launcher opens on the category list read from the database. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsCategoryListFromDatabase() {
        CategoryListActivity activity = Robolectric.buildActivity(CategoryListActivity.class).setup().get();
        // This is checked right after setup, while the load is still running and the dialog is up.
        assertEquals("Loading Quotes....", shadowOf(activity.loadingDialog).getMessage());
        ListView list = activity.findViewById(R.id.listView);
        Wait.until(() -> list.getAdapter().getCount() > 0);
        // After the rows arrive, one more second of looper time must be enough for the activity to
        // dismiss the dialog and set the field to null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(activity.loadingDialog);

        assertEquals(activity.getString(R.string.omg_facts), activity.getActionBar().getTitle());
        // There are eight rows. Row 4 is a sponsored entry that uses the same row layout but shows
        // "Sponsored" where a category shows its count, such as "(4)".
        assertEquals(8, list.getAdapter().getCount());
        View anime = list.getAdapter().getView(0, null, list);
        assertEquals("Anime", text(anime, R.id.category_name));
        assertEquals("Lines for fans of animated series", text(anime, R.id.categoryDescription));
        assertEquals("(4)", text(anime, R.id.category_count));
        assertNotNull(anime.findViewById(R.id.categoryIcon).getBackground());
        View sponsored = list.getAdapter().getView(4, null, list);
        assertEquals("Love Quotes", text(sponsored, R.id.category_name));
        assertEquals("Sponsored", text(sponsored, R.id.category_count));

        LinearLayout banner = activity.findViewById(R.id.startAppBanner);
        // The container must hold exactly one child view and be visible.
        assertEquals(1, banner.getChildCount());
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
