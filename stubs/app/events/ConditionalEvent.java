// Stand-in for the Firebase measurement SDK's conditional user property parcel (zzac;
// play-services-measurement is not served): a user property (property, also read as payload) set for an app
// when it is active.
package app.events;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConditionalEvent implements Parcelable {
    public final String packageName;
    public final String origin;
    public final EventBatch property;
    public final EventBatch payload;
    public final long creationTimestamp;
    public boolean active;

    public ConditionalEvent(String packageName, String origin, EventBatch property, long creationTimestamp, boolean active) {
        this.packageName = packageName;
        this.origin = origin;
        this.property = property;
        this.payload = property;
        this.creationTimestamp = creationTimestamp;
        this.active = active;
    }

    public ConditionalEvent(ConditionalEvent other) {
        this(other.packageName, other.origin, other.property, other.creationTimestamp, other.active);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(packageName);
        out.writeString(origin);
        out.writeParcelable(property, flags);
        out.writeLong(creationTimestamp);
        out.writeInt(active ? 1 : 0);
    }

    public static final Parcelable.Creator<ConditionalEvent> CREATOR = new Parcelable.Creator<ConditionalEvent>() {
        @Override
        public ConditionalEvent createFromParcel(Parcel in) {
            return new ConditionalEvent(in.readString(), in.readString(),
                    (EventBatch) in.readParcelable(EventBatch.class.getClassLoader()), in.readLong(), in.readInt() != 0);
        }

        @Override
        public ConditionalEvent[] newArray(int size) {
            return new ConditionalEvent[size];
        }
    };
}
