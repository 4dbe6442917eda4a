// Stand-in for the shrunken connectivity binder: what binding MerlinService needs (a context, b connect
// callbacks, c watcher builder, e network check) and d_5 the connection. While bound, the connection
// asks the network check, tells the callbacks when the network is (or becomes) connected, and watches
// the default network through ConnectivityManager.
package d.g.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.IBinder;

public class q {
    public final Context a;
    public final d.g.a.b_2 b;
    public final a0.a_2 c;
    public final l e;
    public b_2 d_5;

    public q(Context context, d.g.a.b_2 callbacks, l check, a0.a_2 watcherBuilder) {
        this.a = context;
        this.b = callbacks;
        this.e = check;
        this.c = watcherBuilder;
    }

    public static class b_2 implements ServiceConnection {
        public final Context context;
        public final d.g.a.b_2 callbacks;
        public final l check;
        public final a0.a_2 watcherBuilder;
        /** The registered network watcher while bound, else null. */
        public a0 watcher;
        /** Whether the last check found the network connected. */
        public boolean connected;

        public b_2(Context context, d.g.a.b_2 callbacks, l check, a0.a_2 watcherBuilder) {
            this.context = context;
            this.callbacks = callbacks;
            this.check = check;
            this.watcherBuilder = watcherBuilder;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (watcher == null) {
                watcher = watcherBuilder.build(this::onNetworkChanged);
                ConnectivityManager manager =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (manager != null) {
                    try {
                        manager.registerDefaultNetworkCallback(watcher);
                    } catch (RuntimeException e) {
                        // no network callbacks: the check on binding still runs
                    }
                }
            }
            connected = false;
            recheck();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            stop();
        }

        /** Stops watching; safe to call when not watching. */
        public void stop() {
            if (watcher != null) {
                ConnectivityManager manager =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (manager != null) {
                    try {
                        manager.unregisterNetworkCallback(watcher);
                    } catch (RuntimeException e) {
                        // it was never registered
                    }
                }
                watcher = null;
            }
            connected = false;
        }

        private void onNetworkChanged() {
            if (watcher != null) {
                recheck();
            }
        }

        /** Tells the callbacks on each change from not connected to connected. */
        private void recheck() {
            boolean now = check.isConnected(context);
            boolean wasConnected = connected;
            connected = now;
            if (now && !wasConnected) {
                callbacks.a();
            }
        }
    }
}
