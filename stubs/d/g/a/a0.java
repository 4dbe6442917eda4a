// Stand-in for the shrunken network-change watcher: a ConnectivityManager callback that runs its task
// on the main looper whenever the default network comes or goes; a0.a_2 builds one.
package d.g.a;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

public class a0 extends ConnectivityManager.NetworkCallback {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable onChange;

    public a0(Runnable onChange) {
        this.onChange = onChange;
    }

    @Override
    public void onAvailable(Network network) {
        mainHandler.post(onChange);
    }

    @Override
    public void onLost(Network network) {
        mainHandler.post(onChange);
    }

    public static class a_2 {
        public a0 build(Runnable onChange) {
            return new a0(onChange);
        }
    }
}
