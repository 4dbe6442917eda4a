// Stand-in for the shrunken drawer item adapter: holds the items, the selected position and the click listeners.
package d.f.a;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class b_2 extends BaseAdapter {
    /** The item count. */
    public int g;
    /** Whether the item identifiers are stable ids. */
    public boolean h;
    /** Told of a tap ({@code o}) and a long press ({@code p}) on an enabled item. */
    public a_3 o;
    public a_3 p;
    private final List<d.f.c.l.g.a_2> items = new ArrayList<>();
    private int selected = -1;

    public void u(d.f.c.l.g.a_2... added) {
        items.addAll(Arrays.asList(added));
        g = items.size();
        notifyDataSetChanged();
    }

    public d.f.c.l.g.a_2 B(int position) {
        return items.get(position);
    }

    /** Deselects every item. */
    public void w() {
        M(-1);
    }

    /** Selects the item at {@code position}, none for -1. */
    public void M(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return B(position);
    }

    @Override
    public long getItemId(int position) {
        return B(position).f();
    }

    @Override
    public boolean hasStableIds() {
        return h;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final d.f.c.l.g.a_2 item = B(position);
        View row = item.j(parent.getContext(), parent);
        row.setActivated(position == selected);
        if (item.isEnabled()) {
            row.setOnClickListener(view -> {
                if (o != null) {
                    o.a(view, position, item);
                }
            });
            row.setOnLongClickListener(view -> p != null && p.a(view, position, item));
        }
        return row;
    }

    public interface a_3 {
        boolean a(View view, int position, d.f.c.l.g.a_2 item);
    }
}
