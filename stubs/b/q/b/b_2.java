// Stand-in for the shrunken cursor loader: the platform CursorLoader.
package b.q.b;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;

public class b_2 extends CursorLoader implements c_2<Cursor> {
    public b_2(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs,
               String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }
}
