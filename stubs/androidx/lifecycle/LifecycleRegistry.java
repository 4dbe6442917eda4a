// Stand-in for the support lifecycle registry: addObserver(observer) adds an observer and brings it up to the
// current state; handleLifecycleEvent(event) moves the state and calls, by reflection, each observer's
// no-argument methods annotated @OnLifecycleEvent(event) or @OnLifecycleEvent(ON_ANY).
package androidx.lifecycle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleRegistry extends Lifecycle {
    private final List<LifecycleObserver> observers = new CopyOnWriteArrayList<>();
    /** 0 not yet created (or destroyed), 1 created, 2 started, 3 resumed. */
    private int state;

    public void addObserver(LifecycleObserver observer) {
        if (observers.contains(observer)) {
            return;
        }
        observers.add(observer);
        if (state >= 1) {
            call(observer, Event.ON_CREATE);
        }
        if (state >= 2) {
            call(observer, Event.ON_START);
        }
        if (state >= 3) {
            call(observer, Event.ON_RESUME);
        }
    }

    public void handleLifecycleEvent(Event event) {
        // This stub has no main-thread check and dispatches the event exactly as given, ON_ANY
        // included. The support registry enforces the main thread, rejects ON_ANY, and dispatches
        // each intermediate event on the way to the target state.
        switch (event) {
            case ON_CREATE: case ON_STOP: state = 1; break;
            case ON_START: case ON_PAUSE: state = 2; break;
            case ON_RESUME: state = 3; break;
            case ON_DESTROY: state = 0; break;
            default: break;
        }
        for (LifecycleObserver observer : observers) {
            call(observer, event);
        }
    }

    private static void call(LifecycleObserver observer, Event event) {
        Set<String> called = new HashSet<>();
        for (Class<?> type = observer.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                OnLifecycleEvent on = method.getAnnotation(OnLifecycleEvent.class);
                if (on == null || method.getParameterCount() != 0 || (on.value() != event && on.value() != Event.ON_ANY)
                        || !called.add(method.getName())) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    method.invoke(observer);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                    if (cause instanceof Error) throw (Error) cause;
                    throw new RuntimeException(cause);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
