// Stands in for the measurement SDK's bundled protobuf AbstractMessageLite (R8 name b2_2;
// play-services-measurement is not served).
package com.google.android.gms.internal.measurement;

/** A message whose encoded size a(schema) is measured once and then cached. */
public abstract class b2_2 implements V2_2 {
    private int cachedSize = -1;

    public int a(f3 schema) {
        if (cachedSize < 0) {
            cachedSize = schema.b(this);
        }
        return cachedSize;
    }
}
