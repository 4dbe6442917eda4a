// Stand-in for the shrunken simple cursor adapter: h(cursor) swaps the cursor, m holds it.
package b.j.a;

import android.content.Context;
import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

public class d_2 extends SimpleCursorAdapter {
    public Cursor m;

    public d_2(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
        m = c;
    }

    public Cursor h(Cursor cursor) {
        m = cursor;
        return swapCursor(cursor);
    }
}
