// Stand-in for the shrunken app-compat activity: a platform Activity with t() its fragment manager,
// y() its action bar and C(Toolbar) to make a toolbar the action bar.
package b.b.c;

import android.app.Activity;
import android.app.ActionBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

public class l extends Activity {

    public FragmentManager t() {
        return new FragmentManager(getFragmentManager());
    }

    public a_2 y() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new a_2(bar);
    }

    public void C(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
