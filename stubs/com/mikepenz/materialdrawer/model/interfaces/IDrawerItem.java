// Stand-in for the material drawer's item interface: an identifier, a view of its own, and whether it can be tapped.
package com.mikepenz.materialdrawer.model.interfaces;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface IDrawerItem {
    long getIdentifier();

    View generateView(Context context, ViewGroup parent);

    boolean isEnabled();
}
