/*
 * Shows the lines of one category as a list and opens a tapped line in a detail activity. After
 * onAttach stores the host, onActivityCreated reads the category id, name and type from the
 * arguments, picks the starting sortMode, builds the list and adapter, and starts the shared
 * loader. onCreateLoader turns categoryId into a category filter on the Messages provider, and
 * onCursorLoaded swaps the result into the adapter and restores the saved scroll row. The first
 * visible row is kept per category in default preferences under "pos_<id>", written on destroy and
 * after a context-menu read toggle. The options menu changes sortMode and restarts the loader.
 */
package app.ui.messages;

import android.app.ActivityOptions;
import android.app.LoaderManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import app.ui.callbacks.AppConstants;
import app.ui.callbacks.SetupCallback;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.ListFragment;

import com.activeandroid.Model;
import com.activeandroid.content.ContentProvider;
import com.dorrolor.pickuplines.activity.showSMSActivity;
import com.dorrolor.pickuplines.db.Messages;
import com.dorrolor.pickuplines.fragments.MessageFragment;

/**
 * A list of the messages in one category, loaded through a cursor loader.
 */

public class QuotesInCategoryFragment extends ListFragment implements
    LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * This field is static and reassigned in onActivityCreated and onCreateLoader, so all instances
     * share the last value written.
     */
    public static Uri categoryUri = Uri
            .parse("content://com.dorrolor.love.romance.com.dorrolor.pickuplines.providers.smscontentprovider/smscategory");
    public Context context;
    public SetupCallback host;
    /**
     * Created in onActivityCreated; onCursorLoaded, onLoaderReset and the context menu all go
     * through it.
     */
    public QuotesCursorAdapter adapter;
    public SharedPreferences prefs;
    public String categoryName;
    /**
     * A value of 0 means no category: saving and restoring the position are both skipped for it.
     */
    public int categoryId = 0;
    /**
     * Taken from the "type" argument; type 1 starts the list in mode 3.
     */
    public int categoryType;
    public boolean twoPane;
    /**
     * onCreateLoader handles modes 0 to 3 and resets any other value to 1. "Sort all" sets 2 and
     * "bookmark" sets 3.
     */
    public int sortMode = 1;
    /**
     * The first visible row, updated by the scroll listener and stored per category.
     */
    public int scrollPosition = 0;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public QuotesInCategoryFragment() {

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Cursor cursor = ((Cursor) l.getItemAtPosition(position));

        // This local hides the static field and always points at category 1 of the category path.
        Uri categoryUri = Uri
                .parse("content://com.dorrolor.love.romance.com.dorrolor.pickuplines.providers.smscontentprovider/smscategory/1");

        Bundle arguments = new Bundle();
        arguments.putString("uri", categoryUri.toString());
        // In mode 3 no "cat_bookmark" is passed.
        if (sortMode != 3)
            arguments.putInt("cat_bookmark", position);

        arguments.putString("cat_name", categoryName);
        arguments.putInt("cat_id", categoryId);

        arguments.putInt("position", position);
        // Mode 3 lists every line of the category, so the line opens over that same list, not
        // over MessageFragment's favourites-only type 3.
        arguments.putInt("type", sortMode == 3 ? 2 : sortMode);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(arguments);
        // The same bundle is copied into the Intent as extras.
        Intent detailIntent = new Intent(requireActivity(),
                showSMSActivity.class).putExtras(arguments);
        // The row's text view is the shared element under the transition name "tMessage", so the
        // animation needs a view with the same name on the detail screen.
        Bundle opts = ActivityOptions
                .makeSceneTransitionAnimation(requireActivity(),
                        v.findViewById(com.dorrolor.pickuplines.R.id.textDescription), "tMessage")
                .toBundle();
        startActivity(detailIntent, opts);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // host is assigned in onAttach, so onAttach must run before this.
        host.setup();
        // The title is always the app name; the category name goes in the subtitle set below.
        ActionBar actionBar = requireActivity().getSupportActionBar();
        actionBar.setTitle(getString(com.dorrolor.pickuplines.R.string.app_name));
        Bundle b = mArguments;
        categoryType = b.getInt("type");
        categoryName = b.getString("cat_name");
        categoryUri = Uri
                .parse("content://com.dorrolor.love.romance.com.dorrolor.pickuplines.providers.smscontentprovider/quote");


        // categoryId starts at 0, so on a first run any nonzero cat_id restarts the loader here,
        // before sortMode, twoPane and the adapter are set.
        if (b.getInt("cat_id") != categoryId) {
            categoryId = b.getInt("cat_id");
            restartLoader();
        }

        twoPane = b.getBoolean("isTwoPane", false);

        // Example: with cat_id 7 and type 2, the static URI ends in "/quote/7/2".
        categoryUri = Uri.parse(categoryUri.toString().concat("/" + categoryId + "/" + categoryType));
        if (savedInstanceState != null) {
            sortMode = savedInstanceState.getInt("msg");
        } else {
            // Type 1 starts in mode 3; any other type starts in mode 0.
            sortMode = (categoryType == 1) ? 3 : 0;
        }

        requireActivity().getSupportActionBar().setSubtitle(categoryName);

        actionBar.setDisplayShowTitleEnabled(true);

        // In the two-pane layout no up arrow is shown.
        if (!twoPane) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }


        // If the saved state lacks "msg", the read above gives 0 and this one gives 1, so 1 wins.
        if (savedInstanceState != null)
            sortMode = savedInstanceState.getInt("msg", 1);

        // This text shows until onCursorLoaded replaces it with "Empty" for a result with no rows.
        setEmptyText("Loading..!!");


        setHasOptionsMenu(true);

        // The null cursor is replaced later through swapCursor in onCursorLoaded.
        adapter = new QuotesCursorAdapter(requireActivity(),
            com.dorrolor.pickuplines.R.layout.quotes_in_category_row, null, new String[]{
            "_id", "category",
            "pickup", "fav"},
            new int[]{com.dorrolor.pickuplines.R.id.category_count, com.dorrolor.pickuplines.R.id.category_name},
            0);

        // The list starts hidden behind the progress indicator; onCursorLoaded shows it again.
        setListShown(false, true);

        setListAdapter(adapter);


        // ensureList is called before each mList access so that the field is bound to the list
        // view.
        ensureList();
        mList.setOnCreateContextMenuListener(this);


        ensureList();
        // A cache colour hint of 0 makes the list draw its scroll cache with a transparent
        // background.
        mList.setCacheColorHint(0);


        ensureList();
        mList.setDivider(getResources().getDrawable(
            com.dorrolor.pickuplines.R.drawable.divider));


        ensureList();
        // Divider height is in pixels, so 1 gives one pixel on every density.
        mList.setDividerHeight(1);

        ensureList();
        mList.setFastScrollEnabled(true);

        ensureList();
        mList.setOnCreateContextMenuListener(this);

        // sortMode travels as "version", but onCreateLoader reads the field, not the args.
        Bundle bundle = new Bundle();
        bundle.putInt("version", sortMode);
        ensureList();
        // Only the first visible row is recorded; onDestroy and the context-menu save store it per
        // category.
        mList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView arg0, int arg1) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                scrollPosition = firstVisibleItem;
            }
        });
        // This uses the same loader id as restartLoader, so both act on one loader; if
        // restartLoader already ran above, initLoader keeps that loader and only attaches this
        // fragment as its callbacks.
        requireActivity().getLoaderManager().initLoader(
            AppConstants.QUOTES_LOADER_ID, bundle, this);

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String logMessage = getClass().getSimpleName() + ":in QuotesInsideCat: uri->"
            + categoryUri;
        // Each mode from 0 to 3 also rewrites the static categoryUri to the quote path plus
        // "/categoryId/sortMode", for example "/7/2".
        switch (sortMode) {
            case 0:
            case 1:
            case 2:
                categoryUri = Uri
                    .parse("content://com.dorrolor.love.romance.com.dorrolor.pickuplines.providers.smscontentprovider/quote");
                categoryUri = Uri.parse(categoryUri.toString().concat(
                    "/" + categoryId + "/" + sortMode));
                String selectSmsQuery = (sortMode == 0 || sortMode == 1) ? categoryId
                    + "" : null;
                if (selectSmsQuery != null) {
                    // The query runs against the Messages table's provider URI, limited to rows
                    // whose category equals categoryId, with the newest id first.
                    Uri messages = ContentProvider.createUri(Messages.class, null);
                    return new CursorLoader(requireActivity(), messages, null, "category = ?",
                        new String[]{String.valueOf(categoryId)}, "_id DESC");
                }
                Uri allMessages = ContentProvider.createUri(Messages.class, null);
                return new CursorLoader(requireActivity(), allMessages, null, "category = ?",
                    new String[]{String.valueOf(categoryId)}, "_id DESC");
            case 3:
                categoryUri = Uri
                    .parse("content://com.dorrolor.love.romance.com.dorrolor.pickuplines.providers.smscontentprovider/quote");
                categoryUri = Uri.parse(categoryUri.toString().concat(
                    "/" + categoryId + "/" + sortMode));

                // Mode 3 uses the same category filter and order as the other modes.
                Uri messages = ContentProvider.createUri(Messages.class, null);
                return new CursorLoader(requireActivity(), messages, null, "category = ? ",
                    new String[]{String.valueOf(categoryId)}, "_id DESC");
            // Any other value is reset to 1, and the loader then uses the last categoryUri with no
            // selection or sort order.
            default:
                sortMode = 1;
                break;
        }

        // Otherwise use the default Loader constructor.
        return new CursorLoader(requireActivity(), categoryUri, null, null,
            null, null);

    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        onCursorLoaded(data);
    }

    /**
     * The adapter gets the cursor even when isAdded() is false; only the display updates stop
     * there.
     */
    public void onCursorLoaded(Cursor c) {
        adapter.swapCursor(c);
        if (!isAdded())
            return;

        // the list is shown with animation once the fragment is resumed
        boolean isResumed = mState >= RESUMED;
        getClass().getSimpleName();
        c.getCount();
        if (isResumed) {
            setListShown(true, true);
        } else {
            setListShown(true, false);
        }
        // A result with no rows replaces "Loading..!!" with "Empty".
        if (c.getCount() == 0) {
            setEmptyText("Empty");
        }

        // Example: categoryId 7 restores the row stored under "pos_7", or the top of the list when
        // nothing was stored.
        if (categoryId != 0) {
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(requireActivity());
            int savedPos = sharedPrefs.getInt("pos_" + this.categoryId, 0);
            ensureList();
            mList.setSelection(savedPos);

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host activity must implement SetupCallback, or this cast throws ClassCastException.
        host = (SetupCallback) context;
    }

    @Override
    public void onLoaderReset(
        Loader<Cursor> loader) {
        // Clears the adapter's cursor.
        adapter.swapCursor(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Position 0 is saved too, so scrolling back to the top replaces the earlier stored value.
        if (categoryId != 0) {
            // apply writes asynchronously here, while onContextItemSelected uses a blocking commit.
            prefs.edit()
                .putInt("pos_" + this.categoryId, scrollPosition)
                .apply();
            Log.w("5klovequotes", this.getClass().getSimpleName() + ":saved position;" + scrollPosition);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view,
                                    ContextMenu.ContextMenuInfo cmi) {
        super.onCreateContextMenu(menu, view, cmi);

        // Clearing the menu leaves a single read-toggle item for the row.
        menu.clear();

        // The cast expects the menu to come from the list, which supplies AdapterContextMenuInfo.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) cmi;
        Cursor c = adapter.getCursor();

        if (c == null || info == null)
            return;

        c.moveToPosition(info.position);
        // The cursor must have a "Read" column: a value of 1 offers "Mark Unread", and any other
        // value offers "Mark Read".
        int read = c.getInt(c.getColumnIndex("Read"));
        if (read == 1)
            menu.add("Mark Unread");
        else
            menu.add("Mark Read");

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        Cursor c = adapter.getCursor();

        if (c == null || info == null)
            return false;

        // Positions the cursor on the long-pressed row so that the id and Read values belong to
        // it.
        c.moveToPosition(info.position);
        ContentValues values = new ContentValues();
        int messageId = c.getInt(c.getColumnIndex("_id"));
        int read = c.getInt(c.getColumnIndex("Read"));
        // The flag toggles: Read 1 becomes 0, and any other value becomes 1.
        if (read == 1)
            values.put("Read", 0);
        else
            values.put("Read", 1);


        // The change is written through the Messages model loaded by its _id, not through the
        // cursor.
        Messages model = Model.load(Messages.class, messageId);
        model.Read = values.getAsInteger("Read");
        // The position is stored only after a positive save result, for a real category and a list
        // that has been scrolled.
        if (model.save() > 0
            && categoryId != 0
            && scrollPosition != 0) {
            prefs.edit()
                .putInt("pos_" + this.categoryId, scrollPosition)
                .commit();
            Log.w("5klovequotes", getClass().getSimpleName() + ":saved position;" + scrollPosition);
        }

        // Always returns false, so normal menu processing continues after this handler.
        return false;
    }

    /**
     * Passes no arguments, so onCreateLoader takes everything from the fields.
     */
    public final void restartLoader() {
        // context must be the activity stored in onAttach, or this cast fails.
        ((AppCompatActivity) context).getLoaderManager().restartLoader(
            AppConstants.QUOTES_LOADER_ID, null, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onDestroy and onContextItemSelected read prefs, so this has to run before either of them.
        prefs = PreferenceManager.getDefaultSharedPreferences(requireActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(com.dorrolor.pickuplines.R.menu.menu_in_cat_list, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isFilteringAll = false;
        switch (item.getItemId()) {

            case com.dorrolor.pickuplines.R.id.action_sort_all:
            case com.dorrolor.pickuplines.R.id.action_sort_bookmark:
                // The inner switch tells apart the two sort items that share the outer case.
                switch (item.getItemId()) {
                    case com.dorrolor.pickuplines.R.id.action_sort_all:
                        sortMode = 2;
                        break;
                    case com.dorrolor.pickuplines.R.id.action_sort_bookmark:
                        sortMode = 3;
                        break;
                }
                // Restarting makes onCreateLoader run again with the new sortMode.
                restartLoader();

                break;
            case android.R.id.home:
                // Up pops the fragment back stack instead of finishing the activity.
                requireActivity().getSupportFragmentManager().popBackStack();
        }

        // Returns false for every item, whether it was handled or not.
        return isFilteringAll;

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored under "msg", the key onActivityCreated reads back. "cat" is written, but
        // onActivityCreated takes the id from arguments.
        outState.putInt("msg", sortMode);
        outState.putInt("cat", categoryId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binds mList as soon as the view exists, before onActivityCreated configures it.
        ensureList();
    }
}
