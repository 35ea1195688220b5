// Stand-in for the measurement SDK's event-editing (EES) evaluation error (play-services-measurement is not
// served).
package com.google.android.gms.internal.measurement;

public final class h0_2 extends Exception {
    public h0_2(String message) {
        super(message);
    }
}
