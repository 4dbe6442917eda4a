// Stand-in for the drawer item click: closes the drawer and tells the builder's listener.
package d.f.c;

import android.view.View;

public class f_2 implements d.f.a.b_2.a_3 {
    private final h builder;

    public f_2(h builder) {
        this.builder = builder;
    }

    @Override
    public boolean a(View view, int position, d.f.c.l.g.a_2 item) {
        builder.g.b(builder.i);
        return builder.z != null && builder.z.a(view, position, item);
    }
}
