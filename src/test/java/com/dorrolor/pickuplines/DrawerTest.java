/*
 * Robolectric tests of CategoryListActivity's navigation drawer. The drawer is opened by clicking
 * the toolbar's navigation button, found by its content description. The tests check the five
 * rows, their order and what each click starts. Row 1 is a divider and starts nothing; every other
 * row starts an ACTION_VIEW intent and closes the drawer. Back with the drawer open only closes
 * it, and the exit dialog comes on the next Back.
 */
package com.dorrolor.pickuplines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrolor.pickuplines.activity.CategoryListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The toolbar's navigation icon opens the drawer, whose rows open their pages. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Test
    public void drawerRowsOpenTheirPages() {
        CategoryListActivity activity = Robolectric.buildActivity(CategoryListActivity.class).setup().get();
        View slider = activity.findViewById(R.id.material_drawer_slider_layout);
        assertFalse(slider.isShown());
        openDrawer(activity);
        assertTrue(slider.isShown());

        ViewGroup rows = activity.findViewById(R.id.material_drawer_recycler_view);
        // Exactly five children: a rate row, a divider at index 1 that is not a TextView, and
        // three page rows.
        assertEquals(5, rows.getChildCount());
        assertEquals("Rate", ((TextView) rows.getChildAt(0)).getText().toString());
        assertFalse(rows.getChildAt(1) instanceof TextView);
        assertEquals("Picture Quotes", ((TextView) rows.getChildAt(2)).getText().toString());
        assertEquals("5000 Love Messages", ((TextView) rows.getChildAt(3)).getText().toString());
        assertEquals("SMS Collection", ((TextView) rows.getChildAt(4)).getText().toString());

        // Expected data for each row index, with null for the divider; the rate row targets the
        // store page of the app's own package.
        String[] pages = {"market://details?id=" + activity.getPackageName(), null,
                "https://links-two.example/D6bk", "https://links-two.example/zgxL", "https://links-two.example/naxz"};
        for (int row = 0; row < pages.length; row++) {
            if (pages[row] == null) continue;
            // Each click closes the drawer, so it is reopened before the next row.
            if (!slider.isShown()) openDrawer(activity);
            rows.getChildAt(row).performClick();
            // getNextStartedActivity consumes the intent, so each row's check sees only its own
            // start.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(pages[row], started.getDataString());
            assertFalse(slider.isShown());
        }
    }

    /** The divider opens nothing; Back closes an open drawer and only the next Back asks to exit. */
    @Test
    public void dividerDoesNothingAndBackClosesDrawerFirst() {
        CategoryListActivity activity = Robolectric.buildActivity(CategoryListActivity.class).setup().get();
        View slider = activity.findViewById(R.id.material_drawer_slider_layout);
        openDrawer(activity);
        ViewGroup rows = activity.findViewById(R.id.material_drawer_recycler_view);
        rows.getChildAt(1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(slider.isShown());

        activity.onBackPressed();
        assertFalse(slider.isShown());
        // While the drawer was open, the first Back must not even build the exit dialog.
        assertNull(activity.backPressDialog);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.backPressDialog.isShowing());
    }

    private static void openDrawer(CategoryListActivity activity) {
        ArrayList<View> found = new ArrayList<>();
        // Matching by content description finds the navigation button without a view id; exactly
        // one match is expected.
        activity.toolbar.findViewsWithText(found, activity.toolbar.getNavigationContentDescription(),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // The description must equal the drawer-open string, which shows that the toolbar icon is
        // the drawer toggle.
        assertEquals(activity.getString(R.string.material_drawer_open),
                activity.toolbar.getNavigationContentDescription().toString());
        assertEquals(1, found.size());
        found.get(0).performClick();
    }
}
