// Stand-in for the drawer item long press (named by use): nothing is offered, so the press is left unhandled.
package com.mikepenz.materialdrawer;

import android.view.View;

import com.mikepenz.materialdrawer.adapter.DrawerItemAdapter;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

public class DrawerItemLongClickListener implements DrawerItemAdapter.OnItemClickListener {
    public DrawerItemLongClickListener(DrawerBuilder builder) {
    }

    @Override
    public boolean onItemClick(View view, int position, IDrawerItem item) {
        return false;
    }
}
