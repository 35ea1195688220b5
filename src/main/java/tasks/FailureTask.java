package tasks;

import util.ErrorReporter;

/**
 * Posted on the UI thread when a request that showed the loader fails (OkHttp onFailure): kind 2
 * the report of ReportActivity, 3 the report removal and 4 the un-block of the admin lists. Every
 * kind takes the loader down, so the screen can be used again.
 */
public final class FailureTask implements Runnable {
    public final int kind;

    public FailureTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        ErrorReporter.dismissLoader();
    }
}
