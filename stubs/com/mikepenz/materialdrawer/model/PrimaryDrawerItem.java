// Stand-in for the material drawer's primary item: a tappable text row with an identifier.
package com.mikepenz.materialdrawer.model;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

/**
 * A bare TextView row of the name, while the library's primary item can also show an icon,
 * description and badge.
 */
public class PrimaryDrawerItem implements IDrawerItem {
    /** The name shown. */
    public StringHolder mName;
    /** The identifier. */
    public long mIdentifier = -1L;

    @Override
    public long getIdentifier() {
        return mIdentifier;
    }

    @Override
    public View generateView(Context context, ViewGroup parent) {
        TextView row = new TextView(context);
        float dp = context.getResources().getDisplayMetrics().density;
        row.setText(mName == null ? null : mName.getText(context));
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinHeight(Math.round(48 * dp));
        row.setPadding(Math.round(16 * dp), 0, Math.round(16 * dp), 0);
        return row;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
