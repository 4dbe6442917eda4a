/*
 * Drives CategoryListActivity under Robolectric through its category list: the menu switches
 * between all and bookmarked categories, a tap opens a QuotesInCategoryFragment of lines, special
 * rows start another app or the store, and on wide screens the lines sit in a detail pane. Every
 * test calls start() first, which stores the activity in field a; all helpers read that field.
 * Loaders deliver their data later, so helpers wait for an expected row count or a new cursor
 * instead of asserting at once. Database rows are changed or read directly through
 * Cache.openDatabase() to set up state and to check what the app stored.
 */
package com.dorrolor.pickuplines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.activeandroid.Cache;
import com.dorrolor.pickuplines.activity.CategoryListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import app.category.ui.CategoryAdapter;
import app.shared.core.model.CategoryColumns;
import app.ui.messages.QuotesInCategoryFragment;

/** The category list and a category's lines. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    /**
     * Set by start() and read by every instance helper, so start() must run before home(),
     * lines(), detail() or any menu click.
     */
    private CategoryListActivity a;

    /**
     * With the bookmark filter only 3 of the 8 categories stay, and the count beside each one,
     * "(2)" for Cheesy, counts its bookmarked lines.
     */
    @Test
    public void categoryMenuListsAllOrBookmarkedAndOpensPrivacy() {
        ListView list = start();
        shadowOf(a).clickMenuItem(R.id.action_sort_bookmark);
        assertEquals(3, list.getAdapter().getCount());
        View cheesy = list.getAdapter().getView(0, null, list);
        assertEquals("Cheesy", text(cheesy, R.id.category_name));
        assertEquals("(2)", text(cheesy, R.id.category_count));
        assertEquals("Geek", text(list.getAdapter().getView(1, null, list), R.id.category_name));
        shadowOf(a).clickMenuItem(R.id.action_sort_all);
        assertEquals(8, list.getAdapter().getCount());
        shadowOf(a).clickMenuItem(R.id.privacy);
        // The shadow records started intents in a queue and getNextStartedActivity removes the
        // oldest, so each call reads one launch.
        Intent privacy = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://app-site.example/privacy_policy/", privacy.getDataString());
    }

    @Test
    public void tapOpensCategoryLines() {
        ListView list = start();
        // The list has already loaded, so the Romantic row still shows, but its fragment's query
        // now finds no rows and shows the empty view.
        Cache.openDatabase().delete("pickup", "category = ?", new String[]{"25"});
        tap(list, 7); // Romantic, its lines gone since the list loaded
        assertEquals("Empty", lines(0).emptyView.getText().toString());
        assertTrue(a.openCount > 0); // the host's setup() ran

        // home() pops back to the list; position 1 is Cheesy, whose 4 lines replace the list in
        // the main container and add one back stack entry.
        tap(home(), 1); // Cheesy
        QuotesInCategoryFragment f = lines(4);
        assertEquals(R.id.content_main_activity, f.getId());
        assertEquals(1, a.getFragmentManager().getBackStackEntryCount());
        View first = f.mList.getAdapter().getView(0, null, f.mList);
        // The "1:" number and the leading space in the text come from the lines adapter, not from
        // the stored text.
        assertEquals("1:", text(first, R.id.textNumber));
        assertEquals(" Do you like puns? Because I have a whole wheel of them for you.", text(first, R.id.textDescription));
        // Row 0 is not a favourite and row 2 is, so both bookmark icons are checked.
        assertEquals(R.drawable.ic_action_not_favorite, icon(first));
        assertEquals(R.drawable.ic_action_favorite, icon(f.mList.getAdapter().getView(2, null, f.mList)));
    }

    @Test
    public void linesMenuReloadsHomeReturnsAndPositionIsKept() {
        // Adds 20 lines to category 1 so that Anime holds 24 rows, enough for the list to scroll
        // to position 10.
        for (int i = 0; i < 20; i++) {
            ContentValues line = new ContentValues();
            line.put("category", 1);
            line.put("pickup", "Extra line " + i);
            Cache.openDatabase().insert("pickup", null, line);
        }
        tap(start(), 0); // Anime
        QuotesInCategoryFragment f = lines(24);
        Cursor shown = f.adapter.getCursor();
        shadowOf(a).clickMenuItem(R.id.action_sort_bookmark);
        // Both sort modes keep all 24 rows, so only a new cursor object shows that the loader
        // restarted.
        Wait.until(() -> f.adapter.getCursor() != shown);
        assertEquals(3, f.sortMode);
        assertEquals(24, f.mList.getAdapter().getCount());
        Cursor bookmarked = f.adapter.getCursor();
        shadowOf(a).clickMenuItem(R.id.action_sort_all);
        Wait.until(() -> f.adapter.getCursor() != bookmarked);
        assertEquals(2, f.sortMode);
        assertEquals(24, f.mList.getAdapter().getCount());

        // setSelection, then idling the looper, lets the fragment's scroll handling record
        // position 10 in scrollPosition.
        f.mList.setSelection(10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, f.scrollPosition);
        ListView categories = home();
        assertEquals(0, a.getFragmentManager().getBackStackEntryCount());
        // Leaving the lines list saves the scroll position under "pos_" plus the category id, here
        // "pos_1".
        assertEquals(10, PreferenceManager.getDefaultSharedPreferences(a).getInt("pos_1", 0));

        tap(categories, 0);
        QuotesInCategoryFragment again = lines(24);
        // A new fragment instance is built on each tap, so the restored position 10 can only come
        // from the stored preference.
        assertNotSame(f, again);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, again.mList.getFirstVisiblePosition());
    }

    @Test
    public void longPressMarksReadThenUnread() {
        // Row 1 is checked later through the Read column of _id 3.
        tap(start(), 0); // Anime: line 3 is the second row
        QuotesInCategoryFragment f = lines(4);
        Cursor shown = f.adapter.getCursor();
        assertEquals("Mark Read", longPressAndChoose(f, 1));
        // The wait needs both the stored value and a new cursor, because the menu title is read
        // from the reloaded row.
        Wait.until(() -> read(3) == 1 && f.adapter.getCursor() != shown); // stored, and the list reloads
        // After the reload the same row offers the opposite action, and choosing it puts Read back
        // to 0.
        assertEquals("Mark Unread", longPressAndChoose(f, 1));
        Wait.until(() -> read(3) == 0);
    }

    @Test
    public void specialCategoriesOpenCompanionAppOrStoreAndMyLines() {
        ListView list = start();
        String pkg = a.getString(R.string.love_package);
        // No launcher activity is registered for the companion package, so the tap starts a view
        // intent on its store page.
        tap(list, 4); // Love Quotes (1001), companion app absent
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + pkg, store.getDataString());

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".MainActivity";
        // Registering a launcher ResolveInfo for the package makes the package manager report the
        // app as installed, so the same tap now starts it.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(launcher, info);
        tap(list, 4);
        Intent app = shadowOf(a).getNextStartedActivity();
        assertEquals(pkg, app.getComponent().getPackageName());

        // My Lines opens the lines fragment like an ordinary category, with its 2 rows and one
        // back stack entry.
        tap(list, 5); // My Lines (1002)
        QuotesInCategoryFragment f = lines(2);
        assertEquals(1002, f.categoryId);
        assertEquals(1, a.getFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void categoryRowShowsSponsoredAndDisablesEmptyCategory() {
        // Builds rows by hand, so each count case is tested without the database: the 1001 row, a
        // zero count and a positive count.
        MatrixCursor c = new MatrixCursor(new String[]{"_id", "CategoryId", "Category", "Description", "quote_count"});
        c.addRow(new Object[]{1, 1001, "Love Quotes", "App", 1});
        c.addRow(new Object[]{2, 7, "Medical", "Doctors", 0});
        c.addRow(new Object[]{3, 9, "Funny", "Laughs", 3});
        // The adapter starts with a null cursor and gets its rows from swapCursor, as it would
        // from a loader.
        CategoryAdapter adapter = new CategoryAdapter(RuntimeEnvironment.getApplication(), R.layout.category_row, null, CategoryColumns.projection, new int[]{R.id.category_count, R.id.category_name}, 0);
        adapter.swapCursor(c);
        View sponsored = adapter.getView(0, null, null);
        // The 1001 row shows "Sponsored" in place of its count.
        assertEquals("Sponsored", text(sponsored, R.id.category_count));
        View none = adapter.getView(1, null, null);
        assertEquals("0", text(none, R.id.category_count));
        // A category with 0 lines shows its count without parentheses and its row is disabled.
        assertFalse(none.isEnabled());
        View funny = adapter.getView(2, null, null);
        assertEquals("(3)", text(funny, R.id.category_count));
        assertTrue(funny.isEnabled());
    }

    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h600dp")
    public void twoPanesShowListAndLinesSideBySide() {
        ListView list = start();
        assertTrue(a.isTwoPane);
        // Without a tap the right pane already holds category 1's lines.
        QuotesInCategoryFragment first = detail(1);
        assertEquals(R.id.category_detail_container, first.getId());
        assertEquals(4, first.mList.getAdapter().getCount());
        assertTrue(list.isShown() && first.mList.isShown());
        // Position 3 is Geek, category 10; the tap replaces the right pane, so detail() waits for
        // the fragment whose categoryId is 10.
        tap(list, 3); // Geek
        assertEquals(4, detail(10).mList.getAdapter().getCount());
        tap(list, 5); // My Lines (1002)
        assertEquals(2, detail(1002).mList.getAdapter().getCount());

        // In two-pane mode Back asks before exiting: the negative button only dismisses the
        // dialog, and the positive one finishes the activity.
        a.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit?", shadowOf(ask).getMessage().toString());
        assertFalse(a.isFinishing());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.isFinishing() || ask.isShowing());
        a.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    private ListView start() {
        // setup() runs create, start, resume and the first layout, so the loader has been started
        // before the wait.
        a = Robolectric.buildActivity(CategoryListActivity.class).setup().get();
        ListView list = list();
        Wait.until(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    private ListView list() {
        // Looked up anew on each call, because the list is only in the layout while no lines
        // fragment covers it, as the null check in home() allows.
        return a.findViewById(R.id.listView);
    }

    /** Home on a lines list: the category list once it is back and loaded. */
    private ListView home() {
        shadowOf(a).clickMenuItem(android.R.id.home);
        // Both checks are needed: the list view comes back first and its loader fills it later.
        Wait.until(() -> list() != null && list().getAdapter().getCount() > 0);
        return list();
    }

    /** The lines list once its loader has delivered the given number of rows. */
    private QuotesInCategoryFragment lines(int rows) {
        Wait.until(() -> {
            QuotesInCategoryFragment f = (QuotesInCategoryFragment) a.getFragmentManager().findFragmentByTag("QuotesInsideCatFragment");
            // The view, the cursor and the row count arrive at different times, so each is checked
            // before the count.
            return f != null && f.mList != null && f.adapter.getCursor() != null && f.mList.getAdapter().getCount() == rows;
        });
        return (QuotesInCategoryFragment) a.getFragmentManager().findFragmentByTag("QuotesInsideCatFragment");
    }

    /** The right pane once it shows the given category's lines. */
    private QuotesInCategoryFragment detail(int categoryId) {
        Wait.until(() -> {
            QuotesInCategoryFragment f = (QuotesInCategoryFragment) a.getFragmentManager().findFragmentById(R.id.category_detail_container);
            // Matching categoryId keeps the wait from accepting the previous category's fragment
            // still in the pane.
            return f != null && f.categoryId == categoryId && f.mList != null && f.adapter.getCursor() != null;
        });
        return (QuotesInCategoryFragment) a.getFragmentManager().findFragmentById(R.id.category_detail_container);
    }

    private static void tap(ListView list, int position) {
        // Scrolls first so the row is laid out; a ListView only keeps views for visible rows.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Child indexes count from the first visible row: position 7 with first visible 3 is child
        // 4.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        // Idling runs the work posted by the click, such as the fragment transaction that opens
        // the lines.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Long-presses a row and picks the context menu's only item; returns its title. */
    private static String longPressAndChoose(QuotesInCategoryFragment f, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // performLongClick returns true only if a handler took the press; the context menu then
        // shows as an AlertDialog.
        assertTrue(f.mList.getChildAt(position - f.mList.getFirstVisiblePosition()).performLongClick());
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(1, menu.getListView().getAdapter().getCount());
        String title = ((MenuItem) menu.getListView().getAdapter().getItem(0)).getTitle().toString();
        shadowOf(menu).clickOnItem(0);
        return title;
    }

    private static int read(long id) {
        // moveToFirst is assumed to succeed, so the _id must exist in pickup.
        try (Cursor c = Cache.openDatabase().rawQuery("select Read from pickup where _id = ?", new String[]{String.valueOf(id)})) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private static int icon(View row) {
        // Returns the resource id the row's bookmark background was built from, which tells
        // favourite from plain.
        return shadowOf(row.findViewById(R.id.bookmarkIcon).getBackground()).getCreatedFromResId();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
