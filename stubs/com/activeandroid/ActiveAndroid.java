// Stand-in for the ORM's start-up entry point: opens the app database through Cache.
package com.activeandroid;

import android.content.Context;

public final class ActiveAndroid {
    private ActiveAndroid() {
    }

    /** Called once from Application.onCreate; the database is created from assets on first use. */
    public static void initialize(Context context) {
        // The database name and version are fixed here; ActiveAndroid reads them from the manifest
        // meta-data.
        Cache.initialize(context);
    }
}
