/*
 * Displays pickup lines from a cursor of Messages rows, one row at a time, and tracks the shown
 * row in the shared position field. onAttach stores the context and casts the host to four
 * callback interfaces. onCreateView inflates the views and opens the default preferences.
 * onActivityCreated reads the arguments, gives clickListener to the BottomBarFragmentLayout and
 * starts the loader on the activity's LoaderManager. When rows arrive, showMessages stores the
 * cursor and count and shows the row at position. Buttons and swipes then move the cursor, save
 * its index in position and call displayMessage. displayMessage marks the row read and refreshes
 * the favourite icon and the counter subtitle.
 */
package com.dorrolor.pickuplines.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.LoaderManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.activeandroid.Model;
import com.activeandroid.content.ContentProvider;
import com.dorrolor.pickuplines.activity.CategoryListActivity;
import com.dorrolor.pickuplines.db.Category;
import com.dorrolor.pickuplines.db.Messages;
import com.dorrolor.pickuplines.view.StyledTextView;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.menu.BottomSheet;

import app.ui.callbacks.HostCallback;
import app.ui.callbacks.LoaderIds;
import app.ui.callbacks.MessageActionCallback;
import app.ui.callbacks.SetupCallback;
import app.ui.callbacks.ShareCallback;
import app.ui.messages.EditMessageDialogFragment;
import app.ui.messages.MessageFragmentCallback;
import app.ui.messages.TextSizeSeekListener;

import java.util.Iterator;
import java.util.List;

/**
 * Shows one message at a time from a cursor of rows for categoryId and type. Next and back wrap
 * around at the ends, horizontal swipes map onto those buttons, and copy, edit and share are
 * offered through a bottom sheet. onCreateLoader builds the loader, onLoadFinished hands its cursor
 * to showMessages, and onLoaderReset drops it.
 */
public class MessageFragment extends Fragment implements View.OnTouchListener, LoaderManager.LoaderCallbacks {

    /**
     * Bound in onCreateView to the favList view, whose clicks toggle the favourite flag.
     * updateFavoriteAndCounter checks it for null, because it can run before the view exists.
     */
    public Button favButton;
    /**
     * These buttons are static, so every instance shares them.
     * BottomBarFragmentLayout.onActivityCreated sets all three and onCreateView here sets
     * backButton again, so the last assignment wins.
     */
    public static Button backButton;
    public static Button nextButton;
    public static Button copyButton;
    /**
     * Comes from the "cat_name" argument, or in widget mode from loadCategory each time text is
     * read. It serves as the title, the empty-count subtitle and part of the share path.
     */
    public String categoryName;
    /**
     * Zero-based index of the shown cursor row. getCurrentText seeks to it on every read, so it
     * must be updated after any cursor move that should stick.
     */
    public int position = 0;
    public int categoryId = 0;
    /**
     * Row count of the current cursor. It is 0 before a load, during a new load and after a reset,
     * and then the subtitle shows the category name instead of a counter.
     */
    public int count = 0;
    /**
     * Restored from saved state and used only to build contentUri in the type 3 branch of
     * onCreateLoader.
     */
    public int messageId = 1;
    /**
     * Chooses the query in onCreateLoader. Type 3 selects the category's favourites, and every
     * other value selects all of its rows.
     */
    public int type = 0;
    public StyledTextView contentView;
    public StyledTextView chapterNameView;
    public Context context;
    /**
     * Holds two %s slots, filled with the hyphenated category name and the row id.
     */
    public String shareUrlFormat;
    /**
     * Recorded on ACTION_DOWN and compared with the ACTION_UP point in onTouch to detect a swipe.
     */
    public float touchDownX;
    public float touchDownY;
    public ActionBar actionBar;
    public Animation zoomAnimation;
    public Animation rightToLeftAnimation;
    public Animation leftToRightAnimation;
    public android.app.AlertDialog textSizeDialog;
    /**
     * One listener serves the bottom bar buttons and favButton, and onTouch reaches it through
     * performClick. It branches on the view id, and every click first plays the zoom animation
     * loaded in onAttach.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            view.startAnimation(zoomAnimation);
            switch (view.getId()) {

                // The copy button does not copy directly. It opens a bottom sheet whose items
                // edit, copy or share the line.
                case com.dorrolor.pickuplines.R.id.copy:
                    // Created outside the inner listener and declared final, so the anonymous
                    // listener can capture it. Only the share item fills it.
                    final Bundle evnParams = new Bundle();
                    Activity activity = (Activity) context;
                    BottomSheet.Builder builder = new BottomSheet.Builder(activity);
                    builder.title = "Options";
                    // The menu is inflated into builder.menu, so the which value later passed to
                    // the listener is one of its item ids.
                    new MenuInflater(activity).inflate(com.dorrolor.pickuplines.R.menu.love_bottom_sheet, builder.menu);
                    builder.listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {

                                case com.dorrolor.pickuplines.R.id.edit:
                                    // The _id of the row under the cursor goes to the edit dialog
                                    // as "pId", together with the shown text as "message".
                                    int changeId = cursor.getInt(cursor.getColumnIndex("_id"));
                                    FragmentManager manager = ((AppCompatActivity) context).getSupportFragmentManager();
                                    String originalMessage = getCurrentText();
                                    EditMessageDialogFragment editDialog = new EditMessageDialogFragment();
                                    Bundle args = new Bundle();
                                    args.putString("message", originalMessage);
                                    args.putInt("pId", changeId);
                                    editDialog.setArguments(args);
                                    // full-screen style, then show the dialog
                                    if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                                        Log.d("FragmentManager",
                                              "Setting style and theme for DialogFragment " + editDialog
                                                      + " to 0, 2131820812");
                                    }
                                    // The dialog fields are written directly. mCancelable false
                                    // stops back presses and outside touches from dismissing the
                                    // full-screen edit dialog.
                                    editDialog.mStyle = 0;
                                    editDialog.mTheme = com.dorrolor.pickuplines.R.style.DialogFullScreen_Light;
                                    editDialog.mCancelable = false;
                                    editDialog.mShowsDialog = true;
                                    FragmentTransaction transaction = manager.beginTransaction();
                                    // Operation 1 adds the dialog under the tag
                                    // "EditDialogFragment" with container id 0, so it has no
                                    // container view and appears only as a dialog.
                                    transaction.doAddOp(0, editDialog, "EditDialogFragment", 1);
                                    transaction.commit();
                                    // commit only schedules the transaction, so this callback is
                                    // set before the dialog fragment's lifecycle runs.
                                    editDialog.callback = new MessageFragmentCallback(MessageFragment.this);
                                    break;

                                case com.dorrolor.pickuplines.R.id.copy:

                                    // Uses the legacy android.text.ClipboardManager, whose setText
                                    // stores plain text.
                                    ClipboardManager clipboardManager =
                                            (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                    clipboardManager.setText(getCurrentText());
                                    Toast.makeText(
                                            context, "Copied!", Toast.LENGTH_SHORT).show();

                                    break;
                                case com.dorrolor.pickuplines.R.id.share:
                                    // Sends the share intent built from contentView's text
                                    // directly, with no chooser and a null options bundle.
                                    startActivity(createShareIntent(MessageFragment.this), null);
                                    // The share activity has already started, so a failure in
                                    // analytics logging is only printed and does not affect the
                                    // share.
                                    try {
                                        evnParams.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Share");
                                        evnParams.putString(FirebaseAnalytics.Param.ITEM_NAME, "NativeShare");
                                        evnParams.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Share");
                                        FirebaseAnalytics.getInstance(MessageFragment.this.context)
                                                         .logEvent("share", evnParams);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case com.dorrolor.pickuplines.R.id.whatsapp:

                                    // Lists every activity that can take the ACTION_SEND intent
                                    // and keeps the first one whose package equals the
                                    // whatsapp_package_id string resource.
                                    PackageManager pm = context.getPackageManager();
                                    List activityList;
                                    activityList =
                                            pm.queryIntentActivities(createShareIntent(MessageFragment.this), 0);
                                    ComponentName cn = null;
                                    for (Iterator iter = activityList.iterator(); iter.hasNext(); ) {
                                        android.content.pm.ResolveInfo res = (android.content.pm.ResolveInfo) iter.next();
                                        if (res.activityInfo.packageName.equals(
                                                context.getString(com.dorrolor.pickuplines.R.string.whatsapp_package_id))) {
                                            Log.w("5klovequotes",
                                                  getClass().getSimpleName() + ":Got whatsapp activity info:" + res.activityInfo.packageName + " parent:" + res.activityInfo.name + " target:" +
                                                          res.activityInfo.targetActivity
                                            );
                                            cn = new ComponentName(res.activityInfo.packageName, res.activityInfo.name);
                                            break;
                                        }
                                    }
                                    // When no activity matches, a toast is shown and the listener
                                    // returns without starting any activity.
                                    if (cn == null) {
                                        cn = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
                                        Toast.makeText(
                                                context,
                                                "WhatsApp not installed!",
                                                Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // A copy of the share intent is aimed at the matched
                                    // component, so no chooser appears.
                                    Intent intent = new Intent(createShareIntent(MessageFragment.this));
                                    intent.setComponent(cn);
                                    startActivity(intent, null);
                                    break;

                            }
                        }
                    };
                    // The sheet is built with the builder's theme, and the builder must be
                    // attached before show so the sheet can read its title, menu and listener.
                    BottomSheet bottomSheet = new BottomSheet(activity, builder.theme);
                    bottomSheet.builder = builder;
                    bottomSheet.show();
                    break;

                // The share button always uses a chooser titled by share_header. Its text comes
                // from getCurrentText, which re-reads the row at position.
                case com.dorrolor.pickuplines.R.id.share:

                    String sendBody = getCurrentText();

                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, sendBody);
                    startActivity(
                            Intent.createChooser(
                                    sendIntent,
                                    getResources().getString(com.dorrolor.pickuplines.R.string.share_header)),
                            null);
                    break;
                // Back wraps around at the start. With 5 rows at position 0, moveToPrevious
                // returns false, so moveToLast lands on 4. A null cursor before the first load
                // throws a NullPointerException, which is caught and printed.
                case com.dorrolor.pickuplines.R.id.back:
                    try {
                        boolean isFirstEntry = cursor.moveToPrevious();
                        if (!isFirstEntry) {
                            cursor.moveToLast();
                        }
                        // position is saved so that getCurrentText, which seeks to position, shows
                        // this row.
                        position = cursor.getPosition();
                        contentView.scrollTo(0, 0);
                        // Resetting and clearing first makes the slide replay even if the previous
                        // one is still running.
                        leftToRightAnimation.reset();
                        contentView.clearAnimation();
                        contentView.startAnimation(leftToRightAnimation);
                        // Passing true also notifies pageChangeListener, which the initial display
                        // does not do.
                        displayMessage(true);
                    } catch (NullPointerException ne) {
                        ne.printStackTrace();

                    }
                    break;
                // Next wraps around at the end. With 5 rows at position 4, moveToNext returns
                // false, so moveToFirst lands on 0.
                case com.dorrolor.pickuplines.R.id.next:
                    try {
                        boolean isLastEntry = cursor.moveToNext();
                        if (!isLastEntry) {
                            cursor.moveToFirst();
                        }
                        position = cursor.getPosition();
                        contentView.scrollTo(0, 0);
                        displayMessage(true);
                        rightToLeftAnimation.reset();
                        contentView.clearAnimation();
                        contentView.startAnimation(rightToLeftAnimation);
                    } catch (NullPointerException ne) {
                        ne.printStackTrace();
                    }
                    break;
                case com.dorrolor.pickuplines.R.id.favList:
                    // Before any load there is no row to toggle, so the click does nothing.
                    if (cursor == null) {

                        break;
                    }
                    // Index -1 means the cursor sits before its first row, so it is moved back to
                    // the shown row before its columns are read.
                    if (cursor.getPosition() == -1) {
                        cursor.moveToPosition(position);
                    }

                    // Inverts the flag: fav 0 becomes 1, and any other value becomes 0.
                    int flag =
                            cursor.getInt(cursor.getColumnIndex("fav")) == 0 ? 1 : 0;
                    long sa;
                    try {
                        int favId = cursor.getInt(cursor.getColumnIndex("_id"));
                        // The row is loaded through ActiveAndroid by _id and saved with the new
                        // flag. save returns the row id, and any exception sets sa to 0.
                        Messages message = Model.load(Messages.class, favId);
                        message.fav = flag;
                        sa = message.save();
                    } catch (Exception e) {
                        Log.d("5klovequotes",
                              MessageFragment.this.getClass().getSimpleName() + ":sendSmsHandler handler " + e.getMessage());
                        sa = 0L;
                    }
                    // The toast and icons change only when save reported a positive id.
                    if (sa > 0) {

                        if (flag == 1) {
                            Toast.makeText(context, "Favorite Set!!", Toast.LENGTH_SHORT).show();
                            favButton.setBackgroundDrawable(getResources().getDrawable(
                                    com.dorrolor.pickuplines.R.drawable.favorite));
                            if (favMenuItem != null) {
                                favMenuItem.setIcon(getResources().getDrawable(com.dorrolor.pickuplines.R.drawable.favorite));
                            }

                        } else {
                            Toast.makeText(context, "Removed from Favorites!", Toast.LENGTH_SHORT).show();

                            favButton.setBackgroundDrawable(getResources().getDrawable(
                                    com.dorrolor.pickuplines.R.drawable.fav_empty));
                            if (favMenuItem != null) {
                                favMenuItem.setIcon(getResources().getDrawable(com.dorrolor.pickuplines.R.drawable.fav_empty));

                            }
                        }
                    }


                    // Restarting the loader fetches a cursor with the new flag. onLoadFinished
                    // then calls showMessages, which redraws the row at position.
                    requireActivity().getLoaderManager().restartLoader(LoaderIds.ID_MESSAGES, null, MessageFragment.this);
                    break;
                case com.dorrolor.pickuplines.R.id.content_new_sms_item:
                    break;
                // Any other id falls back to copying the shown text.
                default:
                    ClipboardManager clipboardManager2 =
                            (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager2.setText(getCurrentText());
                    Toast.makeText(
                            context, "Copied!", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * The Handler is created without a looper, so it uses the looper of the thread that built the
     * fragment. It receives what 2 from showMessages when a load returns no rows, and it only
     * logs.
     */
    public Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 2:
                    Log.w("5klovequotes", getClass().getSimpleName() + ":in handle message");
                    break;
            }
        }
    };

    /**
     * Reads contentView's current text, so onCreateView must have run. Empty text adds no
     * EXTRA_TEXT, and the intent then carries only the text/plain type.
     */
    public static Intent createShareIntent(MessageFragment fragment) {
        Intent share = new Intent(Intent.ACTION_SEND);
        if (!TextUtils.isEmpty(fragment.contentView.getText().toString())) {
            share.putExtra(Intent.EXTRA_TEXT, fragment.contentView.getText().toString());
        }
        share.setType("text/plain");
        return share;
    }

    /**
     * Loads the Category named by the current row's "category" column through ActiveAndroid. The
     * cursor must be on a row; getCurrentText calls this only after a successful move.
     */
    public final String loadCategory() {
        Category cat = Model.load(Category.class,
                               cursor.getInt(cursor.getColumnIndex("category"))
        );
        return cat.cat_name;
    }


    /**
     * Returns the current row's _id as a string for the share path. It reads whichever row the
     * cursor is on, which getCurrentText sets.
     */
    public final String getCurrentId() {
        int c_id = cursor.getInt(cursor.getColumnIndex("_id"));
        return String.valueOf(c_id);
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        preferences.getInt("textSize", 20);
        ((BottomBarFragmentLayout) this.getParentFragmentManager().findFragmentById(com.dorrolor.pickuplines.R.id.bottomBarFragmentLayout)).clickListener =
                clickListener;
        // Keeps this instance across configuration changes, so the cursor, position and listeners
        // survive.
        this.setRetainInstance(true);
        // The arguments must be set, or the first read fails. Keys read are cat_name, position,
        // type and cat_id, and for isWidget only its presence counts.
        Bundle bundle = this.mArguments;

        categoryName = bundle.getString("cat_name");
        position = bundle.getInt("position");
        type = bundle.getInt("type");
        if (bundle.containsKey("isWidget")) {
            Log.w("5klovequotes", this.getClass().getSimpleName() + ":in isWidget");
            isWidget = true;
        }
        categoryId = bundle.getInt("cat_id");

        actionBar = requireActivity().getSupportActionBar();
        contentUri = Uri.parse(
                "content://com.dorrolor.love.romance.com.dorrolor.pickuplines.providers.smscontentprovider/quote");
        // Category 7 with type 2 gives .../quote/7/2. The loaders in onCreateLoader query
        // ContentProvider.createUri instead.
        contentUri = Uri.parse(contentUri.toString() + "/" + categoryId + "/" + type);

        Log.w("5klovequotes", this.getClass().getSimpleName() + ":cat name = " + contentUri);
        // Saved values override the position from the arguments, so a restored fragment returns to
        // the row it showed.
        if (savedInstanceState != null) {
            messageId = savedInstanceState.getInt("msg");
            position = savedInstanceState.getInt("pos");
        }

        // initLoader reuses a loader that already has this id. If that loader already holds data,
        // onLoadFinished is delivered again without a new query.
        requireActivity().getLoaderManager().initLoader(LoaderIds.ID_MESSAGES, null, this);
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener);


        actionBar = requireActivity().getSupportActionBar();
        actionBar.setTitle(categoryName);
        setHasOptionsMenu(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // A missing stored size gives 18, and a negative stored size is also replaced by 18.
        int defaultSize = preferences.getInt("textSize", 18);
        defaultSize = defaultSize >= 0 ? defaultSize : 18;
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, defaultSize);

    }

    /**
     * Seeks the cursor to position and returns the row's "pickup" column as plain text, with HTML
     * stripped by Html.fromHtml. A null cursor or an empty result gives "". The method moves the
     * cursor as a side effect, which callers such as getCurrentId rely on.
     */
    public final String getCurrentText() {
        String content = "";
        if (cursor != null) {
            boolean hasShownMessage = cursor.moveToPosition(position);
            if (hasShownMessage) {
                // In widget mode the title is the shown row's category, read each time text is
                // read.
                if (isWidget) {
                    categoryName = loadCategory();
                    actionBar.setTitle(categoryName);
                }
                content =
                        Html.fromHtml(cursor.getString(cursor.getColumnIndex("pickup"))).toString();


            } else {
                //Auto retry with 0 position. second try
                if (cursor != null) {
                    boolean goneToFirstPos = cursor.moveToFirst();
                    if (goneToFirstPos) {
                        position = cursor.getPosition();
                        if (isWidget) {
                            categoryName = loadCategory();
                            actionBar.setTitle(categoryName);
                        }
                        content =
                                Html.fromHtml(cursor.getString(cursor.getColumnIndex("pickup")))
                                    .toString();
                    }
                }
            }
        }
        return content;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.w("5klovequotes", "inline:" + data);
        preferences.getBoolean("isGAccess", false);

    }

    public SetupCallback pageChangeListener;
    public boolean isWidget;


    /**
     * Shows the row at position, marks it read, and refreshes the favourite icon and the subtitle.
     * isFromPostChange is true only for back and next, and only those calls notify
     * pageChangeListener.
     */
    public final void displayMessage(boolean isFromPostChange) {
        contentView.setText(getCurrentText());
        if (isFromPostChange) {
            pageChangeListener.setup(

            );
        }
        // categoryName and shareUrlFormat must both be set here, so this runs only after
        // onCreateView and the argument read.
        String shareUrl = String.format(shareUrlFormat,
                         categoryName.replace(" ", "-"),
                         getCurrentId()
        );


        // A row with Read 0 is marked read by saving its Messages model with Read 1. The open
        // cursor still holds the old value until the loader reloads.
        if (cursor != null) {
            if (cursor.getInt(cursor.getColumnIndex("Read")) == 0) {
                ContentValues cv = new ContentValues();
                int ixVal = cursor.getColumnIndex("_id");
                int messgId = cursor.getInt(ixVal);
                cv.put("Read", 1);

                Messages readMessage = Model.load(Messages.class, messgId);
                readMessage.Read = cv.getAsInteger("Read");
                long sa = readMessage.save();

            }

            String catNameHyphened = categoryName.replace(" ", "-");
            String currentId = getCurrentId();


        }
        updateFavoriteAndCounter();
    }


    /**
     * The host activity must implement MessageActionCallback, HostCallback, ShareCallback and
     * SetupCallback, or a cast throws ClassCastException here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        fragmentCallbacks = (MessageActionCallback) context;
        hostCallbacks = (HostCallback) context;
        messageListener = (ShareCallback) context;
        pageChangeListener = (SetupCallback) context;
        zoomAnimation = AnimationUtils.loadAnimation(context, com.dorrolor.pickuplines.R.anim.zoom);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    /**
     * Shows the current row's fav value on favButton and the menu item. It also sets the subtitle,
     * for example " 3/10" when position is 2 and count is 10. When favButton is set, the cursor
     * must be non-null and on a row.
     */
    public final void updateFavoriteAndCounter() {

        if (favButton != null) {
            boolean isFavValue =
                    cursor.getInt(cursor.getColumnIndex("fav")) == 1 ? true : false;
            if (isFavValue) {

                favButton.setBackgroundDrawable(getResources().getDrawable(
                        com.dorrolor.pickuplines.R.drawable.favorite));
                if (favMenuItem != null) {
                    favMenuItem.setIcon(getResources().getDrawable(com.dorrolor.pickuplines.R.drawable.favorite));
                }
            } else {

                favButton.setBackgroundDrawable(getResources().getDrawable(
                        com.dorrolor.pickuplines.R.drawable.fav_empty));
                if (favMenuItem != null) {
                    favMenuItem.setIcon(getResources().getDrawable(com.dorrolor.pickuplines.R.drawable.fav_empty));
                }
            }

        }
        if (count != 0) {
            actionBar.setSubtitle(
                       " " + (position + 1) + "/" + count);
        } else {
            actionBar.setSubtitle(categoryName);

        }


    }

    @Override
    public void onCreateOptionsMenu(
            final android.view.Menu menu, MenuInflater inflater) {

        inflater.inflate(com.dorrolor.pickuplines.R.menu.ascii_edit_menu, menu);
        // Kept so the icon can be changed later from clickListener and updateFavoriteAndCounter,
        // which both skip it while it is null.
        favMenuItem = (MenuItem) menu.findItem(com.dorrolor.pickuplines.R.id.setFav);
        // A line loaded before the menu was built gets its favourite icon now.
        if (cursor != null && count > 0) {
            updateFavoriteAndCounter();
        }



    }

    public MenuItem favMenuItem;


    /**
     * Its buttons are stored in MessageFragment's static fields. clickListener must be set before
     * its onActivityCreated runs, because onActivityCreated attaches whatever value the field holds
     * then.
     */
    public static class BottomBarFragmentLayout extends Fragment {

        /**
         * Attached to the next, back and copy buttons in onActivityCreated.
         */
        public View.OnClickListener clickListener;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                      Bundle savedInstanceState) {
            return inflater.inflate(com.dorrolor.pickuplines.R.layout.showsms_top_actionbar, container, false);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // getView is the layout returned by onCreateView, so the three ids must exist in
            // showsms_top_actionbar.
            View bottomBar = getView();
            MessageFragment.nextButton = bottomBar.findViewById(com.dorrolor.pickuplines.R.id.next);
            MessageFragment.nextButton.setOnClickListener(clickListener);
            MessageFragment.backButton = bottomBar.findViewById(com.dorrolor.pickuplines.R.id.back);
            MessageFragment.backButton.setOnClickListener(clickListener);
            MessageFragment.copyButton = bottomBar.findViewById(com.dorrolor.pickuplines.R.id.copy);
            MessageFragment.copyButton.setOnClickListener(clickListener);

        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

        }


    }


    public HostCallback hostCallbacks;
    public MessageActionCallback fragmentCallbacks;
    public ShareCallback messageListener;


    /**
     * Every path returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Delegates to favButton's click, so the menu item and the button share one toggle
            // path.
            case com.dorrolor.pickuplines.R.id.setFav:
                favButton.performClick();

                break;

            case android.R.id.home:
                // In widget mode, the home press finishes this activity and opens the category
                // list with NEW_TASK and CLEAR_TOP. Otherwise it pops the back stack.
                if (isWidget) {
                    requireActivity().finishAfterTransition();
                    startActivity(
                            new Intent(
                                    context,
                                    CategoryListActivity.class).addFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            ),
                            null
                    );
                } else
                    requireActivity().getSupportFragmentManager().popBackStack();
                return false;



            // Opens a dialog with a seek bar whose progress is the size minus 18. A stored size of
            // 24 shows progress 6, and 18 shows 0. TextSizeSeekListener receives this fragment and
            // the label view.
            case com.dorrolor.pickuplines.R.id.textSize:
                LayoutInflater inflater = LayoutInflater.from(context);
                final View layout = inflater.inflate(com.dorrolor.pickuplines.R.layout.sms_text_size_seek_bar,
                                                     ((Activity) context).findViewById(com.dorrolor.pickuplines.R.id.seekbar_parent));

                final SeekBar seekBar = layout.findViewById(com.dorrolor.pickuplines.R.id.your_dialog_seekbar);

                android.app.AlertDialog.Builder alertDialog =
                        new android.app.AlertDialog.Builder(context).setView(
                                layout).setTitle("Choose text size!");

                textSizeDialog = alertDialog.create();

                textSizeDialog.show();

                final TextView textSizeView = layout.findViewById(com.dorrolor.pickuplines.R.id.textSizeView);
                // Negative stored sizes fall back to 18, as in onActivityCreated.
                int textSize = preferences.getInt("textSize", 18);
                textSize = textSize >= 0 ? textSize : 18;
                textSizeView.setText("Text Size is: " + textSize);
                textSizeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                // SeekBar clamps progress to its range, so a stored size below 18 shows as 0.
                seekBar.setProgress(textSize - 18);

                seekBar.setOnSeekBarChangeListener(new TextSizeSeekListener(this, textSizeView));



            // The textSize case has no break, so it falls through to this default break.
            default:
                break;
        }

        boolean result = false;
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Redraws an already loaded, non-empty cursor, for example when the fragment becomes visible
     * again. It passes false, so pageChangeListener is not notified.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (cursor != null && cursor.getCount() > 0) {
            displayMessage(false);
        }
    }

    public SharedPreferences preferences;
    public SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

    public Cursor cursor;

    /**
     * Resets count so the subtitle falls back to the category name until rows arrive. Every branch
     * queries the ActiveAndroid Messages table URI ordered by newest _id first. Type 3 takes rows
     * of the category with fav 1, widget mode takes all rows, and any other type takes the
     * category's rows.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        count = 0;
        Log.w("5klovequotes", this.getClass().getSimpleName() + ":show uri->" + contentUri);
        CursorLoader msgDataLoader = null;
        // favorites of the category
        if (type == 3) {
            Log.w("5klovequotes", this.getClass()
                              .getSimpleName() + ":category_Uri for bookmark = " + contentUri + " for cat name = " + categoryName);
            contentUri = Uri.parse(
                    "content://com.dorrolor.love.romance.com.dorrolor.pickuplines.providers.smscontentprovider/quote");
            contentUri = Uri.parse(contentUri.toString() + "/" + categoryId + "/" + messageId);


            msgDataLoader =
                    new CursorLoader(context,
                                      ContentProvider.createUri(Messages.class, null),
                                      null,
                                      "category = ? AND fav = ?",
                                      new String[]{String.valueOf(categoryId), String.valueOf(1)},
                                      "_id DESC"
            );

        } else if (isWidget) {

            msgDataLoader =
                    new CursorLoader(context, ContentProvider.createUri(Messages.class, null), null, null, null,
                                      "_id DESC");

        } else {
            Log.w("5klovequotes", this.getClass()
                              .getSimpleName() + ":show uri->" + categoryId + ":type:" + type);
            contentUri = Uri.parse(
                    "content://com.dorrolor.love.romance.com.dorrolor.pickuplines.providers.smscontentprovider/quote");
            contentUri = Uri.parse(contentUri.toString() + "/" + categoryId + "/" + type);

            String filter = null;
            if (type == 0 ||
                    type == 1) {
                filter = "1";
            }
            if (filter != null) {

                msgDataLoader = new CursorLoader(context,
                                                  ContentProvider.createUri(Messages.class, null),
                                                  null,
                                                  "category = ?",
                                                  new String[]{String.valueOf(categoryId)},
                                                  "_id DESC"
                );

            } else {

                msgDataLoader = new CursorLoader(context,
                                                  ContentProvider.createUri(Messages.class, null),
                                                  null,
                                                  "category = ?",
                                                  new String[]{String.valueOf(categoryId)},
                                                  "_id DESC"
                );

            }
        }

        return msgDataLoader;

    }

    /**
     * The loader is about to close the cursor, so the reference is dropped and the count reset.
     */
    @Override
    public void onLoaderReset(Loader loader) {
        cursor = null;
        count = 0;
    }

    public Uri contentUri;


    /**
     * Raw LoaderCallbacks pass data as Object, so it is cast back to the Cursor that
     * onCreateLoader's CursorLoader produces.
     */
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor2 = (Cursor) data;
        showMessages(cursor2);

    }




    @Override
    public void onViewCreated(
            View view, Bundle savedInstanceState) {
    }



    /**
     * Saves position and messageId so a recreated fragment can restore them.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are written every time, but only "msg" and "pos" are read back in
        // onActivityCreated.
        outState.putInt("pos", position);
        outState.putInt("cat", categoryId);
        outState.putInt("msg", messageId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Loading the animations here needs the context stored in onAttach.
        View layout = inflater.inflate(com.dorrolor.pickuplines.R.layout.sms_new_item, container, false);

        // The animations need the context set in onAttach, so onAttach must have run first.
        rightToLeftAnimation = AnimationUtils.loadAnimation(context, com.dorrolor.pickuplines.R.anim.grow_from_right_to_left);
        leftToRightAnimation = AnimationUtils.loadAnimation(context, com.dorrolor.pickuplines.R.anim.grow_from_left_to_right);
        rightToLeftAnimation.reset();
        // Gets the same text color as the chapter name.
        charCountView = layout.findViewById(com.dorrolor.pickuplines.R.id.nbOfChars);

        chapterNameView = layout.findViewById(com.dorrolor.pickuplines.R.id.chapterName);
        // displayMessage fills the two %s slots with the hyphenated category name and the row id.
        shareUrlFormat =
                "https" + "://app-site.example" + "/%s"


                        + "/%s";

        // onActivityCreated reads preferences, contentView and preferenceListener, so this method
        // must have run before onActivityCreated.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isgMailAccessAllowed = preferences.getBoolean("isGAccess", false);

        int chapterColor = getResources().getColor(com.dorrolor.pickuplines.R.color.content_show_text_color);
        contentView = layout.findViewById(com.dorrolor.pickuplines.R.id.content_new_sms_item);
        // This fragment is the touch listener, so swipes on the text are handled in onTouch.
        contentView.setOnTouchListener(this);
        rightToLeftAnimation.reset();
        contentView.clearAnimation();
        contentView.startAnimation(rightToLeftAnimation);
        charCountView.setTextColor(chapterColor);
        chapterNameView.setTextColor(chapterColor);
        final StyledTextView chapterNameView =
                layout.findViewById(com.dorrolor.pickuplines.R.id.content_new_sms_item_category);


        final LinearLayout contentLayoutForWidget =
                layout.findViewById(com.dorrolor.pickuplines.R.id.contentLayoutForWidget);


        // Registered on the preferences in onActivityCreated.
        preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {

            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

                if (MessageFragment.backButton != null) {
                }
            }
        };

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        backButton = layout.findViewById(com.dorrolor.pickuplines.R.id.back);

        // Only the favourite button gets clickListener here. The bar buttons get theirs from
        // BottomBarFragmentLayout.
        favButton = layout.findViewById(com.dorrolor.pickuplines.R.id.favList);
        favButton.setOnClickListener(clickListener);

        return layout;
    }

    /**
     * A swipe counts when horizontal travel beyond 10 pixels exceeds vertical travel. For example,
     * down at x 300 and up at x 150 gives deltaX 150, and since 300 > 160 it triggers next. The
     * method returns false, so the event is not consumed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                touchDownX = event.getX();
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:

                float upX = event.getX();
                float upY = event.getY();

                double deltaX = Math.abs(touchDownX - upX);
                double deltaY = Math.abs(touchDownY - upY);
                // horizontal swipe: right goes back, left goes next
                if (deltaX > deltaY) {
                    // A finger moving right, for example from x 100 to x 200, triggers back.
                    // Moving from 100 to 105 stays within 10 pixels and does nothing.
                    if (touchDownX < upX - 10) {
                        backButton.performClick();
                    }

                    if (touchDownX > upX + 10) {
                        nextButton.performClick();
                    }

                }

                return false;
        }
        return false;
    }

    /**
     * Stores the cursor and count from a finished load. With rows, it shows the row at position,
     * sets the favourite icon and sends onShare a path such as "Cheesy-Lines/42" along with the
     * name and text. With no rows, it sends message 2 to the handler.
     */
    public void showMessages(Cursor cur) {
        cursor = cur;
        count = cursor.getCount();
        if (count > 0) {

            displayMessage(false);


            // Reads the row that displayMessage left the cursor on, the one at position or row 0
            // after a fallback.
            if (cursor.getInt(cursor.getColumnIndex("fav")) == 1) {
                favButton.setBackgroundDrawable(
                         getResources().getDrawable(com.dorrolor.pickuplines.R.drawable.favorite));
            } else {
                favButton.setBackgroundDrawable(
                         getResources().getDrawable(com.dorrolor.pickuplines.R.drawable.fav_empty));
            }
            // categoryName must be non-null here, since replace is called on it for the path.
            StringBuilder sb = new StringBuilder(categoryName.replace(" ", "-"));
            sb.append("/");
            sb.append(getCurrentId());
            String shareUrl = sb.toString();
            messageListener.onShare(shareUrl, categoryName, getCurrentText());

        } else {
            handler.sendEmptyMessage(2);
        }


    }

    public StyledTextView charCountView;

}
