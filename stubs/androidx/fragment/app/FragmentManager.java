// Stand-in for the support fragment manager: H/I find a fragment by id/tag, W pops the back stack,
// all on the activity's platform FragmentManager.
package androidx.fragment.app;

import b.m.b.l;

public class FragmentManager {
    public final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public static boolean O(int level) {
        return false;
    }

    public l H(int id) {
        return (l) manager.findFragmentById(id);
    }

    public l I(String tag) {
        return (l) manager.findFragmentByTag(tag);
    }

    public void W() {
        manager.popBackStack();
    }
}
