// Stand-in for the connectivity library's connect callbacks: onConnect() tells every listener in its register
// that the network is connected.
package com.novoda.merlin;

import java.util.ArrayList;

import app.connectivity.ConnectionListener;

public class ConnectCallbackManager {
    public final Register<? extends ConnectionListener> mRegister;

    public ConnectCallbackManager(Register<? extends ConnectionListener> listeners) {
        this.mRegister = listeners;
    }

    public void onConnect() {
        for (ConnectionListener listener : new ArrayList<ConnectionListener>(mRegister.mListeners)) {
            listener.onConnected();
        }
    }
}
