// Stand-in for a measurement SDK internal (play-services-measurement is not served) holding a process-wide
// counter.
package com.google.android.gms.internal.measurement;

import java.util.concurrent.atomic.AtomicInteger;

public final class C1_2 {
    public static final AtomicInteger i = new AtomicInteger();

    private C1_2() {
    }
}
