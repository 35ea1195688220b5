// Stands in for androidx.tracing's Trace class initialiser (R8 left a static read of it before Trace.beginSection).
package app.tracing;

import android.os.Build;

/** marker is the API level the trace calls are made on. */
public final class LogTags {
    public static final int marker = Build.VERSION.SDK_INT;

    private LogTags() {
    }
}
