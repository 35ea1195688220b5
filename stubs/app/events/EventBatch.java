// Stand-in for the Firebase measurement SDK's user attribute parcel (zzlc UserAttributeParcel;
// play-services-measurement is not served): one user property with its value, origin and time.
package app.events;

import android.os.Parcel;
import android.os.Parcelable;

public final class EventBatch implements Parcelable {
    public final String name;
    public final long timestamp;
    public final Object value;
    public final String origin;

    public EventBatch(String name, long timestamp, Object value, String origin) {
        this.name = name;
        this.timestamp = timestamp;
        this.value = value;
        this.origin = origin;
    }

    public EventBatch(UserPropertyEntry entry) {
        this(entry.name, entry.timestamp, entry.value, entry.origin);
    }

    /** The value; null means the property is cleared. */
    public final Object getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeLong(timestamp);
        out.writeValue(value);
        out.writeString(origin);
    }

    public static final Parcelable.Creator<EventBatch> CREATOR = new Parcelable.Creator<EventBatch>() {
        @Override
        public EventBatch createFromParcel(Parcel in) {
            return new EventBatch(in.readString(), in.readLong(), in.readValue(EventBatch.class.getClassLoader()), in.readString());
        }

        @Override
        public EventBatch[] newArray(int size) {
            return new EventBatch[size];
        }
    };
}
