/*
 * Drives showSMSActivity, which shows one line at a time in a MessageFragment, through navigation,
 * swipes, favourites, the options sheet, the edit dialog and the text size dialog, and tests
 * MenuBuilder's ordering and shortcuts. openLine() goes through CategoryListActivity, taps the
 * first category and its first line, saves the intent the launcher started in lineIntent, and
 * reopen() builds a new showSMSActivity from it whenever a test needs another instance. Tests
 * click the static MessageFragment buttons right after building the activity they mean to drive.
 * Stored values are checked with SQL on the pickup table and in the default shared preferences.
 */
package com.dorrolor.pickuplines;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;

import app.menu.BottomSheet;
import app.menu.MenuBuilder;
import app.ui.messages.EditMessageDialogFragment;
import androidx.fragment.app.ListFragment;
import com.activeandroid.Cache;
import com.dorrolor.pickuplines.activity.CategoryListActivity;
import com.dorrolor.pickuplines.activity.showSMSActivity;
import com.dorrolor.pickuplines.fragments.MessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One line at a time in showSMSActivity, opened from the launcher's first Anime line. */
@RunWith(RobolectricTestRunner.class)
public class OneLineTest {

    /**
     * Set by openLine(); reopen() needs it.
     */
    private Intent lineIntent;

    @Test
    public void readOneLineWrapsAndSwipes() {
        showSMSActivity activity = openLine();
        MessageFragment line = fragment(activity);
        assertEquals("I would wait a whole filler season just to see you in the next episode.", text(line));
        assertEquals(" 1/4", subtitle(activity));
        // The first Anime line is not a favourite.
        assertEquals(R.drawable.fav_empty, icon(line.favButton.getBackground()));

        // Back from position 1 wraps to the last line, 4 of 4.
        MessageFragment.backButton.performClick();
        assertEquals(" 4/4", subtitle(activity));
        MessageFragment.nextButton.performClick();
        assertEquals(" 1/4", subtitle(activity));

        // Every swipe starts at x 100; a move of 11 px changes the line, while 10 px does not.
        swipe(line, 89, 0);  // 11 px to the left: next
        assertEquals(" 2/4", subtitle(activity));
        swipe(line, 111, 0); // 11 px to the right: back
        assertEquals(" 1/4", subtitle(activity));
        swipe(line, 90, 0);  // 10 px, either way, or mostly vertical: nothing
        swipe(line, 110, 0);
        // Here x moves 60 px and y 80 px, so the gesture counts as vertical.
        swipe(line, 40, 80);
        assertEquals(" 1/4", subtitle(activity));

        // Home finishes the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rotationKeepsTheShownLine() {
        // Runs only to fill lineIntent; a separate controller is then built so recreate() can be
        // called.
        openLine();
        ActivityController<showSMSActivity> controller =
                Robolectric.buildActivity(showSMSActivity.class, lineIntent).setup();
        Wait.until(() -> fragment(controller.get()).cursor != null);
        MessageFragment.nextButton.performClick();
        String second = text(fragment(controller.get()));
        // Position 2 and its text must survive the rebuild.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(" 2/4", subtitle(controller.get()));
        assertEquals(second, text(fragment(controller.get())));
    }

    @Test
    public void widgetLinesAreTitledWithTheirCategory() {
        openLine();
        showSMSActivity widget = Robolectric.buildActivity(showSMSActivity.class,
                new Intent(lineIntent).putExtra("isWidget", true)).setup().get();
        Wait.until(() -> fragment(widget).cursor != null);
        assertEquals("If smiles were stars, yours would light the whole sky.", text(fragment(widget)));
        assertEquals("My Lines", widget.getActionBar().getTitle());
        MessageFragment.backButton.performClick(); // wraps to the oldest line
        // After wrapping to the oldest line the title changes to that line's category.
        assertEquals("Anime", widget.getActionBar().getTitle());
    }

    @Test
    public void bookmarkModeOpensTheTappedLineOverItsList() {
        // Bookmark mode on the list still opens Cheesy with all 4 lines, starting at its first
        // line.
        showSMSActivity activity = openLine(true); // Bookmarks, Cheesy: all 4 lines, the last two favourites
        assertEquals("Do you like puns? Because I have a whole wheel of them for you.", text(fragment(activity)));
        assertEquals(" 1/4", subtitle(activity));
        MessageFragment.nextButton.performClick();
        assertEquals(" 2/4", subtitle(activity));
    }

    @Test
    public void favouriteFlipsBothWaysAndShowsInBookmarks() {
        showSMSActivity activity = openLine();
        MessageFragment line = fragment(activity);
        // Kept as a String to bind into the SQL queries of stored().
        String id = line.getCurrentId();

        // Each toggle reloads the lines, so toggle() waits for the new cursor before the icon and
        // stored value are checked.
        toggle(line, () -> line.favButton.performClick());
        assertEquals("Favorite Set!!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.favorite, icon(line.favButton.getBackground()));
        assertEquals("1", stored("fav", id));

        // The setFav menu item flips the same flag as the button.
        toggle(line, () -> shadowOf(activity).clickMenuItem(R.id.setFav));
        assertEquals("Removed from Favorites!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.fav_empty, icon(line.favButton.getBackground()));
        assertEquals("0", stored("fav", id));

        // Sets the favourite again so a fresh activity and the category list can show it.
        toggle(line, () -> line.favButton.performClick());
        showSMSActivity again = reopen();
        Wait.until(() -> fragment(again).cursor != null);
        // The menu built in setup ran before the line loaded, so it is rebuilt to read the
        // favourite.
        again.invalidateOptionsMenu(); // the menu built after the line loaded
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.favorite, icon(fragment(again).favMenuItem.getIcon()));

        CategoryListActivity home = Robolectric.buildActivity(CategoryListActivity.class).setup().get();
        ListView categories = home.findViewById(R.id.listView);
        Wait.until(() -> categories.getAdapter().getCount() > 0);
        shadowOf(home).clickMenuItem(R.id.action_sort_bookmark);
        // Three categories had bookmarks; Anime's new favourite makes it the fourth, listed first
        // with a count of 1.
        assertEquals(4, categories.getAdapter().getCount());
        View anime = categories.getAdapter().getView(0, null, categories);
        assertEquals("Anime", ((TextView) anime.findViewById(R.id.category_name)).getText().toString());
        assertEquals("(1)", ((TextView) anime.findViewById(R.id.category_count)).getText().toString());
    }

    @Test
    public void optionsCopyShareWhatsApp() {
        showSMSActivity activity = openLine();
        String text = text(fragment(activity));

        option(activity, R.id.copy);
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied!", ShadowToast.getTextOfLatestToast());

        option(activity, R.id.share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(text, share.getStringExtra(Intent.EXTRA_TEXT));

        option(activity, R.id.whatsapp);
        assertEquals("WhatsApp not installed!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A ResolveInfo for a plain-text send makes the package manager report WhatsApp, so the
        // second WhatsApp choice starts an intent aimed at it.
        ResolveInfo whatsApp = new ResolveInfo();
        whatsApp.activityInfo = new ActivityInfo();
        whatsApp.activityInfo.packageName = "com.whatsapp";
        whatsApp.activityInfo.name = "com.whatsapp.Send";
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(send, whatsApp);
        option(activity, R.id.whatsapp);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getComponent().getPackageName());
        assertEquals(text, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void editSavesClosesAndIgnoresEmptyText() {
        showSMSActivity activity = openLine();
        MessageFragment line = fragment(activity);
        String id = line.getCurrentId();

        EditMessageDialogFragment edit = edit(activity);
        // The dialog starts with the shown text.
        assertEquals(text(line), edit.messageInput.getText().toString());
        // The test waits for the dialog's ad view to become visible before saving.
        Wait.until(() -> edit.nativeAdView.getVisibility() == View.VISIBLE);
        edit.messageInput.setText("A brand new line.");
        edit.saveButton.performClick();
        // Saving updates the shown text, the pickup column and the toast, then closes the dialog.
        assertEquals("A brand new line.", text(line));
        assertEquals("A brand new line.", stored("pickup", id));
        assertEquals("Updated!", ShadowToast.getTextOfLatestToast());
        assertClosed(activity, edit);

        EditMessageDialogFragment empty = edit(activity);
        int toasts = ShadowToast.shownToastCount();
        // Saving empty text keeps the stored line, shows no toast, and still closes the dialog.
        empty.messageInput.setText("");
        empty.saveButton.performClick();
        assertEquals("A brand new line.", stored("pickup", id));
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertClosed(activity, empty);

        EditMessageDialogFragment closed = edit(activity);
        // The image view closes the dialog without saving.
        closed.imageView.performClick();
        assertClosed(activity, closed);
    }

    @Test
    public void textSizeIsStoredAndKeptInBounds() {
        showSMSActivity activity = openLine();
        MessageFragment line = fragment(activity);
        shadowOf(activity).clickMenuItem(R.id.textSize);
        assertTrue(line.textSizeDialog.isShowing());
        SeekBar seekBar = line.textSizeDialog.findViewById(R.id.your_dialog_seekbar);
        TextView label = line.textSizeDialog.findViewById(R.id.textSizeView);
        // With nothing stored the size is 18.
        assertEquals("Text Size is: 18", label.getText().toString());

        // Progress 6 gives 24, so the size is 18 plus the progress; it is stored under "textSize"
        // and used in the open view and a reopened one.
        seekBar.setProgress(6);
        assertEquals("Text Size is: 24", label.getText().toString());
        // sp() turns the pixel size back into sp, so the check holds at any display density.
        assertEquals(24, sp(label), 0.01f);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals(24, preferences.getInt("textSize", 0));
        assertEquals(24, sp(line.contentView), 0.01f);
        assertEquals(24, sp(fragment(reopen()).contentView), 0.01f);

        // The bar stops at 30; a negative stored size reads as 18.
        seekBar.setProgress(40);
        assertEquals("Text Size is: 30", label.getText().toString());
        assertEquals(30, preferences.getInt("textSize", 0));
        // Writing -5 directly shows that a negative stored size is read as 18, both for the text
        // and in the dialog's label.
        preferences.edit().putInt("textSize", -5).commit();
        showSMSActivity other = reopen();
        assertEquals(18, sp(fragment(other).contentView), 0.01f);
        shadowOf(other).clickMenuItem(R.id.textSize);
        label = fragment(other).textSizeDialog.findViewById(R.id.textSizeView);
        assertEquals("Text Size is: 18", label.getText().toString());
    }

    @Test
    public void menuBuilderRanksCategoriesAndRemoves() {
        MenuBuilder menu = new MenuBuilder(Robolectric.buildActivity(Activity.class).get());
        // Items are sorted by rank, and items of equal rank, 4 and 6, keep the order they were
        // added in.
        menu.add(0, 1, Menu.CATEGORY_SYSTEM | 1, "a");    // rank 5
        menu.add(0, 2, Menu.CATEGORY_CONTAINER | 9, "b"); // rank 4
        menu.add(2, 3, Menu.CATEGORY_SECONDARY, "c");     // rank 3
        menu.add(2, 4, 2, "d");                           // rank 1
        menu.add(0, 5, Menu.CATEGORY_ALTERNATIVE, "e");   // rank 2
        menu.add(2, 6, 2, "f");
        assertIds(menu, 4, 6, 5, 3, 2, 1);
        // Removing id 42, which no item has, changes nothing.
        menu.removeItem(42);
        menu.removeItem(5);
        assertIds(menu, 4, 6, 3, 2, 1);
        // Removing group 2 drops items 3, 4 and 6 together.
        menu.removeGroup(2);
        assertIds(menu, 2, 1);
    }

    @Test
    public void menuBuilderFindsItemsByTheirShortcutKeys() {
        MenuBuilder menu = new MenuBuilder(Robolectric.buildActivity(Activity.class).get());
        menu.add(0, 1, 0, "a").setAlphabeticShortcut('C');
        menu.add(0, 2, 0, "b").setNumericShortcut('2');
        // In qwerty mode only alphabetic shortcuts match; without it, numeric ones do.
        menu.setQwertyMode(true);
        assertTrue(menu.isShortcutKey(KeyEvent.KEYCODE_C, null));
        assertFalse(menu.isShortcutKey(KeyEvent.KEYCODE_2, null));
        menu.setQwertyMode(false);
        assertTrue(menu.isShortcutKey(KeyEvent.KEYCODE_2, null));
    }

    private static void assertIds(MenuBuilder menu, int... ids) {
        // Reads the item ids in menu order, for an exact compare with the expected array.
        int[] actual = new int[menu.size()];
        for (int i = 0; i < actual.length; i++) actual[i] = menu.getItem(i).getItemId();
        assertArrayEquals(ids, actual);
    }

    /** Launcher, Anime, its first line: the line view built from the started intent. */
    private showSMSActivity openLine() {
        return openLine(false);
    }

    /** The first line of the first category, after "Bookmarks" on the category list if asked. */
    private showSMSActivity openLine(boolean bookmarks) {
        CategoryListActivity home = Robolectric.buildActivity(CategoryListActivity.class).setup().get();
        ListView categories = home.findViewById(R.id.listView);
        Wait.until(() -> categories.getAdapter().getCount() > 0);
        if (bookmarks) shadowOf(home).clickMenuItem(R.id.action_sort_bookmark);
        // Position 0 is clicked without a row view; the click handler needs only the position.
        categories.performItemClick(null, 0, 0);
        // The lines fragment is added under the tag "QuotesInsideCatFragment" and fills later, so
        // both steps are waited for.
        Wait.until(() -> tagged(home, "QuotesInsideCatFragment") != null);
        ListFragment lines = tagged(home, "QuotesInsideCatFragment");
        Wait.until(() -> lines.mList.getAdapter() != null && lines.mList.getAdapter().getCount() > 0);
        lines.mList.performItemClick(lines.mList.getAdapter().getView(0, null, lines.mList), 0, 0);
        // Only the intent is taken from the launcher; the line activity is built from it by
        // reopen().
        lineIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(showSMSActivity.class.getName(), lineIntent.getComponent().getClassName());
        showSMSActivity activity = reopen();
        Wait.until(() -> fragment(activity).cursor != null);
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static <T> T tagged(Activity activity, String tag) {
        // The cast is unchecked, so the type comes from the caller and a wrong one only fails
        // where the result is used.
        return (T) activity.getFragmentManager().findFragmentByTag(tag);
    }

    private static MessageFragment fragment(Activity activity) {
        return tagged(activity, "MessageFragment");
    }

    private static CharSequence subtitle(Activity activity) {
        return activity.getActionBar().getSubtitle();
    }

    private static String text(MessageFragment line) {
        return line.contentView.getText().toString();
    }

    private static void swipe(MessageFragment line, float toX, float dy) {
        // Each swipe starts at (100, 100); the UP lands at toX and 100 plus dy, 10 ms later.
        line.contentView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        line.contentView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, 100 + dy, 0));
    }

    /** Taps, then waits for the lines' reload. */
    private static void toggle(MessageFragment line, Runnable tap) {
        // Compares cursor objects, since the reload hands over a new cursor and the row count
        // stays the same.
        Cursor before = line.cursor;
        tap.run();
        Wait.until(() -> line.cursor != before && line.cursor != null);
    }

    private static String stored(String column, String id) {
        // The column name goes into the SQL as it stands; stringForQuery returns the first column
        // of the first row.
        return DatabaseUtils.stringForQuery(Cache.openDatabase(),
                "SELECT " + column + " FROM pickup WHERE _id = ?", new String[]{id});
    }

    private static void option(Activity activity, int itemId) {
        // The copy button opens the "Options" sheet, and the idle lets it lay out its list.
        MessageFragment.copyButton.performClick();
        BottomSheet sheet = (BottomSheet) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Options", sheet.builder.title);
        int position = 0;
        while (sheet.listView.getAdapter().getItemId(position) != itemId) position++;
        sheet.listView.performItemClick(null, position, itemId);
    }

    private static EditMessageDialogFragment edit(Activity activity) {
        option(activity, R.id.edit);
        // The edit dialog is added under the tag "EditDialogFragment", shortly after the click.
        Wait.until(() -> tagged(activity, "EditDialogFragment") != null);
        EditMessageDialogFragment edit = tagged(activity, "EditDialogFragment");
        assertTrue(edit.mDialog.isShowing());
        return edit;
    }

    private static void assertClosed(Activity activity, EditMessageDialogFragment edit) {
        // Closing removes the fragment, and its mDialog reads null afterwards.
        Wait.until(() -> tagged(activity, "EditDialogFragment") == null);
        assertNull(edit.mDialog);
    }

    private showSMSActivity reopen() {
        // Each call builds a new activity from the saved intent; the earlier ones stay alive.
        return Robolectric.buildActivity(showSMSActivity.class, lineIntent).setup().get();
    }

    private static int icon(Drawable drawable) {
        // The resource id the drawable was built from, which tells favourite from plain icons.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static float sp(TextView view) {
        // Converts the text size from pixels back to sp with the view's display metrics, so 24 sp
        // reads as 24 at any density.
        return TypedValue.deriveDimension(TypedValue.COMPLEX_UNIT_SP, view.getTextSize(),
                view.getResources().getDisplayMetrics());
    }
}
