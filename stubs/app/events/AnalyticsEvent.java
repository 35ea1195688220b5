// Stand-in for the Firebase measurement SDK's event parcel (zzaw EventParcel; play-services-measurement is
// not served): name, parameters, origin and time of one event; parcelled by AnalyticsEventCreator.
package app.events;

import android.os.Parcel;
import android.os.Parcelable;

public final class AnalyticsEvent implements Parcelable {
    public static final Parcelable.Creator CREATOR = new AnalyticsEventCreator();

    public final String name;
    public final EventParams params;
    public final String origin;
    public final long timestamp;

    public AnalyticsEvent(String name, EventParams params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "origin=" + origin + ",name=" + name + ",params=" + params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        AnalyticsEventCreator.writeToParcel(this, out, flags);
    }
}
