// Stand-in for the sticky footer click (named by use): handles the tapped footer item (its view's tag) like a list item.
package com.mikepenz.materialdrawer;

import android.view.View;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

public class StickyFooterClickListener implements View.OnClickListener {
    private final DrawerBuilder builder;

    public StickyFooterClickListener(DrawerBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View view) {
        new DrawerItemClickListener(builder).onItemClick(view, -1, (IDrawerItem) view.getTag());
    }
}
