// Stand-in for the live data: observe(owner, observer) observes while the owner's view lives;
// a set value reaches every live observer, and a new observer gets the current value.
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

import androidx.fragment.app.FragmentViewLifecycleOwner;

public class LiveData<T> {
    public final Map<Observer<? super T>, FragmentViewLifecycleOwner> observers = new LinkedHashMap<>();
    public T value;
    public boolean hasValue;

    public void observe(FragmentViewLifecycleOwner owner, Observer<? super T> observer) {
        observers.put(observer, owner);
        if (hasValue) observer.onChanged(value);
    }

    protected void setValue(T newValue) {
        value = newValue;
        hasValue = true;
        for (Map.Entry<Observer<? super T>, FragmentViewLifecycleOwner> entry : observers.entrySet()) {
            // Every owner that is not destroyed gets the value here; the support LiveData delivers
            // only to owners at least STARTED.
            if (!entry.getValue().destroyed) entry.getKey().onChanged(newValue);
        }
    }
}
