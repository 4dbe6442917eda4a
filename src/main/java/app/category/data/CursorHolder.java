/*
 * Wraps a query Cursor in a type of its own so it can be published as an event.
 */
package app.category.data;

import android.database.Cursor;

public class CursorHolder {
    public final Cursor cursor;

    public CursorHolder(Cursor cursor) {
        this.cursor = cursor;
    }
}
