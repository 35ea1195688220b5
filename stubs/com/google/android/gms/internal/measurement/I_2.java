// Stand-in for the measurement SDK's parcel helper (zzbo; play-services-measurement is not served): reads
// an optional parcelable and checks that a call's arguments were fully read.
package com.google.android.gms.internal.measurement;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public final class I_2 {
    public static final ClassLoader a = I_2.class.getClassLoader();

    private I_2() {
    }

    /** A parcelable written after a non-zero int, or null after a zero. */
    public static Object a(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void b(Parcel parcel) {
        int unread = parcel.dataAvail();
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }
}
