// Stand-in for the support fragment's view lifecycle owner: alive from the view's creation to its destruction.
package androidx.fragment.app;

public class FragmentViewLifecycleOwner {
    /**
     * This stub has only a flag and no Lifecycle that could be observed.
     */
    public boolean destroyed;
}
