/*
 * Drives NickNameSMSActivity and its NicknameFragment, reached by tapping the "Nicknames" row of
 * CategoryListActivity and, outside bookmark mode, a dialog button that picks the "type" extra.
 * tapNicknames returns the intent the launcher started without running it; open() builds the
 * activity from that intent and fills the activity and fragment fields the later helpers read.
 * Nicknames are the rows of category 1000 in the pickup table, which descriptions() reads directly
 * and turns from HTML into text so it compares with what is shown. The action bar subtitle "
 * n/total" tracks the shown position, bottom bar clicks go through click(), and share actions
 * through the BottomSheet opened by sheet().
 */
package com.dorrolor.pickuplines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.menu.BottomSheet;

import com.activeandroid.Cache;
import com.dorrolor.pickuplines.activity.CategoryListActivity;
import com.dorrolor.pickuplines.activity.NickNameSMSActivity;
import com.dorrolor.pickuplines.fragments.NicknameFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Nicknames opened from the category list, their favourite toggle and their options sheet. */
@RunWith(RobolectricTestRunner.class)
public class NicknameTest {

    /**
     * The address the full-list item opens, also appended after a newline to the Facebook and
     * Messenger shares.
     */
    private static final String FULL_LIST = "https://nicknames.example/600-cute-nicknames-call-boyfriend/";

    /**
     * Rebuilt by each tapNicknames call.
     */
    private CategoryListActivity launcher;
    /**
     * Both set by open(); rotationKeepsTheShownNickname sets activity itself and leaves fragment
     * unset.
     */
    private NickNameSMSActivity activity;
    private NicknameFragment fragment;

    @Test
    public void forGirlfriendShowsNicknamesWithWrapAndSwipe() throws Exception {
        // The positive button of the dialog sends type 1.
        Intent intent = tapNicknames(false, AlertDialog.BUTTON_POSITIVE);
        assertEquals(NickNameSMSActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("type", -1));
        open(intent);
        assertEquals("Nicknames", activity.getActionBar().getTitle());
        assertEquals(" 1/6", subtitle());
        String first = shown();
        // Only membership is checked, as the shown nickname is one of the category's rows but not
        // a fixed one.
        assertTrue(first, descriptions("").contains(first));

        click(R.id.next);
        assertEquals(" 2/6", subtitle());
        assertNotEquals(first, shown());
        click(R.id.back);
        // From position 2, two Backs go to 1 and then wrap to 6; Next from 6 wraps back to 1 and
        // the first nickname.
        click(R.id.back);
        assertEquals(" 6/6", subtitle());
        click(R.id.next);
        assertEquals(" 1/6", subtitle());
        assertEquals(first, shown());

        // The finger moves from x 200 to 50, to the left, which shows the next nickname; the
        // reverse swipe goes back.
        swipe(200, 50);
        assertEquals(" 2/6", subtitle());
        swipe(50, 200);
        assertEquals(" 1/6", subtitle());
    }

    @Test
    public void boyfriendAndBookmarksReachTheActivityWithTheirTypes() throws Exception {
        // The negative button sends type 0.
        assertEquals(0, tapNicknames(false, AlertDialog.BUTTON_NEGATIVE).getIntExtra("type", -1));

        // From "Bookmarks" the tap opens the bookmarked nicknames at once, without the dialog.
        Intent intent = tapNicknames(true, 0);
        // In bookmark mode the tap sends type 3 and category 1000 at once.
        assertEquals(3, intent.getIntExtra("type", -1));
        assertEquals(1000, intent.getIntExtra("cat_id", -1));
        open(intent);
        assertEquals(" 1/2", subtitle());
        // The two bookmarked nicknames are shown in PostId order.
        List<String> bookmarked = descriptions(" AND Bookmark = 1 ORDER BY PostId");
        assertEquals(bookmarked.get(0), shown());
        click(R.id.next);
        assertEquals(bookmarked.get(1), shown());
    }

    @Test
    public void favouriteStoresTheFlippedBookmarkBothWays() throws Exception {
        open(tapNicknames(false, AlertDialog.BUTTON_POSITIVE));
        while (bookmarkOf(rowId()) != 0) click(R.id.next);
        long id = rowId();
        // Kept to detect the reload, which hands the fragment a new cursor.
        Cursor before = fragment.cursor;
        fragment.favButton.performClick();
        assertEquals("Favorite Set!!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.favorite, shadowOf(fragment.favButton.getBackground()).getCreatedFromResId());
        // The toast, the icon and the stored Bookmark column all change at the click, before the
        // reload.
        assertEquals(1, bookmarkOf(id));

        // Each toggle reloads the list in a new order, and the view stays on the same nickname.
        Wait.until(() -> fragment.cursor != before);
        // rowId() reads the row at fragment.position, so an equal id shows the position was found
        // again in the reordered cursor.
        assertEquals(id, rowId());
        assertEquals(descriptions(" AND _id = " + id).get(0), shown());
        assertEquals(R.drawable.favorite, shadowOf(fragment.favButton.getBackground()).getCreatedFromResId());
        Cursor reloaded = fragment.cursor;
        fragment.favButton.performClick();
        assertEquals("Removed from Favorites!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.fav_empty, shadowOf(fragment.favButton.getBackground()).getCreatedFromResId());
        assertEquals(0, bookmarkOf(id));
        Wait.until(() -> fragment.cursor != reloaded);
        assertEquals(id, rowId());
    }

    @Test
    public void bookmarkedNicknameShowsItsIconAndSurvivesRemovingTheLast() throws Exception {
        // Bookmark mode opens only bookmarked nicknames, so the first one shown has its favourite
        // icon.
        open(tapNicknames(true, 0));
        // Rebuilding the menu makes it read the nickname that is now bound.
        activity.invalidateOptionsMenu(); // the menu built after the nickname was bound
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.favorite, shadowOf(fragment.favMenuItem.getIcon()).getCreatedFromResId());

        click(R.id.next);
        Cursor before = fragment.cursor;
        fragment.favButton.performClick();
        assertEquals("Removed from Favorites!", ShadowToast.getTextOfLatestToast());
        Wait.until(() -> fragment.cursor != before);
        // Removing the second of two bookmarks leaves " 1/1", showing the remaining bookmarked
        // nickname.
        assertEquals(" 1/1", subtitle());
        assertEquals(descriptions(" AND Bookmark = 1").get(0), shown());
    }

    @Test
    public void rotationKeepsTheShownNickname() throws Exception {
        ActivityController<NickNameSMSActivity> controller =
                Robolectric.buildActivity(NickNameSMSActivity.class, tapNicknames(true, 0)).setup();
        activity = controller.get();
        Wait.until(() -> activity.getActionBar().getSubtitle() != null);
        click(R.id.next);
        String second = shown();
        // After recreate the controller holds a new activity, so the field is read again before
        // checking that position 2 was kept.
        controller.recreate();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(" 2/2", subtitle());
        assertEquals(second, shown());
    }

    @Test
    public void widgetShowsNewestNicknameTitledWithItsCategory() throws Exception {
        // The widget extras are added to the launcher's intent; the title stays "Nicknames"
        // although cat_name is "Widget".
        Intent intent = tapNicknames(false, AlertDialog.BUTTON_POSITIVE).putExtra("isWidget", true);
        open(intent.putExtra("cat_name", "Widget"));
        assertEquals("Moonpie: a treat on any day.", shown());
        assertEquals("Nicknames", activity.getActionBar().getTitle());
    }

    @Test
    public void optionsSheetCopiesSharesAndOpensTheFullList() throws Exception {
        open(tapNicknames(false, AlertDialog.BUTTON_POSITIVE));
        String text = shown();

        sheet(R.id.copy);
        // The clipboard holds exactly the shown text.
        assertEquals(text, ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied!", ShadowToast.getTextOfLatestToast());

        sheet(R.id.share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(text, share.getStringExtra(Intent.EXTRA_TEXT));

        sheet(R.id.whatsapp);
        assertEquals("WhatsApp not installed!", ShadowToast.getTextOfLatestToast());
        // With no WhatsApp app no activity starts, only the toast.
        assertNull(shadowOf(activity).getNextStartedActivity());

        sheet(R.id.fullList);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(FULL_LIST, view.getDataString());

        // Counting toasts proves the edit item shows none; no activity starts either.
        int toasts = ShadowToast.shownToastCount();
        sheet(R.id.edit);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void facebookMessengerAndWhatsAppSendWhenInstalledElseSayNot() throws Exception {
        open(tapNicknames(false, AlertDialog.BUTTON_POSITIVE));
        String text = shown();
        sheet(R.id.facebook);
        assertEquals("Facebook not installed!", ShadowToast.getTextOfLatestToast());
        sheet(R.id.facebookMsg);
        assertEquals("Messenger not installed!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Registers a share activity for each package, so the Facebook, Messenger and WhatsApp
        // items take their installed path.
        for (String pkg : new String[] {"com.facebook.katana", "com.facebook.orca", "com.whatsapp"}) install(pkg);
        sheet(R.id.facebook);
        Intent facebook = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.facebook.katana", facebook.getPackage());
        assertEquals(Intent.ACTION_SEND, facebook.getAction());
        // Facebook and Messenger get the nickname, a newline and FULL_LIST; WhatsApp gets the
        // nickname alone, with its component set.
        assertEquals(text + "\n" + FULL_LIST, facebook.getStringExtra(Intent.EXTRA_TEXT));
        sheet(R.id.facebookMsg);
        Intent messenger = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.facebook.orca", messenger.getPackage());
        assertEquals(text + "\n" + FULL_LIST, messenger.getStringExtra(Intent.EXTRA_TEXT));
        sheet(R.id.whatsapp);
        Intent whatsapp = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getComponent().getPackageName());
        assertEquals(text, whatsapp.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Starts the launcher, taps "Nicknames" (after "Bookmarks" if asked) and the dialog button, if any. */
    private Intent tapNicknames(boolean bookmarks, int button) {
        // A new launcher per call keeps the intent queue and the dialog from earlier calls apart.
        launcher = Robolectric.buildActivity(CategoryListActivity.class).setup().get();
        ListView list = launcher.findViewById(R.id.listView);
        Wait.until(() -> list.getAdapter().getCount() > 0);
        if (bookmarks) shadowOf(launcher).clickMenuItem(R.id.action_sort_bookmark);
        // Rows are found by name, since the Nicknames row sits at another position when only
        // bookmarked categories are listed.
        for (int row = 0; row < list.getAdapter().getCount(); row++) {
            View view = list.getAdapter().getView(row, null, list);
            if (!"Nicknames".equals(((TextView) view.findViewById(R.id.category_name)).getText().toString())) continue;
            // In bookmark mode the row must also count 2 bookmarked nicknames.
            if (bookmarks) assertEquals("(2)", ((TextView) view.findViewById(R.id.category_count)).getText().toString());
            list.performItemClick(view, row, list.getItemIdAtPosition(row));
            shadowOf(Looper.getMainLooper()).idle();
            // A button of 0 means no dialog is expected, as in bookmark mode.
            if (button != 0) {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                assertEquals("Nick Name Category", shadowOf(dialog).getTitle().toString());
                dialog.getButton(button).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The intent is returned without starting it, so tests can check or add extras first.
            return shadowOf(launcher).getNextStartedActivity();
        }
        // Reached only when no row is named "Nicknames".
        throw new AssertionError("no Nicknames row");
    }

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(NickNameSMSActivity.class, intent).setup().get();
        // The fragment is added under the tag "MessageFragment".
        fragment = (NicknameFragment) activity.getFragmentManager().findFragmentByTag("MessageFragment");
        // The subtitle is set once the first nickname is bound, so it marks the end of loading.
        Wait.until(() -> activity.getActionBar().getSubtitle() != null);
    }

    private String subtitle() {
        return activity.getActionBar().getSubtitle().toString();
    }

    private String shown() {
        return ((TextView) activity.findViewById(R.id.content_new_sms_item)).getText().toString();
    }

    /** A button of the bottom bar (the nickname layout holds a hidden Back of its own). */
    private void click(int id) {
        activity.findViewById(R.id.bottomBarFragmentLayout).findViewById(id).performClick();
        // Idling runs any work the click posted, such as a reload or a dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void swipe(float fromX, float toX) {
        View content = activity.findViewById(R.id.content_new_sms_item);
        long now = SystemClock.uptimeMillis();
        // DOWN and UP 50 ms apart, with y moving only 10 px, so the horizontal move decides the
        // direction.
        content.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, toX, 110, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the Options sheet with the copy button and taps the item. */
    private void sheet(int itemId) {
        // A click on the copy button opens the sheet; copying itself is an item inside it.
        click(R.id.copy);
        BottomSheet sheet = (BottomSheet) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        for (int i = 0; i < sheet.mAdapter.getCount(); i++) {
            // Items are found by id, not position, so the order of the sheet can change without
            // breaking the test.
            if (sheet.mAdapter.getItemId(i) == itemId) {
                sheet.listView.performItemClick(null, i, itemId);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no item " + itemId);
    }

    private void install(String pkg) throws Exception {
        // The component needs both an activity entry and an intent filter for ACTION_SEND with
        // text/plain, or an intent aimed at the package will not resolve.
        ComponentName component = new ComponentName(pkg, pkg + ".Share");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    private long rowId() {
        // Moves the fragment's own cursor, so the row read is the one at the shown position.
        fragment.cursor.moveToPosition(fragment.position);
        return fragment.cursor.getLong(fragment.cursor.getColumnIndex("_id"));
    }

    private static int bookmarkOf(long id) {
        // moveToFirst is assumed to succeed, so the id must exist.
        try (Cursor c = Cache.openDatabase().rawQuery("select Bookmark from pickup where _id = ?",
                new String[] {String.valueOf(id)})) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /** The nicknames' texts as shown, filtered and ordered by the SQL tail. */
    private static List<String> descriptions(String tail) {
        List<String> texts = new ArrayList<>();
        // The tail is appended to the SQL as it stands, so it can add both conditions and an ORDER
        // BY.
        try (Cursor c = Cache.openDatabase().rawQuery(
                "select Description from pickup where category = 1000" + tail, null)) {
            while (c.moveToNext()) texts.add(Html.fromHtml(c.getString(0)).toString());
        }
        return texts;
    }
}
