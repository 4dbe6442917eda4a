// Stand-in for the drawer's toolbar navigation click (named by use): opens the drawer, or closes it when open.
package com.mikepenz.materialdrawer;

import android.view.View;

public class ToolbarNavigationClickListener implements View.OnClickListener {
    private final DrawerBuilder builder;

    public ToolbarNavigationClickListener(DrawerBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View view) {
        if (builder.mDrawerLayout.isDrawerOpen(builder.mDrawerGravity)) {
            builder.mDrawerLayout.closeDrawer(builder.mDrawerGravity);
        } else {
            builder.mDrawerLayout.openDrawer(builder.mDrawerGravity);
        }
    }
}
