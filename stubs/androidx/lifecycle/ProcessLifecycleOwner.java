// Stand-in for the support process lifecycle owner: sInstance follows the activities of the application
// given to init(Application) and hands the app-wide events to its lifecycle mRegistry: ON_START when the first
// activity has started, ON_RESUME when the first has resumed, ON_PAUSE / ON_STOP when the last pauses / stops
// (not while an activity is only being recreated for a configuration change).
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ProcessLifecycleOwner implements Application.ActivityLifecycleCallbacks {
    public static final ProcessLifecycleOwner sInstance = new ProcessLifecycleOwner();

    /** The app's lifecycle; a fresh one for each application given to init. */
    public LifecycleRegistry mRegistry;
    private Application application;
    private int startedCount;
    private int resumedCount;
    private boolean started;
    private boolean resumed;

    private ProcessLifecycleOwner() {
        mRegistry = new LifecycleRegistry();
        mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    /** Call from Application.onCreate before adding observers; a new application starts afresh. */
    public static void init(Application app) {
        if (sInstance.application == app) {
            return;
        }
        if (sInstance.application != null) {
            sInstance.application.unregisterActivityLifecycleCallbacks(sInstance);
            sInstance.mRegistry = new LifecycleRegistry();
            sInstance.mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        }
        sInstance.application = app;
        sInstance.startedCount = 0;
        sInstance.resumedCount = 0;
        sInstance.started = false;
        sInstance.resumed = false;
        app.registerActivityLifecycleCallbacks(sInstance);
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        startedCount++;
        if (!started) {
            started = true;
            mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        resumedCount++;
        if (!resumed) {
            resumed = true;
            mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumedCount = Math.max(0, resumedCount - 1);
        // ON_PAUSE goes out at once here. The support ProcessLifecycleOwner waits a short delay
        // after the last pause before it dispatches, so a quick switch between activities sends no
        // events.
        if (resumedCount == 0 && resumed && !activity.isChangingConfigurations()) {
            resumed = false;
            mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount = Math.max(0, startedCount - 1);
        // ON_STOP is also immediate here; the support owner sends it only after the delayed
        // ON_PAUSE has gone out.
        if (startedCount == 0 && started && !activity.isChangingConfigurations()) {
            started = false;
            mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
