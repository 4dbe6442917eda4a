// Stand-in for the drawer's own toggle (named by use): the toolbar toggle that also hides the keyboard when the drawer opens.
package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class KeyboardHidingDrawerToggle extends ActionBarDrawerToggle {
    private final KeyboardHidingDrawerListener keyboard;

    public KeyboardHidingDrawerToggle(DrawerBuilder builder, Activity activity, DrawerLayout layout, Toolbar toolbar,
            int openRes, int closeRes) {
        super(activity, layout, toolbar, openRes, closeRes);
        keyboard = new KeyboardHidingDrawerListener(builder);
    }

    @Override
    public void onDrawerSlide(View drawer, float offset) {
        super.onDrawerSlide(drawer, offset);
        keyboard.onDrawerSlide(drawer, offset);
    }
}
