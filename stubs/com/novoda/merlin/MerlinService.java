// Stand-in for the connectivity library's service: a bound Service (declared in the manifest) that keeps
// the watcher's binding alive; the watching itself is done by MerlinServiceBinder.MerlinServiceConnection.
package com.novoda.merlin;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class MerlinService extends Service {
    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
