// Stand-in for the drawer listener used without a toggle: hides the soft keyboard when the drawer opens.
package d.f.c;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.drawerlayout.widget.DrawerLayout;

public class d_2 implements DrawerLayout.d_2 {
    private final h builder;

    public d_2(h builder) {
        this.builder = builder;
    }

    @Override
    public void a(View drawer, float offset) {
        if (offset > 0) {
            InputMethodManager keyboard = (InputMethodManager) drawer.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.hideSoftInputFromWindow(builder.g.getWindowToken(), 0);
        }
    }
}
