// Stand-in for OneSignal's DebugManager (com.onesignal.debug.IDebugManager; the SDK is not available here).
package debug;

import logging.LogVerbosity;

/** The SDK's logcat level and in-app alert level. */
public final class DebugSettings {

    private LogVerbosity logLevel = LogVerbosity.WARN;
    private LogVerbosity alertLevel = LogVerbosity.NONE;

    public LogVerbosity getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(LogVerbosity level) {
        logLevel = level;
    }

    public LogVerbosity getAlertLevel() {
        return alertLevel;
    }

    public void setAlertLevel(LogVerbosity level) {
        alertLevel = level;
    }

    /** Whether a message of this level goes to logcat. */
    public boolean isLoggable(LogVerbosity level) {
        return level != LogVerbosity.NONE && level.ordinal() <= logLevel.ordinal();
    }
}
