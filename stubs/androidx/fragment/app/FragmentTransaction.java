// Stand-in for the support fragment transaction: replace, doAddOp (add), addToBackStack, commit and
// commitAllowingStateLoss.
package androidx.fragment.app;

public abstract class FragmentTransaction {
    public abstract FragmentTransaction replace(int containerId, Fragment fragment, String tag);

    public abstract FragmentTransaction doAddOp(int containerId, Fragment fragment, String tag, int op);

    public abstract FragmentTransaction addToBackStack(String name);

    public abstract int commit();

    public abstract int commitAllowingStateLoss();
}
