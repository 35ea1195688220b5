// Stand-in for the Firebase measurement SDK's event utilities (zzlp; play-services-measurement is not
// served): builds event parcels and answers bundle receivers.
package app.events;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.X_2;

public final class EventHelper extends AnalyticsComponent {

    public final AnalyticsEvent createEvent(String name, Bundle params, String origin, long timestamp, boolean copyParams) {
        Bundle bundle = params == null ? new Bundle() : (copyParams ? new Bundle(params) : params);
        return new AnalyticsEvent(name, new EventParams(bundle), origin, timestamp);
    }

    /** Hands a string result to the receiver under the key "r". */
    public final void sendResult(String result, X_2 receiver) {
        Bundle bundle = new Bundle();
        bundle.putString("r", result);
        receiver.onResult(bundle);
    }
}
