// Stand-in for the shrunken divider drawer item: a thin line that cannot be tapped.
package d.f.c.l;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import d.f.c.l.g.a_2;

public class e_2 implements a_2 {
    @Override
    public long f() {
        return -1L;
    }

    @Override
    public View j(Context context, ViewGroup parent) {
        float dp = context.getResources().getDisplayMetrics().density;
        View line = new View(context);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.max(1, Math.round(dp)));
        params.topMargin = params.bottomMargin = Math.round(8 * dp);
        line.setLayoutParams(params);
        line.setBackgroundColor(0x1F000000);
        return line;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
