// Stand-in for Play Core's internal logger (com.google.android.play.core.review.internal.zzi): tagged, formatted logging under the "PlayCore" log tag.
package app.service;

import android.util.Log;

import java.util.Locale;

/** Logs "UID: [uid]  PID: [pid]  tag : message" lines under the PlayCore log tag. */
public final class ServiceLogger {

    public final String tag;

    public ServiceLogger(String tag) {
        this.tag = tag;
    }

    public static String format(String tag, String message, Object[] args) {
        String text = args.length > 0 ? String.format(Locale.US, message, args) : message;
        return "UID: [" + android.os.Process.myUid() + "]  PID: [" + android.os.Process.myPid() + "] " + tag + " : " + text;
    }

    public void debug(String message, Object[] args) {
        if (Log.isLoggable("PlayCore", Log.DEBUG)) {
            Log.d("PlayCore", format(tag, message, args));
        }
    }

    public void info(String message, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(tag, message, args));
        }
    }

    public void error(String message, Object[] args) {
        if (Log.isLoggable("PlayCore", Log.ERROR)) {
            Log.e("PlayCore", format(tag, message, args));
        }
    }
}
