// Stand-in for the drawer item long press: nothing is offered, so the press is left unhandled.
package d.f.c;

import android.view.View;

public class g implements d.f.a.b_2.a_3 {
    public g(h builder) {
    }

    @Override
    public boolean a(View view, int position, d.f.c.l.g.a_2 item) {
        return false;
    }
}
