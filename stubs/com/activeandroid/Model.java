// Stand-in for the ORM's base model: loads and saves a row of the class's @Table through its @Column fields.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.content.ContentProvider;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public abstract class Model {
    private Long id;

    /** The row of {@code type}'s table whose key is {@code id}, or null when there is none. */
    public static <T extends Model> T load(Class<T> type, long id) {
        Table table = table(type);
        Cursor cursor = Cache.openDatabase().query(quote(table.name()), null,
                quote(table.id()) + " = ?", new String[]{String.valueOf(id)}, null, null, null, "1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = type.getDeclaredConstructor().newInstance();
            ((Model) model).id = id;
            for (Field field : columns(type)) {
                int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
                if (index >= 0) {
                    field.set(model, read(cursor, index, field.getType()));
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load " + type.getName(), e);
        } finally {
            cursor.close();
        }
    }

    /**
     * Writes the @Column fields: an UPDATE of the row with this id, or an INSERT when the model has
     * no id yet or its row is gone. Returns the row id, or -1 when nothing was written.
     */
    public long save() {
        Table table = table(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                String column = field.getAnnotation(Column.class).name();
                if (value == null) values.putNull(column);
                else if (value instanceof Integer) values.put(column, (Integer) value);
                else values.put(column, value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        SQLiteDatabase db = Cache.openDatabase();
        long rowId;
        try {
            if (id != null && db.update(quote(table.name()), values,
                    quote(table.id()) + " = ?", new String[]{String.valueOf(id)}) > 0) {
                rowId = id;
            } else {
                // When the update matches no row, this inserts the row again with the old id.
                // ActiveAndroid's save only updates a model that already has an id, and notifies
                // with that id even when nothing was written.
                if (id != null) {
                    values.put(table.id(), id);
                }
                rowId = db.insert(quote(table.name()), null, values);
            }
        } catch (SQLException e) {
            Log.w("ActiveAndroid", "save failed for " + table.name() + ": " + e.getMessage());
            rowId = -1;
        }
        if (rowId > 0) {
            id = rowId;
            Cache.getContext().getContentResolver().notifyChange(ContentProvider.createUri(getClass(), rowId), null);
        }
        return rowId;
    }

    private static Table table(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        if (table == null) {
            throw new IllegalArgumentException(type.getName() + " has no @Table");
        }
        return table;
    }

    static String quote(String identifier) {
        return '"' + identifier + '"';
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class) && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /**
     * Only int and String fields are read back here; ActiveAndroid's Model also reads the other
     * primitives, enums and related models through its type handling.
     */
    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == int.class) return cursor.getInt(index);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }
}
