// Stand-in for the ORM's content provider: serves each model table as content://<package>/<table>, queried
// with the caller's projection, selection, arguments and order; changes to a table notify its uri.
package com.activeandroid.content;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.annotation.Table;

public class ContentProvider extends android.content.ContentProvider {

    @Override
    public boolean onCreate() {
        // Nothing is set up here, unlike ActiveAndroid's provider, which starts the ORM from this
        // method before serving any uri.
        return true;
    }

    /** The uri of the model's table, or of one row when an id is given; the authority is the app's package. */
    public static Uri createUri(Class<? extends Model> type, Long id) {
        Uri uri = new Uri.Builder().scheme("content").authority(Cache.getContext().getPackageName())
                .appendPath(type.getAnnotation(Table.class).name()).build();
        return id == null ? uri : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        Cursor cursor = Cache.openDatabase().query('"' + uri.getPathSegments().get(0) + '"', projection,
                selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/" + uri.getAuthority() + "." + uri.getPathSegments().get(0);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserts throw in this stub, while ActiveAndroid's provider writes the values into the
        // table named by the uri; update and delete below throw in the same way.
        throw new UnsupportedOperationException("the app writes through Model.save()");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the app writes through Model.save()");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the app writes through Model.save()");
    }
}
