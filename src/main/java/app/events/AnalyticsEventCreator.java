package app.events;

import android.os.Parcel;
import android.os.Parcelable;

import app.vision.ParcelReader;
import app.vision.ParcelWriter;

public final class AnalyticsEventCreator implements Parcelable.Creator {

    public static void writeToParcel(AnalyticsEvent analyticsEvent, Parcel parcel, int i) {
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, analyticsEvent.name);
        ParcelWriter.writeParcelable(parcel, 3, analyticsEvent.params, i);
        ParcelWriter.writeString(parcel, 4, analyticsEvent.origin);
        ParcelWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(analyticsEvent.timestamp);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        final int n = ParcelReader.validateObjectHeader(parcel);
        String name = null;
        EventParams params = null;
        String origin = null;
        long timestamp = 0L;
        for(;parcel.dataPosition()<n;) {
            final int header = parcel.readInt();
            // the field id is held in the low 16 bits of the header
            switch ((char)header) {
                case '\u0002':
                    name = ParcelReader.createString(parcel, header);
                    break;
                case '\u0003':
                    params = (EventParams) ParcelReader.createParcelable(parcel, header, EventParams.CREATOR);
                    break;
                case '\u0004':
                    origin = ParcelReader.createString(parcel, header);
                    break;
                case '\u0005':
                    timestamp = ParcelReader.readLong(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, n);
        return new AnalyticsEvent(name, params, origin, timestamp);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AnalyticsEvent[i];
    }
}
