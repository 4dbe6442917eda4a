// Stand-in for the ads SDK start-up status: when the SDK was started.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
    private final long startedAt;

    public InitializationStatus(long startedAt) {
        this.startedAt = startedAt;
    }

}
