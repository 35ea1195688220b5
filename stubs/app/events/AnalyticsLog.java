// Stand-in for the Firebase measurement SDK's logger (zzet) under the second name the decompiled
// code gives it; the channels are those of Logger2.
package app.events;

public final class AnalyticsLog extends Logger2 {
    public final LogLevel errorLog = error;
    public final LogLevel warnLog = warning;
    public final LogLevel infoLog = info;
    public final LogLevel debugLog = debug;
}
