// Stand-in for the ORM's content provider: serves each model table as content://<package>/<table>[/<id>].
package com.activeandroid.content;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.annotation.Table;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ContentProvider extends android.content.ContentProvider {
    /** Authority of the provider: the app's package, as declared in the manifest. */
    private static volatile String authority;
    /** Key column of each table handed out by createUri; "_id" when not known. */
    private static final Map<String, String> idColumns = new ConcurrentHashMap<>();

    @Override
    public boolean onCreate() {
        authority = getContext().getPackageName();
        return true;
    }

    public static Uri createUri(Class<? extends Model> type, Long id) {
        Table table = type.getAnnotation(Table.class);
        if (table == null) {
            throw new IllegalArgumentException(type.getName() + " has no @Table");
        }
        idColumns.put(table.name(), table.id());
        String host = authority;
        if (host == null && Cache.getContext() != null) {
            host = Cache.getContext().getPackageName();
        }
        Uri uri = new Uri.Builder().scheme("content").authority(host)
                .appendPath(table.name()).build();
        return id == null ? uri : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        String table = table(uri);
        Cursor cursor = database().query(quote(table), projection, where(uri, table, selection),
                args(uri, selectionArgs), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String kind = uri.getPathSegments().size() > 1 ? "vnd.android.cursor.item/" : "vnd.android.cursor.dir/";
        return kind + authority + "." + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        long rowId = database().insert(quote(table), null, values);
        if (rowId < 0) {
            return null;
        }
        Uri row = ContentUris.withAppendedId(new Uri.Builder().scheme(uri.getScheme())
                .authority(uri.getAuthority()).appendPath(table).build(), rowId);
        getContext().getContentResolver().notifyChange(row, null);
        return row;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = table(uri);
        int count = database().update(quote(table), values, where(uri, table, selection), args(uri, selectionArgs));
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = table(uri);
        int count = database().delete(quote(table), where(uri, table, selection), args(uri, selectionArgs));
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    private SQLiteDatabase database() {
        // Providers start before Application.onCreate; open the database here if nobody has yet.
        if (Cache.getContext() == null) {
            ActiveAndroid.initialize(getContext());
        }
        return Cache.openDatabase();
    }

    private static String table(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.isEmpty() || segments.size() > 2) {
            throw new IllegalArgumentException("unknown uri " + uri);
        }
        return segments.get(0);
    }

    /** The caller's selection, narrowed to the row when the uri ends in an id. */
    private static String where(Uri uri, String table, String selection) {
        if (uri.getPathSegments().size() < 2) {
            return selection;
        }
        String byId = quote(idColumns.getOrDefault(table, "_id")) + " = ?";
        return TextUtils.isEmpty(selection) ? byId : "(" + selection + ") AND " + byId;
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        if (uri.getPathSegments().size() < 2) {
            return selectionArgs;
        }
        String id = uri.getPathSegments().get(1);
        if (selectionArgs == null) {
            return new String[]{id};
        }
        String[] all = new String[selectionArgs.length + 1];
        System.arraycopy(selectionArgs, 0, all, 0, selectionArgs.length);
        all[selectionArgs.length] = id;
        return all;
    }

    private static String quote(String identifier) {
        if (identifier.indexOf('"') >= 0) {
            throw new IllegalArgumentException("bad identifier " + identifier);
        }
        return '"' + identifier + '"';
    }
}
