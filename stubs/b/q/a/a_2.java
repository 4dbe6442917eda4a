// Stand-in for the shrunken loader manager: b(activity) gives the activity's platform LoaderManager,
// c inits and d restarts a loader; a_3 are the callbacks (f create, e finished, g reset).
package b.q.a;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;

import b.q.b.c_2;

public class a_2 {
    public final LoaderManager manager;

    public a_2(LoaderManager manager) {
        this.manager = manager;
    }

    public static a_2 b(Activity activity) {
        return new a_2(activity.getLoaderManager());
    }

    public <D> void c(int id, Bundle args, a_3<D> callbacks) {
        manager.initLoader(id, args, new Callbacks<D>(callbacks));
    }

    public <D> void d(int id, Bundle args, a_3<D> callbacks) {
        manager.restartLoader(id, args, new Callbacks<D>(callbacks));
    }

    public interface a_3<D> {
        c_2<D> f(int id, Bundle args);

        void e(c_2<D> loader, D data);

        void g(c_2<D> loader);
    }

    static class Callbacks<D> implements LoaderManager.LoaderCallbacks<D> {
        final a_3<D> callbacks;

        Callbacks(a_3<D> callbacks) {
            this.callbacks = callbacks;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Loader<D> onCreateLoader(int id, Bundle args) {
            return (Loader<D>) callbacks.f(id, args);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onLoadFinished(Loader<D> loader, D data) {
            callbacks.e((c_2<D>) loader, data);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onLoaderReset(Loader<D> loader) {
            callbacks.g((c_2<D>) loader);
        }
    }
}
