/*
 * Shows one nickname row at a time from a Messages cursor that the platform LoaderManager loads,
 * with swipe and button navigation that wraps at both ends, a favourite toggle that writes the
 * Bookmark column and reloads, and a bottom-sheet menu for copying, sharing and opening a page.
 * onActivityCreated reads the arguments, hands clickListener to the sibling
 * BottomBarFragmentLayout and starts the loader. onCreateLoader picks the query from listType and
 * isWidget, and onLoadFinished passes the result to bindCursor. The int position is the shared
 * index of the shown row: getDescription re-seats the cursor on it, and every navigation step
 * writes it back from the cursor. onCreateView must run before onActivityCreated, because it sets
 * preferences, contentView, favButton and shareUrlFormat, which the later steps read.
 */
package com.dorrolor.pickuplines.fragments;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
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
import android.view.LayoutInflater;
import android.view.Menu;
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
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.activeandroid.Model;
import com.activeandroid.content.ContentProvider;
import com.dorrolor.pickuplines.activity.CategoryListActivity;
import com.dorrolor.pickuplines.db.Category;
import com.dorrolor.pickuplines.db.Messages;
import com.dorrolor.pickuplines.view.StyledTextView;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ui.callbacks.Constants;
import app.ui.callbacks.MessageActionCallback;
import app.ui.callbacks.SetupCallback;

import app.menu.BottomSheet;

import java.util.Objects;

/**
 * Implements OnTouchListener so that horizontal swipes on contentView become back or next clicks.
 * It implements the raw LoaderCallbacks type, so onLoadFinished receives an Object that it casts
 * to Cursor.
 */
public class NicknameFragment extends Fragment implements View.OnTouchListener,LoaderManager.LoaderCallbacks{
    /**
     * onCreateView creates this listener and onActivityCreated registers it. SharedPreferences
     * holds listeners weakly, so this field is what keeps the listener reachable.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

    /**
     * Static so that the static nested BottomBarFragmentLayout can assign it. Both onCreateView
     * and that fragment set it, and the last one to run wins. onTouch clicks it on a rightward
     * swipe.
     */
    public static Button backButton;
    public SharedPreferences preferences;
    /**
     * Set only by BottomBarFragmentLayout.onActivityCreated, which also gives it clickListener;
     * its click reaches the bottom-sheet branch.
     */
    public static Button copyButton;
    /**
     * Set only by BottomBarFragmentLayout. onTouch clicks it on a leftward swipe, so that fragment
     * has to exist before the first swipe.
     */
    public static Button nextButton;
    /**
     * Taken from the "type" argument. onCreateLoader uses it to pick the query: 3 gives bookmarks,
     * 0 and 1 give a fixed category in random order, and any other value gives categoryId.
     */
    public int listType;
    /**
     * Restored from saved state key "msg" and saved again under that key. In the copy menu it
     * chooses between the two fixed page URLs: 0 gives the first, any other value the second.
     */
    public int messageId;
    public Context context;
    public Uri uri;
    /**
     * Holds the plain-text description of the shown row. It also receives the swipe touches and
     * plays the slide animations.
     */
    public StyledTextView contentView;
    public StyledTextView chapterView;
    public StyledTextView charCountView;
    /**
     * Loaded in onCreateView. Next uses the grow-from-right animation and back uses the
     * grow-from-left one.
     */
    public Animation nextAnimation;
    public Animation previousAnimation;
    public Button favButton;
    /**
     * Zero-based row index into cursor. The subtitle shows it as position+1.
     */
    public int position = 0;
    public MenuItem favMenuItem;
    public String shareUrlFormat;
    public ActionBar actionBar;
    /**
     * Taken from the "cat_id" argument and used in the Category filter for types other than 0 and
     * 1.
     */
    public int categoryId = 0;
    public String categoryName;
    /**
     * Row count of the current cursor. onCreateLoader and onLoaderReset set it to 0, and
     * bindCursor sets the real count.
     */
    public int itemCount = 0;
    /**
     * Set on ACTION_DOWN and compared with the ACTION_UP point in onTouch.
     */
    public float touchDownX,touchDownY;
    public MessageActionCallback shareCallback;
    /**
     * The cursor the loader delivered. onLoaderReset sets it to null, and readers check for null
     * or catch the NullPointerException.
     */
    public Cursor cursor;
   /**
    * Set to true whenever the arguments contain the "isWidget" key, whatever its value. In this
    * mode every message is loaded, the title follows each row's category, and home restarts
    * CategoryListActivity.
    */
   public boolean isWidget;
    /**
     * Built on the thread that creates the fragment. Messages whose what is not 2 do nothing.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
               Log.w("5klovequotes",getClass().getSimpleName()+":in handle message");

            }
        }
    };
    public SetupCallback callback;
    /**
     * One listener for the favourite button and the bottom bar buttons, chosen by view id. Any id
     * not listed falls to the default branch, which copies the description.
     */
    public View.OnClickListener clickListener =new View.OnClickListener(){

        @Override
        public void onClick(View view) {

            switch (view.getId()){

                case com.dorrolor.pickuplines.R.id.favList:
                    Cursor c=cursor;
                    if(c==null)
                        return;
                    // A position of -1 means the cursor is before its first row, so it is placed
                    // on position before Bookmark is read from it.
                    if(cursor.getPosition()==-1){
                        cursor.moveToPosition(NicknameFragment.this.position);
                    }
                    int colId=c.getColumnIndex("Bookmark");
                    int bookmark=c.getInt(colId);
                    // A Bookmark of 0 becomes 1, and any other value becomes 0.
                    int newValue;
                    if(bookmark==0)
                        newValue=1; //favorite
                    else
                        newValue=0; //remove from favorites
                    long resultId;
                    try {
                        // The row is loaded through ActiveAndroid by its _id, its Bookmark is
                        // flipped, and save returns the row id. Any exception turns resultId into
                        // 0, so no toast or icon change follows, but the loader is still restarted
                        // below.
                        int messageRowId = cursor.getInt(cursor.getColumnIndex("_id"));
                        Messages message = Model.load(Messages.class, messageRowId);
                        message.Bookmark = newValue;
                        resultId = message.save();
                    } catch (Exception e) {
                        Log.d("5klovequotes", NicknameFragment.this.getClass().getSimpleName() + ":sendSmsHandler handler " + e.getMessage());
                        resultId = 0L;
                    }
                    // Icons and the toast change only after a successful save; the cursor itself
                    // still holds the old value until the reload.
                    if(resultId>0){
                        if(newValue==1){
                            Toast.makeText(context,"Favorite Set!!" , Toast.LENGTH_SHORT).show();
                            favButton.setBackgroundDrawable(getResources().getDrawable(com.dorrolor.pickuplines.R.drawable.favorite));
                            if(favMenuItem!=null){
                                favMenuItem.setIcon(getResources().getDrawable(com.dorrolor.pickuplines.R.drawable.favorite));
                            }
                        }else {
                            Toast.makeText(context, "Removed from Favorites!", Toast.LENGTH_SHORT).show();
                            favButton.setBackgroundDrawable(getResources().getDrawable(com.dorrolor.pickuplines.R.drawable.fav_empty));
                            if(favMenuItem!=null){
                                favMenuItem.setIcon(getResources().getDrawable(com.dorrolor.pickuplines.R.drawable.fav_empty));
                            }
                        }
                    }
                    AppCompatActivity hostActivity=requireActivity();
                    // The loader is restarted with the same id, so the list is queried again and
                    // the new cursor comes back through onLoadFinished(). bindCursor then finds the
                    // current row again, so the view stays on it.
                    hostActivity.getLoaderManager().restartLoader(Constants.LOADER_ID,null, NicknameFragment.this);
                    break;
                case com.dorrolor.pickuplines.R.id.back:
                   try {
                    // moveToPrevious fails on the first row, so back wraps to the last one. For
                    // example, with 5 rows, back from position 0 goes to 4.
                    if (!cursor.moveToPrevious())
                        cursor.moveToLast();
                    // position must follow the cursor, because getDescription always moves the
                    // cursor to position before reading.
                    NicknameFragment.this.position = cursor.getPosition();
                    NicknameFragment.this.contentView.scrollTo(0, 0);

                    // The animation is reset and the old one cleared so that the slide replays
                    // from its start even if the previous one is still running.
                    NicknameFragment.this.previousAnimation.reset();
                    NicknameFragment.this.contentView.clearAnimation();
                    NicknameFragment.this.contentView.startAnimation(NicknameFragment.this.previousAnimation);
                    // Passing true also calls callback.setup() on the host activity.
                    NicknameFragment.this.updateContent(true);
                }catch (NullPointerException e){e.printStackTrace();}
                    break;
                case com.dorrolor.pickuplines.R.id.share:
                    // Reads the shown row again through getDescription, so the shared text has no
                    // HTML markup.
                    String body=getDescription();
                    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    emailIntent.setType("text/plain");
                    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,body);
                    // Wrapped in a chooser whose title is the share_header string.
                    emailIntent=Intent.createChooser(emailIntent, getResources().getString(com.dorrolor.pickuplines.R.string.share_header));
                        startActivity(emailIntent,null);
                    break;
                case com.dorrolor.pickuplines.R.id.copy:
                    // Shared by the fullList and share branches of the sheet that opens below. The
                    // inner listener captures it.
                    Bundle paramsBundle = new Bundle();
                    // This replaces the "%s/%s" format set in onCreateView for the rest of this
                    // fragment's life. Neither URL has placeholders, so later String.format calls
                    // return it as is and ignore the title and post id.
                    if(NicknameFragment.this.messageId ==0)
                        NicknameFragment.this.shareUrlFormat = "https://nicknames.example/600-cute-nicknames-call-boyfriend/";
                    else
                        NicknameFragment.this.shareUrlFormat = "https://nicknames.example/cute-sexy-nicknames-for-girlfriend-or-love/";
                    Activity activity=(Activity)NicknameFragment.this.context;
                    BottomSheet.Builder builder = new BottomSheet.Builder(activity);
                    builder.title = "Options";
                    // The menu is inflated into builder.menu, and the "which" value passed to the
                    // listener below is a menu item id matched against these R.id constants.
                    new MenuInflater(activity).inflate(com.dorrolor.pickuplines.R.menu.love_nick_bottom_sheet, builder.menu);
                    builder.listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ComponentName launchComponent = null;
                            switch (which) {
                                case com.dorrolor.pickuplines.R.id.copy:
                                    // Uses the text ClipboardManager's setText with the plain
                                    // description.
                                    ClipboardManager clipboardManager = (ClipboardManager)
                                            context.getSystemService(Context.CLIPBOARD_SERVICE);
                                    clipboardManager.setText(getDescription());
                                    Toast.makeText(context, "Copied!", Toast.LENGTH_SHORT).show();
                                    break;
                                case com.dorrolor.pickuplines.R.id.edit:
                                    Button b = backButton;
                                    break;
                                case com.dorrolor.pickuplines.R.id.facebook:
                                    // Hands an empty string, the description and the share URL to
                                    // the host. The analytics call sits in its own try, so a
                                    // failure there does not undo the hand-off.
                                    shareCallback.onEdit("", getDescription(), getShareUrl());
                                    try {
                                        Bundle params = new Bundle();
                                        params.putString("item_category", "Share");
                                        params.putString("item_name", "Facebook");
                                        params.putString("content_type", "Share");
                                        FirebaseAnalytics.getInstance(context).logEvent("share", params);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case com.dorrolor.pickuplines.R.id.fullList:
                                    // Opens, through a VIEW intent, the fixed URL that was
                                    // assigned to shareUrlFormat just before this sheet was built.
                                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(shareUrlFormat)), null);
                                    paramsBundle.putString("item_category", "Share");
                                    paramsBundle.putString("item_name", "More Apps");
                                    paramsBundle.putString("content_type", "Share");
                                    FirebaseAnalytics.getInstance(context).logEvent("share", paramsBundle);
                                    break;
                                case com.dorrolor.pickuplines.R.id.whatsapp:
                                    // Lists the activities that accept a plain-text send, and
                                    // takes the first one whose package equals the
                                    // whatsapp_package_id string.
                                    for (ResolveInfo info : context.getPackageManager().queryIntentActivities(buildShareIntent(NicknameFragment.this), 0)) {
                                        if (info.activityInfo.packageName.equals(context.getString(com.dorrolor.pickuplines.R.string.whatsapp_package_id))) {
                                            Log.w("5klovequotes",getClass().getSimpleName()+":Got whatsapp activity info:"+info.activityInfo.packageName+" parent:"+info.activityInfo.name+" target:"+info.activityInfo.targetActivity);
                                            launchComponent = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
                                            break;
                                        }
                                    }
                                    // When no activity matched, only the toast is shown and no
                                    // activity is started.
                                    if (launchComponent == null) {
                                        launchComponent = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
                                        Toast.makeText(context, "WhatsApp not installed!", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Copies a fresh send intent and pins it to the matched
                                        // activity, so no chooser appears.
                                        Intent intent = new Intent(buildShareIntent(NicknameFragment.this));
                                        intent.setComponent(launchComponent);
                                        startActivity(intent,null);
                                    }
                                    break;
                                case com.dorrolor.pickuplines.R.id.share:
                                    // Starts the plain send intent directly, with no chooser,
                                    // unlike the outer share button.
                                    Intent intent = NicknameFragment.buildShareIntent(NicknameFragment.this);
                                    startActivity(intent,null);

                                    try {
                                        paramsBundle.putString("item_category", "Share");
                                        paramsBundle.putString("item_name", "NativeShare");
                                        paramsBundle.putString("content_type", "Share");
                                        FirebaseAnalytics.getInstance(context).logEvent("share", paramsBundle);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;

                                case com.dorrolor.pickuplines.R.id.facebookMsg:
                                    // Hands the same three values as the facebook branch to the
                                    // host, but through onSave instead of onEdit.
                                    shareCallback.onSave("", getDescription(), getShareUrl());
                                    break;
                            }

                        }
                    };

                    // The builder is attached after construction and before show, so the sheet has
                    // its title, menu and listener when it appears.
                    BottomSheet bottomSheet = new BottomSheet(activity, builder.theme);
                    bottomSheet.builder = builder;
                    bottomSheet.show();
                    break;
                // A click on the content view itself does nothing here.
                case com.dorrolor.pickuplines.R.id.content_new_sms_item:
                    break;
                case com.dorrolor.pickuplines.R.id.next:
                    try {
                        // moveToNext fails on the last row, so next wraps to the first. Here the
                        // content is updated before the animation starts, while back starts the
                        // animation first.
                        if (!NicknameFragment.this.cursor.moveToNext())
                            NicknameFragment.this.cursor.moveToFirst();
                        NicknameFragment.this.position = NicknameFragment.this.cursor.getPosition();
                        NicknameFragment.this.contentView.scrollTo(0, 0);
                        NicknameFragment.this.updateContent(true);
                        NicknameFragment.this.nextAnimation.reset();
                        NicknameFragment.this.contentView.clearAnimation();
                        NicknameFragment.this.contentView.startAnimation(NicknameFragment.this.nextAnimation);
                    }catch (NullPointerException e){e.printStackTrace();}
                    break;
                default:
                    // Any other view id that reaches this listener copies the shown description to
                    // the clipboard.
                    ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setText(getDescription());
                    Toast.makeText(context, "Copied!", Toast.LENGTH_SHORT).show();
                    break;


            }
        }
    };
    /**
     * Takes the text already shown in contentView, not the cursor. When that text is empty, the
     * intent carries no EXTRA_TEXT.
     */
    public static Intent buildShareIntent(NicknameFragment nodeShowFragment) {
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        if (!TextUtils.isEmpty(nodeShowFragment.contentView.getText().toString())) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, nodeShowFragment.contentView.getText().toString());
        }
        shareIntent.setType("text/plain");
        return shareIntent;
    }
    /**
     * Reads PostId from wherever the cursor sits. Callers run getDescription first so that it sits
     * on position. The cursor has to be non-null and on a row.
     */
    public final String getPostIdString() {
        return String.valueOf(cursor.getInt(cursor.getColumnIndex("PostId")));
    }

    /**
     * Html.fromHtml strips the markup from the Description column, so a stored "<b>Honey</b>" is
     * returned as "Honey".
     */
    public final String getDescription(){
        String message="";
        if(cursor!=null){
            // The cursor is re-seated on position on every call; a position past the end (the
            // list shrank on reload) falls back to the first row. With no rows, the result is "".
            if(!cursor.moveToPosition(position) && !cursor.moveToFirst()){
                return message;
            }
            position=cursor.getPosition();
            // In widget mode the row's Category id must match a stored Category, or requireNonNull
            // throws. The category name and action bar title are then set from it.
            if(this.isWidget) {
                Category category=Model.load(Category.class, cursor.getInt(cursor.getColumnIndex("category")));
                Objects.requireNonNull(category);
                categoryName=category.cat_name;
                actionBar.setTitle(categoryName);
            }
            // This read needs a Description column in the current row; a null value there would
            // make fromHtml fail before anything is returned.
            message= Html.fromHtml(cursor.getString(cursor.getColumnIndex("Description"))).toString();

        }
        return message;
    }

    /**
     * Spaces in categoryName become hyphens. With the two-placeholder format, category "Sweet
     * Names" and PostId 12 fill the placeholders with "Sweet-Names" and "12". categoryName must
     * not be null.
     */
    public final String getShareUrl() {
        String title="";
            title=categoryName.replace(" ", "-");
        return String.format(shareUrlFormat, title, getPostIdString());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Relies on onCreateView having run, since preferences and contentView are first set
        // there.
        super.onActivityCreated(savedInstanceState);
        int fontSize = preferences.getInt("textSize", 20);
        ((BottomBarFragmentLayout) getParentFragmentManager().findFragmentById(com.dorrolor.pickuplines.R.id.bottomBarFragmentLayout)).clickListener = clickListener;
        // The fragment instance is kept across configuration changes, so cursor, position and the
        // other fields survive a rotation.
        setRetainInstance(true);
        // The arguments must be set. Missing int keys read as 0, so without "position" the first
        // row is shown.
        Bundle args=mArguments;
        this.categoryName= args.getString("cat_name");
        this.position = args.getInt("position");
        this.listType=args.getInt("type");
        if(args.containsKey("isWidget")){
            isWidget=true;
            Log.w("5klovequotes",getClass().getSimpleName()+":in isWidget");
        }
        this.categoryId=args.getInt("cat_id");
        this.actionBar=requireActivity().getSupportActionBar();
        uri=Uri.parse("content://com.dorrolor.love.romance.com.dorrolor.pickuplines.providers.smscontentprovider/quote");
        // For category 7 and type 2 this gives ".../quote/7/2". onCreateLoader() rebuilds uri when
        // the loader starts.
        uri=Uri.parse(uri.toString()+"/"+this.categoryId+"/"+this.listType);
        Log.w("5klovequotes",getClass().getSimpleName()+":cat name = "+uri);
        // Saved state overrides the "position" argument, so a recreated fragment returns to the
        // row it last showed.
        if (savedInstanceState != null) {
            this.messageId = savedInstanceState.getInt("msg");
            this.position = savedInstanceState.getInt("pos");
        }

        // The loader is started here, and picked up again when state is restored; its rows come
        // back through onLoadFinished().
        AppCompatActivity mAct=requireActivity();
        mAct.getLoaderManager().initLoader(Constants.LOADER_ID, null, this);
        preferences.registerOnSharedPreferenceChangeListener(this.preferenceListener);
        actionBar= requireActivity().getSupportActionBar();
        actionBar.setTitle(this.categoryName);
        setHasOptionsMenu(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The stored size defaults to 18, and a negative value is replaced by 18. Unit 2 is scaled
        // pixels, and 2 is added, so a stored 20 shows at 22sp.
        int fontSize2 = preferences.getInt("textSize",18);
        if(fontSize2 < 0){
            fontSize2 = 18;
        }
        this.contentView.setTextSize(2, fontSize2+2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.w("5klovequotes","inline:"+data);
    }
    /**
     * A reload (the favourite toggle restarts the loader, and the rows may come back in another
     * order) keeps the row shown before it: position follows that row's _id into the new cursor.
     * updateContent reads through position.
     */
    public void bindCursor(Cursor cursor) {
        // shownId is -1 when there was no earlier cursor, when it is closed, or when position no
        // longer fits it. The loop then does not run, and position keeps its value from the
        // arguments or saved state.
        long shownId = (this.cursor != null && !this.cursor.isClosed() && this.cursor.moveToPosition(position))
                ? this.cursor.getLong(this.cursor.getColumnIndex("_id")) : -1;
        // The loop does not stop at a match, so with duplicate ids the last match wins. Without a
        // match position is unchanged, and getDescription falls back to row 0 if it is past the
        // end.
        for (cursor.moveToFirst(); shownId != -1 && !cursor.isAfterLast(); cursor.moveToNext()) {
            if (cursor.getLong(cursor.getColumnIndex("_id")) == shownId) {
                position = cursor.getPosition();
            }
        }
        this.cursor = cursor;
        this.cursor.moveToFirst();
        itemCount=this.cursor.getCount();
        // An empty result shows no row. It only sends message 2 to handler, which logs it.
        if(itemCount>0) {
            // updateContent leaves the cursor on position, so the Bookmark read just below belongs
            // to the shown row.
            updateContent(false);

            //set this to favorites accordingly
            int colId=this.cursor.getColumnIndex("Bookmark");
            int bookmark=this.cursor.getInt(colId);
            if(bookmark==1){
                favButton.setBackgroundDrawable(getResources().getDrawable(com.dorrolor.pickuplines.R.drawable.favorite));
            }else {
                favButton.setBackgroundDrawable(getResources().getDrawable(com.dorrolor.pickuplines.R.drawable.fav_empty));
            }
            String title="";
                title=categoryName.replace(" ", "-");
            getPostIdString();
        }else{
            // With no rows, the text, the favourite icon and the subtitle keep what they showed
            // before.
            handler.sendEmptyMessage(2);
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // context is kept here and used later by onCreateView, the loaders, toasts and the
        // clipboard.
        this.context=context;
        shareCallback=(MessageActionCallback)context;
        callback=(SetupCallback)context;
    }
    /**
     * The navigation buttons pass true, so that the host's setup() runs after each move.
     * bindCursor passes false.
     */
    public final void updateContent(boolean b){
        this.contentView.setText(getDescription());
        if(b)
        {
            callback.setup();
        }

        final String title = categoryName.replace(" ", "-");
        final String postId = getPostIdString();
        // This uses whichever shareUrlFormat is current, the two-placeholder one from onCreateView
        // or a fixed URL set from the copy menu.
        final String postUrl = String.format(shareUrlFormat, title, postId);
        // Runs after getDescription, so it reads Bookmark from the shown row.
        updateTitleAndFavorite();
    }
    /**
     * Skips the icons while favButton is still null. The subtitle puts a space before the numbers:
     * position 2 of 10 rows shows " 3/10". A count of 0 shows the category name instead.
     */
    public final void updateTitleAndFavorite() {
        if (favButton != null) {
            if (cursor.getInt(cursor.getColumnIndex("Bookmark")) == 1) {
                favButton.setBackgroundDrawable(getResources().getDrawable(com.dorrolor.pickuplines.R.drawable.favorite));
                if(favMenuItem!=null){
                    favMenuItem.setIcon(getResources().getDrawable(com.dorrolor.pickuplines.R.drawable.favorite));
                }
            } else {
                favButton.setBackgroundDrawable(getResources().getDrawable(com.dorrolor.pickuplines.R.drawable.fav_empty));
                if(favMenuItem!=null){
                    favMenuItem.setIcon(getResources().getDrawable(com.dorrolor.pickuplines.R.drawable.fav_empty));
                }
            }
        }
        if(this.itemCount!=0)
            actionBar.setSubtitle(" "+(position+1)+"/"+this.itemCount);
        else
            actionBar.setSubtitle(categoryName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);




    }
    /**
     * Only called because onActivityCreated calls setHasOptionsMenu(true).
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(com.dorrolor.pickuplines.R.menu.ascii_edit_menu, menu);
        favMenuItem=menu.findItem(com.dorrolor.pickuplines.R.id.setFav);
        // A nickname bound before the menu was built gets its favourite icon now.
        if(cursor!=null && itemCount>0){
            updateTitleAndFavorite();
        }

    }
    /**
     * context must already be set by onAttach, since the animations, the preferences and the
     * window service are all read through it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(com.dorrolor.pickuplines.R.layout.sms_nick_new_item, container, false);
        nextAnimation = AnimationUtils.loadAnimation(context, com.dorrolor.pickuplines.R.anim.grow_from_right_to_left);
        previousAnimation=AnimationUtils.loadAnimation(context,com.dorrolor.pickuplines.R.anim.grow_from_left_to_right);
        nextAnimation.reset();

        charCountView=view.findViewById(com.dorrolor.pickuplines.R.id.nbOfChars);
        chapterView=view.findViewById(com.dorrolor.pickuplines.R.id.chapterName);
        // The base format with two placeholders, category and PostId, which getShareUrl fills.
        shareUrlFormat = "https://nicknames.example/%s/%s";
        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        int color = getResources().getColor(com.dorrolor.pickuplines.R.color.content_show_text_color);
        contentView=view.findViewById(com.dorrolor.pickuplines.R.id.content_new_sms_item);
        contentView.setOnTouchListener(this);
        nextAnimation.reset();
        contentView.clearAnimation();
        // Plays the grow-from-right slide as the view first appears.
        contentView.startAnimation(nextAnimation);
        this.charCountView.setTextColor(color);
        this.chapterView.setTextColor(color);
        StyledTextView tv= view.findViewById(com.dorrolor.pickuplines.R.id.content_new_sms_item_category);
        LinearLayout contentLayoutForWidget=view.findViewById(com.dorrolor.pickuplines.R.id.contentLayoutForWidget);

        preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                                  String key) {


                Button b=backButton;

            }
        };


        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        backButton = view.findViewById(com.dorrolor.pickuplines.R.id.back);

        favButton= view.findViewById(com.dorrolor.pickuplines.R.id.favList);
        // Only the favorite button is wired here. Next, back and copy get clickListener through
        // BottomBarFragmentLayout, which is handed it in onActivityCreated.
        favButton.setOnClickListener(clickListener);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /**
     * The raw callback type passes an Object, which is cast to the Cursor created by
     * onCreateLoader.
     */
    @Override
    public void onLoadFinished(Loader loader, Object object) {
        bindCursor((Cursor) object);
    }

    /**
     * Always returns false, so the item is not reported as consumed here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:

                // In widget mode the host activity finishes and CategoryListActivity starts with
                // CLEAR_TOP and NEW_TASK. Otherwise the fragment back stack is popped.
                if(this.isWidget){

                    final Activity activity=requireActivity();
                    activity.finishAfterTransition();
                    Intent myIntent =new Intent(context, CategoryListActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(myIntent,null);

                }else {
                    requireActivity().getSupportFragmentManager().popBackStack();

                }

                break;
            case com.dorrolor.pickuplines.R.id.setFav:
                // The menu item reuses the favourite button's click, so both go through the same
                // toggle branch.
                this.favButton.performClick();
                break;
        }
        return false;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // itemCount stays 0 until bindCursor receives the new cursor.
        this.itemCount=0;
        Log.w("5klovequotes",getClass().getSimpleName()+":show uri->"+uri);
        // Type 3 lists only bookmarked rows of the category, by PostId ascending. The query uses
        // the Messages provider URI, not uri.
        if(this.listType==3){
            Log.w("5klovequotes",getClass().getSimpleName()+":category_Uri for bookmark = "+uri+" for cat name = "+categoryName);
            this.uri=Uri.parse("content://com.dorrolor.love.romance.com.dorrolor.pickuplines.providers.smscontentprovider/quote");
            this.uri=Uri.parse(uri.toString()+"/"+this.categoryId+"/"+this.messageId);

            return new CursorLoader(context, ContentProvider.createUri(Messages.class, null), null,
                    "Category = ? AND Bookmark = ?",
                    new String[] {String.valueOf(this.categoryId),String.valueOf(1)},
                    "PostId ASC");
        }else if(isWidget){
            return new CursorLoader(context, ContentProvider.createUri(Messages.class, null), null,
                    null, null, "PostId DESC");

        }else {
            Log.w("5klovequotes",getClass().getSimpleName()+":show uri->"+this.categoryId+":type:"+this.listType);
            this.uri=Uri.parse("content://com.dorrolor.love.romance.com.dorrolor.pickuplines.providers.smscontentprovider/quote");
            this.uri=Uri.parse(uri.toString()+"/"+this.categoryId+"/"+this.listType);
            String lang=null;
            // Types 0 and 1 ignore categoryId and query a fixed category with Language 1 in
            // random order. Each reload reshuffles the rows, so bindCursor finds the shown row
            // again by its _id.
            if(this.listType==0 || this.listType ==1 ){
                lang="1";

            }
            if(lang!=null) {
                return new CursorLoader(context, ContentProvider.createUri(Messages.class, null), null,
                        "Category = ? AND Language = ?",
                        new String[]{"1000", lang},
                        "RANDOM ()");
            }else{
                // Every other type lists the chosen category, newest PostId first.
                return new CursorLoader(context, ContentProvider.createUri(Messages.class, null), null,
                        "Category = ?",
                        new String[]{String.valueOf(this.categoryId)},
                        "PostId DESC");

            }
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // With cursor null, getDescription returns "", the favourite branch returns early, and the
        // navigation branches catch the NullPointerException.
        this.cursor = null;
        this.itemCount=0;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // onActivityCreated reads "pos" and "msg" back.
        outState.putInt("pos",position);
        outState.putInt("cat", this.categoryId );
        outState.putInt("msg", this.messageId );

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Records the point of each press and compares it with the point where the finger lifts.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;
            }

            case MotionEvent.ACTION_UP: {
                float currentX = event.getX();
                float currentY = event.getY();

                // A gesture counts as horizontal only when its x distance is greater than its y
                // distance. It then needs more than 10 pixels of x movement.
                boolean moveHorizontally = Math.abs(touchDownX - currentX) > Math.abs(touchDownY - currentY);
                if (moveHorizontally) {
                    // Down at x=150 and up at x=200 is a move to the right, which clicks back.
                    // Down at 200 and up at 150 clicks next.
                    if (touchDownX < currentX - 10){
                        backButton.performClick();

                    }
                    if (touchDownX > currentX + 10){
                        nextButton.performClick();
                    }

                }
            }
        }

        // Returning false leaves the touch to the view as well, so the content can still scroll.
        return false;
    }
    /**
     * Hosts the next, back and copy buttons from the showsms_top_actionbar layout. It writes them
     * into the outer class's static fields. clickListener is read when its onActivityCreated runs,
     * so NicknameFragment has to assign it before then.
     */
    public static class BottomBarFragmentLayout extends Fragment {
        public View.OnClickListener clickListener;
        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // getView() is non-null here because onCreateView has returned the inflated bar.
            final View v= getView();
            nextButton= v.findViewById(com.dorrolor.pickuplines.R.id.next);

            nextButton.setOnClickListener(clickListener);
            backButton= v.findViewById(com.dorrolor.pickuplines.R.id.back);
            backButton.setOnClickListener(clickListener);
            copyButton = v.findViewById(com.dorrolor.pickuplines.R.id.copy);
            copyButton.setOnClickListener(clickListener);

        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }




        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflates the bar without attaching it, because the fragment manager adds the view to
            // its container.
            View v=inflater.inflate(
                    com.dorrolor.pickuplines.R.layout.showsms_top_actionbar,container, false);
            return v;
        }
    }
}
