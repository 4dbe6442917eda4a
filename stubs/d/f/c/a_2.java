// Stand-in for the shrunken built drawer: holds its builder, and the item click interface.
package d.f.c;

import android.view.View;

public class a_2 {
    public final h a;

    public a_2(h builder) {
        a = builder;
    }

    public interface a_3 {
        boolean a(View view, int position, d.f.c.l.g.a_2 drawerItem);
    }
}
