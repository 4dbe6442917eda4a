// Stand-in for the connectivity library's network-change watcher: a ConnectivityManager callback that runs
// its task on the main looper whenever the default network comes or goes; its Builder builds one.
package com.novoda.merlin;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

public class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable onChange;

    public NetworkChangeCallback(Runnable onChange) {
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

    public static class Builder {
        public NetworkChangeCallback build(Runnable onChange) {
            return new NetworkChangeCallback(onChange);
        }
    }
}
