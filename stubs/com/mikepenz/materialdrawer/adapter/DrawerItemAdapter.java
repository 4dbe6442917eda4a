// Stand-in for the drawer's item adapter (named by use): holds the items, the selected position and the click listeners.
package com.mikepenz.materialdrawer.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DrawerItemAdapter extends BaseAdapter {
    /** The item count. */
    public int mItemCount;
    /** Whether the item identifiers are stable ids. */
    public boolean mHasStableIds;
    /** Told of a tap ({@code mOnClickListener}) and a long press ({@code mOnLongClickListener}) on an enabled item. */
    public OnItemClickListener mOnClickListener;
    public OnItemClickListener mOnLongClickListener;
    private final List<IDrawerItem> items = new ArrayList<>();
    private int selected = -1;

    public void add(IDrawerItem... added) {
        items.addAll(Arrays.asList(added));
        mItemCount = items.size();
        notifyDataSetChanged();
    }

    @Override
    public IDrawerItem getItem(int position) {
        return items.get(position);
    }

    /** Deselects every item. */
    public void deselect() {
        select(-1);
    }

    /** Selects the item at {@code position}, none for -1. */
    public void select(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getIdentifier();
    }

    @Override
    public boolean hasStableIds() {
        return mHasStableIds;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final IDrawerItem item = getItem(position);
        // A new row is built on every call and convertView is never reused, unlike the library's
        // RecyclerView-based drawer list, which recycles its view holders.
        View row = item.generateView(parent.getContext(), parent);
        row.setActivated(position == selected);
        if (item.isEnabled()) {
            row.setOnClickListener(view -> {
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClick(view, position, item);
                }
            });
            row.setOnLongClickListener(view -> mOnLongClickListener != null
                    && mOnLongClickListener.onItemClick(view, position, item));
        }
        return row;
    }

    /** Told of a tap or a long press on an item; returns whether it was handled. */
    public interface OnItemClickListener {
        boolean onItemClick(View view, int position, IDrawerItem item);
    }
}
