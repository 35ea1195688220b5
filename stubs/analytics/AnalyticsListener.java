// Stand-in for com.google.firebase.analytics.connector.AnalyticsConnector (Firebase is not served):
// what Firebase Messaging logs its analytics events through.
package analytics;

import android.os.Bundle;

public interface AnalyticsListener {
    void logEvent(String name, Bundle params);
}
