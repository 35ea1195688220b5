// Stands in for the measurement SDK's bundled protobuf ByteString (R8 name i2_2; play-services-measurement
// is not served).
package com.google.android.gms.internal.measurement;

import java.util.Arrays;

/** An immutable run of bytes. */
public final class i2_2 {
    private final byte[] bytes;

    public i2_2(byte[] bytes) {
        this.bytes = Arrays.copyOf(bytes, bytes.length);
    }

    public int size() {
        return bytes.length;
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(bytes, bytes.length);
    }
}
