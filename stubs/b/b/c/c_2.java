// Stand-in for the shrunken drawer toggle: a toolbar navigation icon that opens and closes the start drawer.
package b.b.c;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RotateDrawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class c_2 implements DrawerLayout.d_2 {
    public final DrawerLayout b;
    /** The icon: list lines that turn a quarter as the drawer opens. */
    public final Drawable c;
    /** Whether the icon is shown and a tap on it toggles the drawer. */
    public boolean f = true;
    /** Content descriptions while closed ({@code g}) and open ({@code h}). */
    public final int g;
    public final int h;
    /** Told of a tap on the navigation button while the icon is off. */
    public View.OnClickListener i;
    private final Toolbar toolbar;

    public c_2(Activity activity, Toolbar toolbar, DrawerLayout layout, int openRes, int closeRes) {
        this.toolbar = toolbar;
        b = layout;
        g = openRes;
        h = closeRes;
        RotateDrawable icon = new RotateDrawable();
        icon.setDrawable(activity.getDrawable(android.R.drawable.ic_menu_sort_by_size));
        icon.setToDegrees(90.0F);
        c = icon;
        toolbar.setNavigationOnClickListener(view -> {
            if (!f) {
                if (i != null) {
                    i.onClick(view);
                }
            } else if (b.n(Gravity.START)) {
                b.b(Gravity.START);
            } else {
                b.o(Gravity.START);
            }
        });
    }

    /** Shows how far the drawer is open, 0 to 1. */
    public void g(float offset) {
        c.setLevel(Math.round(offset * 10000));
    }

    /** Sets the navigation icon and its content description. */
    public void e(Drawable icon, int description) {
        toolbar.setNavigationIcon(icon);
        toolbar.setNavigationContentDescription(description);
    }

    /** Turns the icon on or off. */
    public void f(boolean on) {
        f = on;
        if (on) {
            e(c, b.n(Gravity.START) ? h : g);
        } else {
            e(null, 0);
        }
    }

    @Override
    public void a(View drawer, float offset) {
        g(offset);
        if (f) {
            e(c, offset > 0 ? h : g);
        }
    }
}
