// Stand-in for the live-data observer.
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
