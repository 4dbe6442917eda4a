// Stand-in for the drawer's own toggle: the toolbar toggle that also hides the keyboard when the drawer opens.
package d.f.c;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class c_2 extends b.b.c.c_2 {
    private final d_2 keyboard;

    public c_2(h builder, Activity activity, DrawerLayout layout, Toolbar toolbar, int openRes, int closeRes) {
        super(activity, toolbar, layout, openRes, closeRes);
        keyboard = new d_2(builder);
    }

    @Override
    public void a(View drawer, float offset) {
        super.a(drawer, offset);
        keyboard.a(drawer, offset);
    }
}
