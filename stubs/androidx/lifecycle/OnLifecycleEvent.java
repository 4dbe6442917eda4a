// Stand-in for the support on-lifecycle-event annotation: @OnLifecycleEvent(Lifecycle.Event.X) marks a
// no-argument observer method to call on event X (ON_ANY: on every event).
package androidx.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnLifecycleEvent {
    Lifecycle.Event value();
}
