// Stand-in for the sticky footer click: handles the tapped footer item (its view's tag) like a list item.
package d.f.c;

import android.view.View;

public class e_2 implements View.OnClickListener {
    private final h builder;

    public e_2(h builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View view) {
        new f_2(builder).a(view, -1, (d.f.c.l.g.a_2) view.getTag());
    }
}
