// Stand-in for the drawer item click (named by use): closes the drawer and tells the builder's listener.
package com.mikepenz.materialdrawer;

import android.view.View;

import com.mikepenz.materialdrawer.adapter.DrawerItemAdapter;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

public class DrawerItemClickListener implements DrawerItemAdapter.OnItemClickListener {
    private final DrawerBuilder builder;

    public DrawerItemClickListener(DrawerBuilder builder) {
        this.builder = builder;
    }

    @Override
    public boolean onItemClick(View view, int position, IDrawerItem item) {
        builder.mDrawerLayout.closeDrawer(builder.mDrawerGravity);
        return builder.mOnDrawerItemClickListener != null
                && builder.mOnDrawerItemClickListener.onItemClick(view, position, item);
    }
}
