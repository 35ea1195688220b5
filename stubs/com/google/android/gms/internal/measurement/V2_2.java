// Stands in for the measurement SDK's bundled protobuf MessageLite (R8 name V2_2; play-services-measurement
// is not served).
package com.google.android.gms.internal.measurement;

/** A protobuf message; its fields are written by the message's schema (f3). */
public interface V2_2 {
}
