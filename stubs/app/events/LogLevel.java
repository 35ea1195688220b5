// Stand-in for the Firebase measurement SDK's log channel (zzer; play-services-measurement is not served):
// one log priority; the message comes last, after the values it reports.
package app.events;

import android.util.Log;

public final class LogLevel {
    public final int priority;

    public LogLevel(int priority) {
        this.priority = priority;
    }

    public final void log(String message) {
        Log.println(priority, "FA", message);
    }

    public final void log(Object value, String message) {
        Log.println(priority, "FA", message + ": " + value);
    }

    public final void log(Object value, Object value2, String message) {
        Log.println(priority, "FA", message + ": " + value + ", " + value2);
    }

    public final void logValue(Object value, String message) {
        log(value, message);
    }

    public final void logValues(Object value, Object value2, String message) {
        log(value, value2, message);
    }

    public final void logWithValue(long value, String message) {
        log(value, message);
    }
}
