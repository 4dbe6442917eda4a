package app.category.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;

import com.activeandroid.Cache;

import events.core.hub.EventHub;

/**
 * Loads the category list from the database in a background thread
 * and posts it to {@link EventHub}, which keeps it as the latest
 * event of its type.
 */
public class CategoryLoadTask extends AsyncTask<Integer, Void, Cursor> {

    public CategoryLoadTask(SharedPreferences cache, Context context) {}
    @Override
    public Cursor doInBackground(Integer... integers) {
        Cursor cursor = null;
        if (!isCancelled()) {
            int filter = integers[0];
            // 0 counts all lines per category, any other value only the favourites
            if (filter == 0) {
                // The self-join matches each line to itself, so quote_count is the number of lines
                // in each category.
                cursor =  Cache.openDatabase().rawQuery("select c._id as CategoryId, q1._id as _id, c.description as Description, count(q2.Category) as quote_count,  c.cat_name as Category  from pickup q1 inner join category c on (q1.category = c._id) inner join pickup q2 on (q1._id = q2._id) group by c.category ", null);
            } else {
                cursor = Cache.openDatabase().rawQuery("select c._id as CategoryId, q1._id as _id, c.description as Description, count(q1._id) as quote_count, c.cat_name as Category  from pickup q1 inner join category c on (q1.category = c._id) where q1.fav = 1  group by c.Category ", null);
            }
        }
        return cursor;
    }

    @Override
    public void onPostExecute(Cursor cursor) {
        super.onPostExecute(cursor);
        EventHub store = EventHub.getInstance();
        CursorHolder holder = new CursorHolder(cursor);
        // The cache is keyed by class, so each load replaces the previous holder. The put is made
        // while holding the map's lock.
        synchronized (store.cache) {
            store.cache.put(holder.getClass(), holder);
        }
        // The holder is cached before it is published, so a subscriber that reads the cache finds
        // the new holder.
        store.publish(holder);
    }
}
