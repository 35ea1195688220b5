// Stands in for the measurement SDK's phenotype flag holder of the session feature (R8 name Q3_2;
// play-services-measurement is not served).
package com.google.android.gms.internal.measurement;

/** l.k.a(): whether session-start events are also reported to the upload scheduler (off here). */
public final class Q3_2 {
    public static final Q3_2 l = new Q3_2();
    public final Flag k = new Flag(false);

    /** One boolean flag value. */
    public static final class Flag {
        private final boolean value;

        Flag(boolean value) {
            this.value = value;
        }

        public boolean a() {
            return value;
        }
    }
}
