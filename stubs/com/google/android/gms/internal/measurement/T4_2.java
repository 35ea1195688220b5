// Stands in for the measurement SDK's phenotype flag of the session-expiry feature (R8 name T4_2;
// play-services-measurement is not served).
package com.google.android.gms.internal.measurement;

/** c(): whether an expired session is reported before the new one starts (off here). */
public final class T4_2 {

    private T4_2() {
    }

    public static boolean c() {
        return false;
    }
}
