// Stand-in for the shrunken primary drawer item: a tappable text row with an identifier.
package d.f.c.l;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import d.f.c.j.d_2;
import d.f.c.l.g.a_2;

public class f_2 implements a_2 {
    /** The name shown. */
    public d_2 d_5;
    /** The identifier. */
    public long a = -1L;

    @Override
    public long f() {
        return a;
    }

    @Override
    public View j(Context context, ViewGroup parent) {
        TextView row = new TextView(context);
        float dp = context.getResources().getDisplayMetrics().density;
        row.setText(d_5 == null ? null : d_5.a(context));
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinHeight(Math.round(48 * dp));
        row.setPadding(Math.round(16 * dp), 0, Math.round(16 * dp), 0);
        return row;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
