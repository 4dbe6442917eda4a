/*
 * Robolectric tests of leaving CategoryListActivity. On an ordinary launch, Back shows a cached
 * AlertDialog: its negative button keeps the activity, and its positive button finishes it. Its
 * custom layout adds an exit button that reloads the category list and a cancel button that drops
 * the cached dialog. An app-link launch finishes on Back with no dialog.
 */
package com.dorrolor.pickuplines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.activeandroid.Cache;
import com.dorrolor.pickuplines.activity.CategoryListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import androidx.appcompat.app.AlertDialog;

/** Back on the category list asks "Confirm exit?"; an app link leaves at once. */
@RunWith(RobolectricTestRunner.class)
public class LeavingTest {

    @Test
    public void backAsksToExitAndExitFinishes() {
        CategoryListActivity activity = Robolectric.buildActivity(CategoryListActivity.class).setup().get();
        activity.onBackPressed();
        AlertDialog dialog = activity.backPressDialog;
        assertTrue(dialog.isShowing());
        assertEquals("Confirm exit?", shadowOf(dialog).getTitle().toString());
        assertNotNull(dialog.findViewById(R.id.exitButton));

        // The negative button only dismisses, and the same dialog object is reused on the next
        // Back.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertSame(dialog, activity.backPressDialog);
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /** The layout's exit button reads the list again; its cancel button closes and drops the cached dialog. */
    @Test
    public void layoutButtonsReloadAndClose() {
        CategoryListActivity activity = Robolectric.buildActivity(CategoryListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        // Waits for the seeded first category before changing the database directly.
        Wait.until(() -> "Anime".equals(firstName(list)));
        // The row changes behind the loader; after a 200 ms idle the list must still show the old
        // name, so it does not refresh by itself.
        Cache.openDatabase().execSQL("UPDATE category SET cat_name = ? WHERE _id = ?", new Object[]{"Anime Night", 1});
        Wait.idle(200);
        assertEquals("Anime", firstName(list));

        activity.onBackPressed();
        AlertDialog dialog = activity.backPressDialog;
        // The exit button reloads the list so the new name appears, and it does not finish the
        // activity.
        dialog.findViewById(R.id.exitButton).performClick();
        Wait.until(() -> "Anime Night".equals(firstName(list)));
        assertFalse(activity.isFinishing());

        // DismissProgressClickListener clears the cached dialog on purpose, so the next Back builds a new one.
        dialog.findViewById(R.id.cancelButton).performClick();
        assertFalse(dialog.isShowing());
        assertNull(activity.backPressDialog);
        activity.onBackPressed();
        assertNotSame(dialog, activity.backPressDialog);
        assertTrue(activity.backPressDialog.isShowing());
    }

    @Test
    public void appLinkBackLeavesAtOnce() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, CategoryListActivity.class).putExtra(app.getString(R.string.isAppLink), true);
        CategoryListActivity activity = Robolectric.buildActivity(CategoryListActivity.class, intent).setup().get();
        // Without the reset, the assertNull on getLatestDialog below would find that earlier
        // dialog.
        ShadowDialog.reset(); // forget the loading dialog
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(activity.backPressDialog);
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static String firstName(ListView list) {
        // Returns null while the adapter is missing or empty, so Wait.until keeps polling instead
        // of throwing.
        if (list.getAdapter() == null || list.getAdapter().getCount() == 0) return null;
        // Builds row 0 afresh from the adapter and reads its category_name view.
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.category_name)).getText().toString();
    }
}
