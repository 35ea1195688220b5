// Stand-in for OneSignal's com.onesignal.debug.LogLevel (the SDK is not available here).
package logging;

/** How much the SDK logs, from nothing to everything. */
public enum LogVerbosity {
    NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE
}
