// Stand-in for the static read R8 left before Trace.beginSection (androidx.tracing's Trace class
// initialiser): androidx.tracing 1.0.0 is on the class path (served), but its Trace has no such public
// field.
package app.tracing;

import android.os.Build;

/** marker is the API level the trace calls are made on. */
public final class LogTags {
    public static final int marker = Build.VERSION.SDK_INT;

    private LogTags() {
    }
}
