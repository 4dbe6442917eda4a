// Stand-in for the connectivity library's service binder: what binding MerlinService needs (mContext,
// mConnectCallbackManager, mNetworkCallbackBuilder the watcher builder, mNetworkCheck) and mConnection the
// connection. While bound, the connection asks the network check, tells the callbacks when the network is
// (or becomes) connected, and watches the default network through ConnectivityManager.
package com.novoda.merlin;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.IBinder;

public class MerlinServiceBinder {
    public final Context mContext;
    public final ConnectCallbackManager mConnectCallbackManager;
    public final NetworkChangeCallback.Builder mNetworkCallbackBuilder;
    public final NetworkCheck mNetworkCheck;
    public MerlinServiceConnection mConnection;

    public MerlinServiceBinder(Context context, ConnectCallbackManager callbacks, NetworkCheck check,
            NetworkChangeCallback.Builder watcherBuilder) {
        this.mContext = context;
        this.mConnectCallbackManager = callbacks;
        this.mNetworkCheck = check;
        this.mNetworkCallbackBuilder = watcherBuilder;
    }

    public static class MerlinServiceConnection implements ServiceConnection {
        public final Context context;
        public final ConnectCallbackManager callbacks;
        public final NetworkCheck check;
        public final NetworkChangeCallback.Builder watcherBuilder;
        /** The registered network watcher while bound, else null. */
        public NetworkChangeCallback watcher;
        /** Whether the last check found the network connected. */
        public boolean connected;

        public MerlinServiceConnection(Context context, ConnectCallbackManager callbacks, NetworkCheck check,
                NetworkChangeCallback.Builder watcherBuilder) {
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
            // Losing the network only resets connected here; unlike the library, which also tells
            // its disconnect listeners, this stub notifies nobody of a disconnection.
            if (now && !wasConnected) {
                callbacks.onConnect();
            }
        }
    }
}
