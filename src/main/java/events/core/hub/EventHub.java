/*
 * Wraps one private EventBus behind publish, register and unregister. The eagerly built static
 * INSTANCE makes it one object per process, created when the class loads.
 */
package events.core.hub;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * The app's event hub: one bus for the whole process, backed by greenrobot's EventBus, so
 * subscribers receive events through their onEvent... methods (onEventMainThread on the main
 * thread). {@link #cache} keeps the latest event of each class for readers that come later; lock
 * it while reading or writing.
 */
public final class EventHub {
    private static final EventHub INSTANCE = new EventHub();

    /**
     * A plain HashMap with no synchronization of its own, and nothing in this class writes to it.
     */
    public final Map<Class<?>, Object> cache = new HashMap<>();

    /**
     * A bus of its own rather than EventBus.getDefault(), so only objects registered here receive
     * these events.
     */
    private final EventBus bus = new EventBus();

    private EventHub() {
    }

    public static EventHub getInstance() {
        return INSTANCE;
    }

    public void publish(Object event) {
        bus.post(event);
    }

    /** Registering an already registered subscriber does nothing. */
    public void register(Object subscriber) {
        // EventBus.register throws for a subscriber that is registered twice, and this check
        // avoids that.
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }
}
