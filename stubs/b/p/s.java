// Stand-in for the shrunken on-lifecycle-event annotation: @s(g.a_2.X) marks a no-argument observer
// method to call on event X (ON_ANY: on every event).
package b.p;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface s {
    g.a_2 value();
}
