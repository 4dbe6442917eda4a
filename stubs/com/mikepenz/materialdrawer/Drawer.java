// Stand-in for the material drawer's built drawer: holds its builder, and the item click interface.
package com.mikepenz.materialdrawer;

import android.view.View;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

public class Drawer {
    public final DrawerBuilder mDrawerBuilder;

    public Drawer(DrawerBuilder builder) {
        mDrawerBuilder = builder;
    }

    public interface OnDrawerItemClickListener {
        boolean onItemClick(View view, int position, IDrawerItem drawerItem);
    }
}
