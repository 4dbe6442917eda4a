// Stand-in for the support lifecycle observer: a marker; its @OnLifecycleEvent methods get the events.
package androidx.lifecycle;

public interface LifecycleObserver {
}
