// Stand-in for the drawer listener used without a toggle (named by use): hides the soft keyboard when the drawer opens.
package com.mikepenz.materialdrawer;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.drawerlayout.widget.DrawerLayout;

public class KeyboardHidingDrawerListener implements DrawerLayout.DrawerListener {
    private final DrawerBuilder builder;

    public KeyboardHidingDrawerListener(DrawerBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onDrawerSlide(View drawer, float offset) {
        if (offset > 0) {
            InputMethodManager keyboard = (InputMethodManager) drawer.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.hideSoftInputFromWindow(builder.mDrawerLayout.getWindowToken(), 0);
        }
    }
}
