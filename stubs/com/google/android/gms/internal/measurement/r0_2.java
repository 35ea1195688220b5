// Stand-in for the measurement SDK's internal call dispatcher (zzee, play-services-measurement is not
// served): queues SDK calls on one background thread, keeps the logged events and the collection flag.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class r0_2 {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final List<Bundle> loggedEvents = new ArrayList<>();
    public volatile boolean dataCollectionEnabled = true;

    /** Queues one SDK call. */
    public final void b(Runnable call) {
        executor.execute(call);
    }

    final synchronized void logEvent(String origin, String name, Bundle params) {
        if (!dataCollectionEnabled) {
            return;
        }
        Bundle event = new Bundle(params);
        event.putString("_o", origin);
        event.putString("_n", name);
        loggedEvents.add(event);
        Log.v("FA", "Logging event: origin=" + origin + ", name=" + name + ", params=" + params);
    }
}
