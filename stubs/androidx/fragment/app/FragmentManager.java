// Stand-in for the support fragment manager: finds fragments by id or tag, begins transactions and
// pops the back stack, all on the activity's platform FragmentManager.
package androidx.fragment.app;

public class FragmentManager {
    public final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public static boolean isLoggingEnabled(int level) {
        // This is always false, whatever the level; the support manager answers from its logging
        // setting.
        return false;
    }

    public Fragment findFragmentById(int id) {
        return (Fragment) manager.findFragmentById(id);
    }

    public Fragment findFragmentByTag(String tag) {
        return (Fragment) manager.findFragmentByTag(tag);
    }

    public FragmentTransaction beginTransaction() {
        return new BackStackRecord(this);
    }

    public void popBackStack() {
        manager.popBackStack();
    }
}
