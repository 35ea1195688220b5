// Stand-in for com.google.firebase.analytics.connector.AnalyticsConnector as the app's AnalyticsEventLogger
// (a copy of play-services-measurement-api's AnalyticsConnectorImpl, not served) implements it:
// firebase-measurement-connector 19.0.0 is served, but that copy has only an R8-specialised logEvent(name,
// params) with the origin fixed to fcm, and the real interface's other members (logEvent(origin, ..),
// setUserProperty, registerAnalyticsConnectorListener, ...) would all have to be written into it; Firebase
// Analytics stays a stand-in (the issues say so). What Firebase Messaging logs its analytics events
// through.
package analytics;

import android.os.Bundle;

public interface AnalyticsListener {
    void logEvent(String name, Bundle params);
}
