package app.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AnalyticsEventCreator implements Parcelable.Creator {

    public static void writeToParcel(AnalyticsEvent analyticsEvent, Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, analyticsEvent.name, false);
        SafeParcelWriter.writeParcelable(parcel, 3, analyticsEvent.params, i, false);
        SafeParcelWriter.writeString(parcel, 4, analyticsEvent.origin, false);
        SafeParcelWriter.writeLong(parcel, 5, analyticsEvent.timestamp);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        final int n = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        EventParams params = null;
        String origin = null;
        long timestamp = 0L;
        for(;parcel.dataPosition()<n;) {
            final int header = parcel.readInt();
            // the field id is held in the low 16 bits of the header
            switch ((char)header) {
                case '\u0002':
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0003':
                    params = (EventParams) SafeParcelReader.createParcelable(parcel, header, EventParams.CREATOR);
                    break;
                case '\u0004':
                    origin = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0005':
                    timestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, n);
        return new AnalyticsEvent(name, params, origin, timestamp);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AnalyticsEvent[i];
    }
}
