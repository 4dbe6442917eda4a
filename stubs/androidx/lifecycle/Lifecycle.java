// Stand-in for the support lifecycle: here only its events, Lifecycle.Event; LifecycleRegistry is the
// lifecycle in use.
package androidx.lifecycle;

public abstract class Lifecycle {
    public enum Event { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY }
}
