// Stand-in for the drawer's UI utilities (named by use): status-bar height, theme colour, window flags.
package com.mikepenz.materialize.util;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;

public class UIUtils {
    /** The status bar's height in pixels, 0 when the platform names none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }

    /** The colour the theme sets for {@code attr}, else the colour resource {@code colorRes}. */
    public static int getThemeColorFromAttrOrRes(Context context, int attr, int colorRes) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return context.getColor(colorRes);
    }

    /** Sets or clears a window flag. */
    public static void setFlag(Activity activity, int flag, boolean on) {
        if (on) {
            activity.getWindow().addFlags(flag);
        } else {
            activity.getWindow().clearFlags(flag);
        }
    }
}
