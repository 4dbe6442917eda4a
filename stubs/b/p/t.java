// Stand-in for the shrunken process lifecycle owner: t.k follows the activities of the application given
// to init(Application) and hands the app-wide events to its lifecycle q: ON_START when the first activity
// has started, ON_RESUME when the first has resumed, ON_PAUSE / ON_STOP when the last pauses / stops
// (not while an activity is only being recreated for a configuration change).
package b.p;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class t implements Application.ActivityLifecycleCallbacks {
    public static final t k = new t();

    /** The app's lifecycle; a fresh one for each application given to init. */
    public g q;
    private Application application;
    private int startedCount;
    private int resumedCount;
    private boolean started;
    private boolean resumed;

    private t() {
        q = new g();
        q.c(g.a_2.ON_CREATE);
    }

    /** Call from Application.onCreate before adding observers; a new application starts afresh. */
    public static void init(Application app) {
        if (k.application == app) {
            return;
        }
        if (k.application != null) {
            k.application.unregisterActivityLifecycleCallbacks(k);
            k.q = new g();
            k.q.c(g.a_2.ON_CREATE);
        }
        k.application = app;
        k.startedCount = 0;
        k.resumedCount = 0;
        k.started = false;
        k.resumed = false;
        app.registerActivityLifecycleCallbacks(k);
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        startedCount++;
        if (!started) {
            started = true;
            q.c(g.a_2.ON_START);
        }
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        resumedCount++;
        if (!resumed) {
            resumed = true;
            q.c(g.a_2.ON_RESUME);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumedCount = Math.max(0, resumedCount - 1);
        if (resumedCount == 0 && resumed && !activity.isChangingConfigurations()) {
            resumed = false;
            q.c(g.a_2.ON_PAUSE);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount = Math.max(0, startedCount - 1);
        if (startedCount == 0 && started && !activity.isChangingConfigurations()) {
            started = false;
            q.c(g.a_2.ON_STOP);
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
