// Stand-in for the drawer's toolbar navigation click: opens the drawer, or closes it when open.
package d.f.c;

import android.view.View;

public class b_2 implements View.OnClickListener {
    private final h builder;

    public b_2(h builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View view) {
        if (builder.g.n(builder.i)) {
            builder.g.b(builder.i);
        } else {
            builder.g.o(builder.i);
        }
    }
}
