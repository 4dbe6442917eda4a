// Stand-in for the support live data: d(owner, observer) observes while the owner's view lives;
// a set value reaches every live observer, and a new observer gets the current value.
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

import b.m.b.r0;
import b.p.r;

public class LiveData<T> {
    public final Map<r, r0> observers = new LinkedHashMap<>();
    public T value;
    public boolean hasValue;

    public void d(r0 owner, r observer) {
        observers.put(observer, owner);
        if (hasValue) observer.a(value);
    }

    protected void setValue(T newValue) {
        value = newValue;
        hasValue = true;
        for (Map.Entry<r, r0> entry : observers.entrySet()) {
            if (!entry.getValue().destroyed) entry.getKey().a(newValue);
        }
    }
}
