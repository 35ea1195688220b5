// Stands in for the measurement SDK's bundled protobuf Internal class (R8 name D2_2;
// play-services-measurement is not served).
package com.google.android.gms.internal.measurement;

import java.nio.charset.Charset;

/** a: the charset protobuf strings are written in. */
public final class D2_2 {
    public static final Charset a = Charset.forName("UTF-8");

    private D2_2() {
    }
}
