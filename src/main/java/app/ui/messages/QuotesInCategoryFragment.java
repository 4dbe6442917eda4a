package app.ui.messages;

import android.app.ActivityOptions;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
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

import b.b.c.l;
import b.m.b.s0;
import b.q.a.a_2;

import com.activeandroid.Model;
import com.activeandroid.content.ContentProvider;
import com.dorrolor.pickuplines.activity.showSMSActivity;
import com.dorrolor.pickuplines.db.Messages;
import com.dorrolor.pickuplines.fragments.MessageFragment;

/**
 * A list of the messages in one category, loaded through a cursor loader.
 */

public class QuotesInCategoryFragment extends s0 implements
    b.q.a.a_2.a_3<Cursor> {

    /**
     * This field is static and reassigned in M and f, so all instances share the last value
     * written.
     */
    public static Uri categoryUri = Uri
            .parse("content://com.dorrolor.love.romance.com.dorrolor.pickuplines.providers.smscontentprovider/smscategory");
    public Context context;
    public SetupCallback host;
    public QuotesCursorAdapter adapter;
    public SharedPreferences prefs;
    public String categoryName;
    public int categoryId = 0;
    public int categoryType;
    public boolean twoPane;
    /**
     * f handles modes 0 to 3 and resets any other value to 1. "Sort all" sets 2 and "bookmark"
     * sets 3.
     */
    public int sortMode = 1;
    /**
     * The first visible row, updated on every scroll and stored per category as "pos_<id>".
     */
    public int scrollPosition = 0;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public QuotesInCategoryFragment() {

    }

    /**
     * Opens the tapped message in showSMSActivity with a shared-element transition on its text
     * view.
     */
    @Override
    public void K0(ListView l, View v, int position, long id) {
        Cursor cursor = ((Cursor) l.getItemAtPosition(position));

        // This local shadows the static categoryUri and leaves the static unchanged.
        Uri categoryUri = Uri
                .parse("content://com.dorrolor.love.romance.com.dorrolor.pickuplines.providers.smscontentprovider/smscategory/1");

        Bundle arguments = new Bundle();
        arguments.putString("uri", categoryUri.toString());
        // The bookmark position is passed only outside mode 3.
        if (sortMode != 3)
            arguments.putInt("cat_bookmark", position);

        arguments.putString("cat_name", categoryName);
        arguments.putInt("cat_id", categoryId);

        arguments.putInt("position", position);
        // Mode 3 lists every line of the category, so the line opens over that same list, not
        // over MessageFragment's favourites-only type 3.
        arguments.putInt("type", sortMode == 3 ? 2 : sortMode);
        MessageFragment fragment = new MessageFragment();
        fragment.A0(arguments);
        Intent detailIntent = new Intent(l(),
                showSMSActivity.class).putExtras(arguments);
        Bundle opts = ActivityOptions
                .makeSceneTransitionAnimation(l(),
                        v.findViewById(com.dorrolor.pickuplines.R.id.textDescription), "tMessage")
                .toBundle();
        H0(detailIntent, opts);
    }

    @Override
    public void M(Bundle savedInstanceState) {
        P = true;
        // host is assigned in P, so P must run before this.
        host.setup();
        b.b.c.a_2 actionBar = ((l) l())
                .y();
        actionBar.t(H(com.dorrolor.pickuplines.R.string.app_name));
        Bundle b = q;
        categoryType = b.getInt("type");
        categoryName = b.getString("cat_name");
        categoryUri = Uri
                .parse("content://com.dorrolor.love.romance.com.dorrolor.pickuplines.providers.smscontentprovider/quote");


        // The loader restarts only on a category change. categoryId starts at 0, so cat_id 5
        // triggers it on the first call.
        if (b.getInt("cat_id") != categoryId) {
            categoryId = b.getInt("cat_id");
            restartLoader();
        }

        twoPane = b.getBoolean("isTwoPane", false);

        // For example, category 5 with type 1 appends "/5/1" to the quote URI.
        categoryUri = Uri.parse(categoryUri.toString().concat("/" + categoryId + "/" + categoryType));
        if (savedInstanceState != null) {
            sortMode = savedInstanceState.getInt("msg");
        } else {
            // Without saved state, type 1 opens in mode 3 and every other type in mode 0.
            sortMode = (categoryType == 1) ? 3 : 0;
        }

        ((l) l()).y().s(categoryName);

        actionBar.n(true);

        if (!twoPane) {
            actionBar.q(true);
            actionBar.m(true);
        }


        // Saved state is read again here with a default of 1, overriding the value read above.
        if (savedInstanceState != null)
            sortMode = savedInstanceState.getInt("msg", 1);

        L0("Loading..!!");


        C0(true);

        // The from list names four columns but only two view ids are given; getView binds each row
        // itself.
        adapter = new QuotesCursorAdapter(l(),
            com.dorrolor.pickuplines.R.layout.quotes_in_category_row, null, new String[]{
            "_id", "category",
            "pickup", "fav"},
            new int[]{com.dorrolor.pickuplines.R.id.category_count, com.dorrolor.pickuplines.R.id.category_name},
            0);

        N0(false, true);

        M0(adapter);


        J0();
        // Registered again below; both calls set the same listener.
        k0.setOnCreateContextMenuListener(this);


        J0();
        // A hint of 0 is transparent, so rows keep their own background while scrolling.
        k0.setCacheColorHint(0);


        J0();
        k0.setDivider(D().getDrawable(
            com.dorrolor.pickuplines.R.drawable.divider));


        J0();
        k0.setDividerHeight(1);

        J0();
        k0.setFastScrollEnabled(true);

        J0();
        k0.setOnCreateContextMenuListener(this);

        // sortMode travels as "version", but f reads the field, not the args.
        Bundle bundle = new Bundle();
        bundle.putInt("version", sortMode);
        J0();
        k0.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView arg0, int arg1) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                scrollPosition = firstVisibleItem;
            }
        });
        // restartLoader uses the same loader id, so both calls address this loader.
        a_2.b(l()).c(
            AppConstants.QUOTES_LOADER_ID, bundle, this);

    }

    /**
     * Every mode from 0 to 3 queries this category's Messages rows, newest _id first. The URI
     * update lands only in the static field.
     */
    @Override
    public b.q.b.c_2<Cursor> f(int id, Bundle args) {
        String logMessage = getClass().getSimpleName() + ":in QuotesInsideCat: uri->"
            + categoryUri;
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
                    Uri messages = ContentProvider.createUri(Messages.class, null);
                    return new b.q.b.b_2(l(), messages, null, "category = ?",
                        new String[]{String.valueOf(categoryId)}, "_id DESC");
                }
                Uri allMessages = ContentProvider.createUri(Messages.class, null);
                return new b.q.b.b_2(l(), allMessages, null, "category = ?",
                    new String[]{String.valueOf(categoryId)}, "_id DESC");
            case 3:
                categoryUri = Uri
                    .parse("content://com.dorrolor.love.romance.com.dorrolor.pickuplines.providers.smscontentprovider/quote");
                categoryUri = Uri.parse(categoryUri.toString().concat(
                    "/" + categoryId + "/" + sortMode));

                Uri messages = ContentProvider.createUri(Messages.class, null);
                return new b.q.b.b_2(l(), messages, null, "category = ? ",
                    new String[]{String.valueOf(categoryId)}, "_id DESC");
            // An unknown mode resets to 1 and falls back to a loader on the current categoryUri
            // with no selection.
            default:
                sortMode = 1;
                break;
        }

        // Otherwise use the default Loader constructor.
        return new b.q.b.b_2(l(), categoryUri, null, null,
            null, null);

    }

    @Override
    public void e(b.q.b.c_2<Cursor> loader, Cursor data) {
        onCursorLoaded(data);
    }

    /**
     * The adapter gets the cursor even when L() is false; only the display updates stop there.
     */
    public void onCursorLoaded(Cursor c) {
        adapter.h(c);
        if (!L())
            return;

        // the list is shown with animation once the fragment state has reached 7
        boolean isRev = l_2 >= 7;
        getClass().getSimpleName();
        c.getCount();
        if (isRev) {
            N0(true, true);
        } else {
            N0(true, false);
        }
        // An empty result replaces "Loading..!!" with "Empty".
        if (c.getCount() == 0) {
            L0("Empty");
        }

        // Category 0 never stores or restores a scroll position.
        if (categoryId != 0) {
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(l());
            int savedPos = sharedPrefs.getInt("pos_" + this.categoryId, 0);
            J0();
            k0.setSelection(savedPos);

        }
    }

    @Override
    public void P(Context context) {
        super.P(context);
        this.context = context;
        // The host context must implement SetupCallback, or this cast throws ClassCastException.
        host = (SetupCallback) context;
    }

    @Override
    public void g(
        b.q.b.c_2<Cursor> loader) {
        // Clears the adapter's cursor, including the copy kept in its own field.
        adapter.h(null);
    }

    @Override
    public void X() {
        super.X();
        // Position 0 is saved too, so scrolling back to the top replaces the earlier stored value.
        if (categoryId != 0) {
            // apply writes asynchronously here, while R uses a blocking commit.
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

        // Cleared first, so the read toggle is the only item shown.
        menu.clear();

        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) cmi;
        Cursor c = adapter.m;

        if (c == null || info == null)
            return;

        c.moveToPosition(info.position);
        // Read 1 offers "Mark Unread"; any other value offers "Mark Read".
        int read = c.getInt(c.getColumnIndex("Read"));
        if (read == 1)
            menu.add("Mark Unread");
        else
            menu.add("Mark Read");

    }

    @Override
    public boolean R(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        Cursor c = adapter.m;

        if (c == null || info == null)
            return false;

        c.moveToPosition(info.position);
        ContentValues values = new ContentValues();
        int messageId = c.getInt(c.getColumnIndex("_id"));
        int read = c.getInt(c.getColumnIndex("Read"));
        if (read == 1)
            values.put("Read", 0);
        else
            values.put("Read", 1);


        // The row is loaded by its _id, and a save result above 0 is required before the position
        // is stored.
        Model model = Model.load(Messages.class, messageId);
        ((Messages) model).Read = values.getAsInteger("Read");
        if (model.save() > 0
            && categoryId != 0
            && scrollPosition != 0) {
            prefs.edit()
                .putInt("pos_" + this.categoryId, scrollPosition)
                .commit();
            Log.w("5klovequotes", getClass().getSimpleName() + ":saved position;" + scrollPosition);
        }

        // Returns false whether or not the save succeeded.
        return false;
    }

    public final void restartLoader() {
        // context must be the activity stored in P, or this cast fails.
        b.q.a.a_2.b((l) context).d(
            AppConstants.QUOTES_LOADER_ID, null, this);
    }

    @Override
    public void S(Bundle savedInstanceState) {
        super.S(savedInstanceState);

        // X and R read prefs, so this has to run before either of them.
        prefs = PreferenceManager.getDefaultSharedPreferences(l());
    }

    @Override
    public void V(Menu menu, MenuInflater inflater) {
        inflater.inflate(com.dorrolor.pickuplines.R.menu.menu_in_cat_list, menu);
    }

    @Override
    public boolean e0(MenuItem item) {
        // Always returns false, including for the sort and home items.
        boolean isFilteringAll = false;
        switch (item.getItemId()) {

            case com.dorrolor.pickuplines.R.id.action_sort_all:
            case com.dorrolor.pickuplines.R.id.action_sort_bookmark:
                switch (item.getItemId()) {
                    case com.dorrolor.pickuplines.R.id.action_sort_all:
                        sortMode = 2;
                        break;
                    case com.dorrolor.pickuplines.R.id.action_sort_bookmark:
                        sortMode = 3;
                        break;
                }
                restartLoader();

                break;
            case android.R.id.home:
                l().t().W();
        }

        return isFilteringAll;

    }

    @Override
    public void l0(Bundle outState) {
        // Stored under "msg", the key M reads back. "cat" is written, but M takes the id from
        // arguments.
        outState.putInt("msg", sortMode);
        outState.putInt("cat", categoryId);
    }

    @Override
    public void o0(View view, Bundle savedInstanceState) {
        J0();
    }
}
