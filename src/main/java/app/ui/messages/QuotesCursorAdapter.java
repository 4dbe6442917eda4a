/*
 * List adapter that draws each row from a quotes cursor: a numbered text rendered from the HTML in
 * the "pickup" column, and a filled or empty bookmark icon chosen by the "fav" column. Rows are
 * recycled through a ViewHolder stored as the view's tag. The cursor field mirrors whatever
 * swapCursor last set, and getView reads it directly to fill each row itself.
 */
package app.ui.messages;

import android.content.Context;
import android.database.Cursor;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;

import app.ui.callbacks.AppConstants;

import com.dorrolor.pickuplines.R;
import com.dorrolor.pickuplines.view.StyledTextView;

public class QuotesCursorAdapter extends SimpleCursorAdapter {

    /**
     * The field is static, so every instance shares the context from the last constructor call;
     * getView loads the icons through it.
     */
    public static Context appContext;
    public LayoutInflater inflater;
    public Cursor cursor;

    public QuotesCursorAdapter(Context context, int layout, Cursor c, String[] from,
                               int[] to, int flags) {
        // The constructor's cursor is not used. The adapter starts empty and cursor stays null
        // until swapCursor() supplies one.
        super(context, layout, null, from, to, flags);
        appContext = context;
        cursor = null;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Cursor swapCursor(Cursor newCursor) {
        // Keeping this field in step matters because getView moves this cursor, not one fetched
        // from the base class.
        cursor = newCursor;
        return super.swapCursor(newCursor);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.quotes_in_category_row, parent, false);
                holder = new ViewHolder();
                holder.text = convertView.findViewById(R.id.textDescription);
                final LinearLayout cardView = convertView.findViewById(R.id.cardLayout);
                holder.number = convertView.findViewById(R.id.textNumber);
                holder.bookmark = convertView.findViewById(R.id.bookmarkIcon);
                final ImageView readStatus = convertView.findViewById(R.id.readStatus);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Every getView call repositions the shared cursor, so no column may be read before
            // this step.
            cursor.moveToPosition(position);
            // String concatenation turns the Spanned into plain text, so tags are stripped and
            // their styling is lost; for example "<b>Hi</b>" shows as " Hi".
            holder.text.setText(" " + Html.fromHtml(cursor.getString(cursor.getColumnIndex("pickup"))));
            // Row numbers are 1-based: position 0 shows "1:".
            holder.number.setText((position + 1) + ":");
            int fav = 0;
            // fav stays 0 when this read throws a NullPointerException, so the row shows as not a
            // favourite.
            try {
                fav = cursor.getInt(cursor.getColumnIndex("fav"));
            } catch (NullPointerException ex) {
            }

            // Any nonzero fav value counts as a favourite.
            if (fav == 0) {
                holder.bookmark.setBackgroundDrawable(appContext.getResources().getDrawable(R.drawable.ic_action_not_favorite));
            } else {
                holder.bookmark.setBackgroundDrawable(appContext.getResources().getDrawable(R.drawable.ic_action_favorite));
            }
        } catch (Exception e) {
            int debugLevel = AppConstants.DEBUG_LEVEL;
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * This is an inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder {
        public StyledTextView text;
        public StyledTextView number;
        public ImageView bookmark;
    }
}
