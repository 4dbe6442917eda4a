// Stand-in for the connectivity library's watcher: mServiceBinder the binder, mRegistrar the registers; unbind()
// stops watching and unbinds MerlinService (safe to call when not bound, and repeatedly).
package com.novoda.merlin;

public class Merlin {
    public final MerlinServiceBinder mServiceBinder;
    public final Registrar mRegistrar;

    public Merlin(MerlinServiceBinder binder, Registrar registrar) {
        this.mServiceBinder = binder;
        this.mRegistrar = registrar;
    }

    /**
     * Unlike the library's Merlin, whose unbind also clears the registrar's registrations, this
     * stub leaves every register's listeners in place.
     */
    public void unbind() {
        MerlinServiceBinder.MerlinServiceConnection connection = mServiceBinder.mConnection;
        if (connection == null) {
            return;
        }
        connection.stop();
        try {
            mServiceBinder.mContext.unbindService(connection);
        } catch (IllegalArgumentException notBound) {
            // not bound (any more): nothing to undo
        }
    }
}
