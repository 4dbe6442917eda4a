// Stand-in for the drawer's slider panel: a RelativeLayout that keeps taps from falling through to the content below.
package com.mikepenz.materialize.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ScrimInsetsRelativeLayout extends RelativeLayout {
    public ScrimInsetsRelativeLayout(Context context, AttributeSet attrs) {
        // Unlike the library's layout, which paints its inset foreground over the system-window
        // insets, this stub paints nothing there.
        super(context, attrs);
        setClickable(true);
    }
}
