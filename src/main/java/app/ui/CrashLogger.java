/*
 * Handles uncaught exceptions by logging the thread's name and the exception message under a
 * single tag, and a null message prints as "null". Both branches write the same line, and the
 * handler only logs: it neither rethrows nor passes the exception on to another handler.
 */
package app.ui;

import android.util.Log;

public final class CrashLogger implements Thread.UncaughtExceptionHandler {

    public final int mode;

    public CrashLogger(int mode) {
        this.mode = mode;
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        switch (mode) {
            case 0: {

                Log.e("EXCEPTION_IN_THREAD", t.getName() + " : " + e.getMessage());
                break;
            }

            default: {

                Log.e("EXCEPTION_IN_THREAD", t.getName() + " : " + e.getMessage());
                break;
            }
        }
    }
}
