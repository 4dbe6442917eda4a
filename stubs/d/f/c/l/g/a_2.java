// Stand-in for the shrunken drawer item interface: an identifier, a view of its own, and whether it can be tapped.
package d.f.c.l.g;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface a_2 {
    long f();

    View j(Context context, ViewGroup parent);

    boolean isEnabled();
}
