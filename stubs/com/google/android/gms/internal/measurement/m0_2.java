// Stand-in for the measurement SDK's queued "set data collection enabled" call (a zzdu subclass;
// play-services-measurement is not served).
package com.google.android.gms.internal.measurement;

public final class m0_2 implements Runnable {
    public final r0_2 dispatcher;
    public final boolean enabled;

    public m0_2(r0_2 dispatcher, boolean enabled) {
        this.dispatcher = dispatcher;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        dispatcher.dataCollectionEnabled = enabled;
    }
}
