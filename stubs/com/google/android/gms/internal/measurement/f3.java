// Stands in for the measurement SDK's bundled protobuf Schema (R8 name f3; play-services-measurement is not
// served).
package com.google.android.gms.internal.measurement;

/** Knows the fields of one message type: g writes them through writer, b gives their encoded size. */
public interface f3 {

    void g(Object message, Object writer);

    int b(Object message);
}
