/*
 * Binds rows of a category cursor, with columns CategoryId, Category, Description and quote_count,
 * into category_row views, reusing each row's view holder. getView reads the adapter's own cursor
 * field, which swapCursor keeps in step with the base adapter. Rows can therefore render only
 * after a cursor has been swapped in. Each row shows a name, a description, a count label and an
 * icon chosen from the category id.
 */
package app.category.ui;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;

import com.dorrolor.pickuplines.R;
import com.dorrolor.pickuplines.view.StyledTextView;

import java.util.ArrayList;

/**
 * Cursor adapter that shows each category with its description,
 * line count and icon.
 */
public class CategoryAdapter extends SimpleCursorAdapter {
    public Cursor cursor;
    /**
     * This field is static, so all instances share it and it holds the context of the most
     * recently constructed adapter. getView takes its resources from it.
     */
    public static Context context;
    public LayoutInflater inflater;
    /**
     * The constructor fills this from getCount(). The base adapter has no cursor yet and reports
     * zero, so the list starts empty.
     */
    public ArrayList<Boolean> selected;

    public CategoryAdapter(Context c, int layout,Cursor cursor, String[] from, int[] to,
                                  int flags) {
        // The base adapter also starts without a cursor.
        super(c, layout, null, from, to, flags);
        CategoryAdapter.context = c;
        // The cursor arrives later through swapCursor, which stores it in the field that getView
        // reads.
        this.cursor = null;
        selected = new ArrayList<Boolean>();
        for (int i = 0; i < this.getCount(); i++) {
            selected.add(i, false);
        }
        inflater = LayoutInflater.from(c);
    }

    public View getView(final int position, View view, ViewGroup parent) {
        try {

            CategoryViewHolder holder;

            // A new row is inflated and its views are looked up once. A recycled row reuses the
            // holder stored in its tag.
            if (view == null) {
                view = inflater.inflate(R.layout.category_row, parent, false);
                holder = new CategoryViewHolder();
                holder.name = view.findViewById(R.id.category_name);
                holder.description = view.findViewById(R.id.categoryDescription);
                holder.count = view.findViewById(R.id.category_count);
                holder.icon = view.findViewById(R.id.categoryIcon);
                view.setTag(holder);
            } else {
                holder = (CategoryViewHolder) view.getTag();
            }

            // position is used directly as the cursor row index.
            cursor.moveToPosition(position);
            String item = cursor.getString(cursor.getColumnIndex("Category"));
            final int idx = cursor.getInt(cursor.getColumnIndex("CategoryId"));
            holder.description.setText(cursor.getString(cursor.getColumnIndex("Description")));
            holder.name.setText(item);
            int count = cursor.getInt(cursor.getColumnIndex("quote_count"));
            // A count of 12 shows "(12)", but category id 1001 shows "Sponsored" instead. A zero
            // count shows "0" and disables the row view.
            if (count != 0) {
                if (idx == 1001) holder.count.setText("Sponsored");
                else holder.count.setText("(" + count + ")");
            } else {
                holder.count.setText("0");
                view.setEnabled(false);
            }
            ImageView icon = holder.icon;
            Resources res = context.getResources();
            int drawable = 0;
            // Category ids map to icons. An id with no case, such as 13 or 15, falls through to
            // the default icon.
            switch (idx){
                case 1:
                    drawable = R.drawable.cat_icon_anime;
                    break;
                case 2:
                    drawable = R.drawable.cat_icon_bio;
                    break;
                case 3:
                    drawable = R.drawable.cat_icon_cheesy;
                    break;
                case 4:
                    drawable = R.drawable.cat_icon_christian;

                    break;
                case 5:
                    drawable = R.drawable.cat_icon_adult;
                    break;
                case 6:
                    drawable = R.drawable.cat_icon_cute;
                    break;
                case 7:
                    drawable = R.drawable.cat_icon_medical;
                    break;
                case 8:
                    drawable = R.drawable.cat_icon_easter;
                    break;
                case 9:
                    drawable = R.drawable.cat_icon_funny;
                    break;
                case 10:
                    drawable = R.drawable.cat_icon_geek;
                    break;
                case 11:
                    drawable = R.drawable.cat_icon_girl;
                    break;
                case 12:
                    drawable = R.drawable.cat_icon_halloween;
                    break;
                case 14:
                    drawable = R.drawable.cat_icon_hindu;
                    break;
                case 16:
                    drawable = R.drawable.cat_icon_jewish;
                    break;
                case 17:
                    drawable = R.drawable.cat_icon_mario;
                    break;
                case 18:
                    drawable = R.drawable.cat_icon_math;
                    break;
                case 19:
                    drawable = R.drawable.cat_icon_medieval;
                    break;
                case 20:
                    drawable = R.drawable.cat_icon_patrick;
                    break;
                case 21:
                    drawable = R.drawable.cat_icon_physics;
                    break;
                case 22:
                    drawable = R.drawable.cat_icon_pirate;
                    break;
                case 23:
                    drawable = R.drawable.cat_icon_pokeman;
                    break;
                case 24:
                    drawable = R.drawable.cat_icon_pottter;
                    break;
                case 25:
                    drawable = R.drawable.cat_icon_romantic;
                    break;
                case 26:
                    drawable = R.drawable.cat_icon_sat;
                    break;
                case 27:
                    drawable = R.drawable.cat_icon_sciencepng;
                    break;
                case 28:
                    drawable = R.drawable.cat_icon_un;
                    break;
                case 29:
                    drawable = R.drawable.cat_icon_superman;
                    break;
                case 30:
                    drawable = R.drawable.cat_icon_twilight;
                    break;
                default:
                    drawable = R.drawable.cat_icon_halo;
            }
            // This runs after the switch, so id 1000, which would otherwise get the default icon,
            // shows the easter icon.
            if(idx==1000){
                drawable = R.drawable.cat_icon_easter;
            }
            icon.setBackgroundDrawable(res.getDrawable(drawable));



        } catch (Exception e) {
            // Any exception while binding, for example from a null cursor before the first swap,
            // is printed, and the view is returned as it stands.
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public Cursor swapCursor(Cursor c) {
        // The new cursor is stored before delegating so that getView reads it. The base class
        // returns the old cursor without closing it.
        cursor = c;
        return super.swapCursor(c);
    }


    /**
     * Holds the four row views that are looked up once per inflated row.
     */
    public class CategoryViewHolder {
        public StyledTextView name;
        public StyledTextView count;
        public StyledTextView description;
        public ImageView icon;
    }
}
