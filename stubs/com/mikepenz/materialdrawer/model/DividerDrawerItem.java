// Stand-in for the material drawer's divider item: a thin line that cannot be tapped.
package com.mikepenz.materialdrawer.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

public class DividerDrawerItem implements IDrawerItem {
    @Override
    public long getIdentifier() {
        return -1L;
    }

    @Override
    public View generateView(Context context, ViewGroup parent) {
        float dp = context.getResources().getDisplayMetrics().density;
        View line = new View(context);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.max(1, Math.round(dp)));
        params.topMargin = params.bottomMargin = Math.round(8 * dp);
        line.setLayoutParams(params);
        line.setBackgroundColor(0x1F000000);
        return line;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
