/*
 * Lists quote categories in a ListView and opens the chosen category's quotes. Cursors reach the
 * CategoryAdapter by three routes: a CursorHolder event from EventHub, loader results, and the raw
 * SQL that sortCategories runs for the all and favourites menu items. Setup follows the fragment
 * lifecycle: onAttach stores the host context and its callbacks, onCreateView finds the views, and
 * onActivityCreated builds the adapter and starts CategoryLoadTask. A tap branches on the row's
 * numeric CategoryId and leads to the nickname screen, another installed app or its store page, or
 * a QuotesInCategoryFragment. In two-pane mode the first category opens in the detail pane
 * whenever a cursor arrives.
 */
package com.dorrolor.pickuplines.view;

import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentTransaction;

import com.activeandroid.Cache;
import com.activeandroid.content.ContentProvider;
import com.dorrolor.pickuplines.R;
import com.dorrolor.pickuplines.activity.NickNameSMSActivity;
import com.dorrolor.pickuplines.db.Category;

import app.category.ui.CategoryAdapter;
import app.ui.callbacks.CompletionCallback;
import app.shared.core.callbacks.QuotesCallback;
import app.ui.callbacks.SetupCallback;
import app.category.data.CategoryLoadTask;
import app.category.data.CursorHolder;
import events.core.hub.EventHub;
import app.ui.messages.QuotesInCategoryFragment;
import app.shared.core.model.CategoryColumns;

public class SMSCategoryListFragment extends Fragment implements LoaderManager.LoaderCallbacks, AdapterView.OnItemClickListener {
    /**
     * onCreateLoader uses this URI for any sortMode other than 0 or 1.
     */
    public static final Uri smsCategoryUri = Uri.parse("content://com.dorrolor.love.romance.com.dorrolor.pickuplines.providers.smscontentprovider/smscategory");
    /**
     * Queried with the Bookmark=? selection when sortMode is 1.
     */
    public static final Uri smsRatingUri = Uri.parse("content://com.dorrolor.love.romance.com.dorrolor.pickuplines.providers.smscontentprovider/rating/1");
    /**
     * Static, set in onAttach and overwritten on every attach; it serves as the context for the
     * connectivity check, the loaders, the nickname dialog and the package manager.
     */
    public static Context appContext;
    public boolean isTwoPane;
    /**
     * The host cast in onAttach; onComplete is called once in each onActivityCreated.
     */
    public CompletionCallback adController;
    public ListView listView;
    public CategoryAdapter categoryAdapter;
    /**
     * 0 lists all categories and 1 only favourites. The loader in onCreateLoader resets any other
     * value to 0.
     */
    public int sortMode = 0;
    /**
     * likeLayout is hidden when category 1002 or a regular category opens; networkLayout is hidden
     * when setup finds no connected network.
     */
    public LinearLayout likeLayout, networkLayout;
    /**
     * setup is called just before a regular category opens.
     */
    public SetupCallback navigator;
    public QuotesCallback quotesCallback;
    public SharedPreferences preferences;

    /**
     * Handles loader results; unlike onEventMainThread it does not call notifyDataSetChanged.
     */
    public void onCursorLoaded(Cursor cursor) {
        categoryAdapter.swapCursor(cursor);
        if (isTwoPane) {
            // Message 2 opens the first category in the detail pane; it runs later on the
            // handler's Looper, after this swap has finished.
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Created while the fragment is constructed, so it uses that thread's Looper; only message 2
     * is acted on.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 2) {
                CategoryAdapter sca = (CategoryAdapter) listView.getAdapter();
                Cursor cursor = sca.getCursor();
                // Precondition: the cursor has at least one row, because the column reads follow
                // moveToFirst with no check. The first row becomes the default detail.
                cursor.moveToFirst();
                Uri uri = Uri.parse("content://com.dorrolor.love.romance.com.dorrolor.pickuplines.providers.smscontentprovider/smscategory/1");
                Bundle args = new Bundle();
                args.putString("uri", uri.toString());
                // CategoryId is read as text and parsed, so a non-numeric value throws
                // NumberFormatException; the Category column fills both cat_bookmark and cat_name.
                args.putInt("cat_id", Integer.parseInt(cursor.getString(cursor.getColumnIndex("CategoryId"))));
                args.putString("cat_bookmark", cursor.getString(cursor.getColumnIndex("Category")));
                args.putString("cat_name", cursor.getString(cursor.getColumnIndex("Category")));
                args.putInt("type", sortMode);
                args.putBoolean("isTwoPane", isTwoPane);
                Fragment fragment = new QuotesInCategoryFragment();
                fragment.setArguments(args);
                FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // No back stack entry is added, so Back does not step through this automatic
                // default.
                fragmentTransaction.replace(R.id.category_detail_container, fragment, "QuotesInsideCatFragment");
                fragmentTransaction.commit();
            }
            // Returning false lets the Handler go on to its own handleMessage, which the base
            // class leaves empty.
            return false;
        }
    });

    /**
     * Runs the query on the calling thread and swaps the result straight into the adapter,
     * bypassing the loader; any type other than 0 takes the favourites branch.
     */
    public final void sortCategories(int type) {
        this.sortMode = type;
        Bundle args = new Bundle();
        args.putInt("type", sortMode);

        if (this.sortMode == 0) {
            // The self-join on equal _id pairs each pickup row with itself, so count(q2.Category)
            // is the number of pickup rows in each category. Example: a category with 3 pickup
            // rows, 1 of them with fav = 1, shows 3 here and 1 in the favourites query.
            Cursor cursor = Cache.openDatabase().rawQuery("select c._id as CategoryId, q1._id as _id, " +
                            "c.description as Description, count(q2.Category) as quote_count, " +
                            " c.cat_name as Category " +
                            " from pickup q1 inner join category c on (q1.category = c._id) " +
                            "inner join pickup q2 on (q1._id = q2._id) " +
                            "group by c.category ",
                    null);
            categoryAdapter.swapCursor(cursor);
        } else {
            // The fav = 1 filter runs before grouping, so a category with no favourite rows does
            // not appear at all.
            Cursor cursor = Cache.openDatabase().rawQuery("select c._id as CategoryId, q1._id as _id, " +
                            "c.description as Description, count(q1._id) as quote_count, c.cat_name as Category " +
                            " from pickup q1 inner join category c on (q1.category = c._id) where q1.fav = 1 " +
                            " group by c.Category ",
                    null);
            categoryAdapter.swapCursor(cursor);
        }
        categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses the static appContext that onAttach set before this method runs.
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isNetworkConnected = activeNetwork != null && activeNetwork.isConnected();
        // networkLayout stays visible only when an active network reports itself connected.
        if (!isNetworkConnected) {
            networkLayout.setVisibility(View.GONE);
        }
        adController.onComplete();
        // Built with a null cursor, so the list stays empty until a cursor is swapped in.
        categoryAdapter = new CategoryAdapter(requireActivity(), R.layout.category_row, null, CategoryColumns.projection, new int[]{R.id.category_count, R.id.category_name}, 0);
        preferences = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        preferences.getBoolean("isGAccess", false);
        // When present, the type argument picks the starting list mode; without arguments sortMode
        // keeps its current value.
        if (this.mArguments != null) {
            this.sortMode = this.mArguments.getInt("type", 0);
        }

        ActionBar actionBar = requireActivity().getSupportActionBar();
        actionBar.setTitle(getString(R.string.omg_facts));
        actionBar.setSubtitle(null);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        // Needed for the framework to call onCreateOptionsMenu and onOptionsItemSelected on this
        // fragment.
        setHasOptionsMenu(true);
        listView.setAdapter(this.categoryAdapter);
        listView.setDivider(null);
        listView.setOnCreateContextMenuListener(this);
        listView.setCacheColorHint(0);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        Log.w("5klovequotes", "Calling in background");

        // Load the categories in the background
        new CategoryLoadTask(preferences, appContext).execute(0);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (preferences != null) {
            preferences.getBoolean("isGAccess", false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        appContext = context;
        // Each cast throws ClassCastException unless the host implements SetupCallback,
        // CompletionCallback and QuotesCallback.
        navigator = (SetupCallback) context;
        adController = (CompletionCallback) context;
        quotesCallback = (QuotesCallback) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // The shortcuts menu exists only in single-pane mode, and onOptionsItemSelected also
        // ignores every item in two-pane mode.
        if (!this.isTwoPane) {
            menuInflater.inflate(R.menu.shortcuts, menu);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The views are looked up here and kept in fields, so onActivityCreated, which runs later,
        // can configure them.
        View view = layoutInflater.inflate(R.layout.fragment_category_list, viewGroup, false);
        listView = view.findViewById(R.id.listView);
        // The click listener is attached before any adapter exists; onItemClick runs only once
        // rows are shown.
        listView.setOnItemClickListener(this);
        likeLayout = view.findViewById(R.id.likeLayout);
        networkLayout = view.findViewById(R.id.networkLayout);
        return view;
    }

    @Override
    public void onLoadFinished(Loader cLoader, Object cursor) {
        // The result arrives typed as Object and must be a Cursor for this cast.
        onCursorLoaded((Cursor) cursor);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every path returns false, leaving the event unconsumed so that other handlers are still
        // offered it.
        if (this.isTwoPane) {
            return false;
        }
        switch (menuItem.getItemId()) {
            case R.id.action_sort_all:
                sortCategories(0);
                break;
            case R.id.action_sort_bookmark:
                sortCategories(1);
                break;
            case R.id.privacy:
                // Opens the privacy policy page in whichever app handles VIEW for that web
                // address.
                Intent privacy = new Intent("android.intent.action.VIEW", Uri.parse("https://app-site.example/privacy_policy/"));
                startActivity(privacy, null);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * The loader id and bundle are ignored; sortMode alone chooses the query.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        CursorLoader loader;
        switch (sortMode) {
            case 0:
                // Mode 0 reads the Category table through ActiveAndroid's content provider URI,
                // with no projection, selection or sort order.
                loader = new CursorLoader(appContext, ContentProvider.createUri(Category.class, null), null, null, null, null);
                break;
            case 1:
                // Mode 1 passes the selection Bookmark=? with the single argument "1".
                loader = new CursorLoader(appContext, smsRatingUri, null, "Bookmark=?", new String[]{String.valueOf(1)}, null);
                break;
            default:
                sortMode = 0;
                loader = new CursorLoader(appContext, smsCategoryUri, null, null, null, null);
                break;
        }
        return loader;
    }

    @Override
    public void onLoaderReset(Loader cLoader) {
        // Swapping in null removes the adapter's reference to the loader's cursor.
        categoryAdapter.swapCursor(null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("msg", this.sortMode);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop, so CursorHolder events reach this fragment only while it is started.
        EventHub.getInstance().register(this);
    }

    @Override
    public void onStop() {
        EventHub.getInstance().unregister(this);
        super.onStop();
    }

    /**
     * Takes the cursor carried by a CursorHolder event from EventHub; like onCursorLoaded, it also
     * opens the first category in two-pane mode.
     */
    public void onEventMainThread(CursorHolder holder) {

        Cursor cursor = holder.cursor;
        categoryAdapter.swapCursor(cursor);
        Log.w("5klovequotes", "do in onPostExecute");
        categoryAdapter.notifyDataSetChanged();
        if (isTwoPane) {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter returns its cursor at the tapped row; the dialog listeners below read from
        // this same cursor object later, when a button is tapped.
        final Cursor item = (Cursor) parent.getItemAtPosition(position);
        // Every branch that passes a uri uses this same fixed URI; cat_id is what identifies the
        // category.
        final Uri uri = Uri.parse("content://com.dorrolor.love.romance.com.dorrolor.pickuplines.providers.smscontentprovider/smscategory/1");
        Fragment fragment;
        // The parsed id chooses the branch: 1000, 1001 and 1002 are special rows, and every other
        // id opens the quotes list.
        switch (Integer.parseInt(item.getString(item.getColumnIndex("CategoryId")))) {
            case 1000: // nickname category
                // In favourites mode the nickname screen opens directly with type 3 and no dialog.
                if (this.sortMode == 1) {
                    Bundle args4 = new Bundle();
                    args4.putString("uri", uri.toString());
                    args4.putString("cat_name", item.getString(item.getColumnIndex("Category")));
                    Log.e("5klovequotes", " > alex > cat id > " + Integer.parseInt(item.getString(item.getColumnIndex("CategoryId"))));
                    args4.putInt("cat_id", Integer.parseInt(item.getString(item.getColumnIndex("CategoryId"))));
                    args4.putInt("type", 3);
                    args4.putInt("position", 0);
                    Intent intent1 = new Intent(requireActivity(), NickNameSMSActivity.class).putExtras(args4);
                    startActivity(intent1, null);
                } else {
                    // Otherwise a dialog asks which list to open, built on the context stored in
                    // onAttach.
                    AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
                    builder.mParams.mTitle = "Nick Name Category";
                    builder.mParams.mMessage = "Do you want a nickname for your girlfriend or boyfriend?";
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Bundle args = new Bundle();
                            args.putString("uri", uri.toString());
                            args.putString("cat_name", item.getString(item.getColumnIndex("Category")));
                            Log.e("5klovequotes", " > alex > cat id > " + Integer.parseInt(item.getString(item.getColumnIndex("CategoryId"))));
                            args.putInt("cat_id", Integer.parseInt(item.getString(item.getColumnIndex("CategoryId"))));
                            // GF gives type 1 and BF type 0. Either becomes 3 if sortMode is 1
                            // when the button is tapped, which can happen only if sortMode changed
                            // while the dialog was open.
                            args.putInt("type", 1);
                            if (SMSCategoryListFragment.this.sortMode == 1) {
                                args.putInt("type", 3);
                            }
                            args.putInt("position", 0);
                            Intent intent2 = new Intent(SMSCategoryListFragment.this.requireActivity(), NickNameSMSActivity.class).putExtras(args);
                            SMSCategoryListFragment.this.startActivity(intent2, null);
                        }
                    };
                    builder.mParams.mPositiveButtonText = "For GF";
                    builder.mParams.mPositiveButtonListener = dialogClickListener;
                    DialogInterface.OnClickListener dialogClickListener2 = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Bundle args = new Bundle();
                            args.putString("uri", uri.toString());
                            args.putString("cat_name", item.getString(item.getColumnIndex("Category")));
                            Log.e("5klovequotes", " > alex > bf cat id > " + Integer.parseInt(item.getString(item.getColumnIndex("CategoryId"))));
                            // Overwritten two lines later. Example: with sortMode 0 the type ends
                            // at 0, and with sortMode 1 it ends at 3.
                            args.putInt("type", SMSCategoryListFragment.this.sortMode);
                            args.putInt("cat_id", Integer.parseInt(item.getString(item.getColumnIndex("CategoryId"))));
                            args.putInt("type", 0);
                            if (SMSCategoryListFragment.this.sortMode == 1) {
                                args.putInt("type", 3);
                            }
                            args.putInt("position", 0);
                            Intent intent2 = new Intent(SMSCategoryListFragment.this.requireActivity(), NickNameSMSActivity.class).putExtras(args);
                            SMSCategoryListFragment.this.startActivity(intent2, null);
                        }
                    };
                    builder.mParams.mNegativeButtonText = "For BF";
                    builder.mParams.mNegativeButtonListener = dialogClickListener2;
                    builder.create().show();
                    // Returns right after showing the dialog; the activity starts only from a
                    // button.
                    return;
                }
                return;
            case 1001: // opens the companion app or its store page
                // Asks the package manager for a launch intent for the package named in
                // love_package; when it returns null, a market details link for the same package
                // is used instead.
                Intent intent = appContext.getPackageManager().getLaunchIntentForPackage(getString(R.string.love_package));
                if (intent == null) {
                    intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(new StringBuilder().append("market://details?id=").append(getString(R.string.love_package)).toString()));
                }
                // The flag is added to whichever intent was chosen before it starts.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent, null);
                Bundle bundle = new Bundle();
                bundle.putString("item_name", "Open App");
                bundle.putString("item_id", "Banner");
                bundle.putString("destination", "Love Quotes App");
                return;
            case 1002:
                likeLayout.setVisibility(View.GONE);
                Bundle args = new Bundle();
                args.putString("item_name", "Open My Category");
                args.putString("item_id", "Banner");
                args.putString("destination", "Love Quotes App");
                Bundle args2 = new Bundle();
                args2.putString("uri", uri.toString());
                args2.putInt("cat_id", Integer.parseInt(item.getString(item.getColumnIndex("CategoryId"))));
                args2.putString("cat_bookmark", item.getString(item.getColumnIndex("Category")));
                args2.putString("cat_name", item.getString(item.getColumnIndex("Category")));
                // The current sortMode goes along as type, so the quotes list follows the list
                // mode.
                args2.putInt("type", this.sortMode);
                args2.putBoolean("isTwoPane", this.isTwoPane);
                // Unlike the default case, this is added to the back stack even in two-pane mode.
                fragment = new QuotesInCategoryFragment();
                fragment.setArguments(args2);
                FragmentManager fragmentManager1 = requireActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction1 = fragmentManager1.beginTransaction();
                fragmentTransaction1.addToBackStack(null);
                fragmentTransaction1.replace(this.isTwoPane ? R.id.category_detail_container : R.id.content_main_activity, fragment, "QuotesInsideCatFragment");
                fragmentTransaction1.commit();
                return;
            default:
                // setup runs before the quotes fragment is built, and only for regular categories.
                navigator.setup();
                likeLayout.setVisibility(View.GONE);
                Bundle args1 = new Bundle();
                args1.putString("uri", uri.toString());
                args1.putInt("cat_id", Integer.parseInt(item.getString(item.getColumnIndex("CategoryId"))));
                args1.putString("cat_bookmark", item.getString(item.getColumnIndex("Category")));
                args1.putString("cat_name", item.getString(item.getColumnIndex("Category")));
                args1.putInt("type", this.sortMode);
                args1.putBoolean("isTwoPane", this.isTwoPane);
                fragment = new QuotesInCategoryFragment();
                fragment.setArguments(args1);
                FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // In two-pane mode the detail pane is replaced with no back stack entry. In
                // single-pane mode the list itself is replaced, and the back stack entry lets Back
                // return to it.
                if (this.isTwoPane) {
                    fragmentTransaction.replace(R.id.category_detail_container, fragment, "QuotesInsideCatFragment");
                    fragmentTransaction.commit();
                    return;
                }
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.content_main_activity, fragment, "QuotesInsideCatFragment");
                fragmentTransaction.commit();
                return;
        }
    }
}
