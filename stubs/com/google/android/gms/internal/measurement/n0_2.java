// Stand-in for the measurement SDK's queued "log event" call (a zzdu subclass; play-services-measurement is
// not served): logs one event with its origin on the dispatcher.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class n0_2 implements Runnable {
    public final r0_2 dispatcher;
    public final String origin;
    public final String name;
    public final Bundle params;

    public n0_2(r0_2 dispatcher, String origin, String name, Bundle params) {
        this.dispatcher = dispatcher;
        this.origin = origin;
        this.name = name;
        this.params = params;
    }

    @Override
    public final void run() {
        dispatcher.logEvent(origin, name, params);
    }
}
