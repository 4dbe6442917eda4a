// Stand-in for the shrunken lifecycle (with its registry): a(observer) adds an observer and brings it up
// to the current state; c(event) moves the state and calls, by reflection, each observer's no-argument
// methods annotated @s(event) or @s(ON_ANY).
package b.p;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class g {
    public enum a_2 { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY }

    private final List<j> observers = new CopyOnWriteArrayList<>();
    /** 0 not yet created (or destroyed), 1 created, 2 started, 3 resumed. */
    private int state;

    public void a(j observer) {
        if (observers.contains(observer)) {
            return;
        }
        observers.add(observer);
        if (state >= 1) {
            call(observer, a_2.ON_CREATE);
        }
        if (state >= 2) {
            call(observer, a_2.ON_START);
        }
        if (state >= 3) {
            call(observer, a_2.ON_RESUME);
        }
    }

    public void c(a_2 event) {
        switch (event) {
            case ON_CREATE: case ON_STOP: state = 1; break;
            case ON_START: case ON_PAUSE: state = 2; break;
            case ON_RESUME: state = 3; break;
            case ON_DESTROY: state = 0; break;
            default: break;
        }
        for (j observer : observers) {
            call(observer, event);
        }
    }

    private static void call(j observer, a_2 event) {
        Set<String> called = new HashSet<>();
        for (Class<?> type = observer.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                s on = method.getAnnotation(s.class);
                if (on == null || method.getParameterCount() != 0 || (on.value() != event && on.value() != a_2.ON_ANY)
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
