/*
 * Logs a request failure, using the exception captured at construction and a message prefix and
 * log tag picked by the kind code. Kinds 0, 3 and 5 and any unlisted kind first call
 * ErrorReporter.hide; kinds 1, 2 and 4 log without it.
 */
package app.api;

import java.io.IOException;

import util.ErrorReporter;

import network.RequestHelper;

public final class ErrorLogRunnable implements Runnable {
    public final int kind;
    public final IOException error;

    public ErrorLogRunnable(IOException e, int i) {
        this.kind = i;
        this.error = e;
    }

    @Override
    public final void run() {
        // Kinds 1 and 2 do the same thing. The default matches them apart from the
        // ErrorReporter.hide call, and kind 4 alone uses the "FCM onFailure: " prefix.
        switch (kind) {
            case 0: {
                ErrorReporter.hide();
                StringBuilder sb = new StringBuilder("onFailure: ");
                // RequestHelper.logFailure receives the exception, the prefix builder and the tag.
                // Each branch builds a fresh StringBuilder, so one run's text never carries into
                // another.
                RequestHelper.logFailure(this.error, sb, "DEVZ_Fav");
                break;
            }
            case 1: {
                StringBuilder sb = new StringBuilder("onFailure: ");
                RequestHelper.logFailure(this.error, sb, "DEV_Login");
                break;
            }
            case 2: {
                StringBuilder sb = new StringBuilder("onFailure: ");
                RequestHelper.logFailure(this.error, sb, "DEV_Login");
                break;
            }
            case 3: {
                ErrorReporter.hide();
                StringBuilder sb = new StringBuilder("onFailure: ");
                RequestHelper.logFailure(this.error, sb, "SELECTOR");
                break;
            }
            case 4: {
                StringBuilder sb = new StringBuilder("FCM onFailure: ");
                RequestHelper.logFailure(this.error, sb, "DEV_LOG");
                break;
            }
            case 5: {
                ErrorReporter.hide();
                StringBuilder sb = new StringBuilder("onFailure: ");
                RequestHelper.logFailure(this.error, sb, "DEV_RATING");
                break;
            }
            default: {
                ErrorReporter.hide();
                StringBuilder sb = new StringBuilder("onFailure: ");
                RequestHelper.logFailure(this.error, sb, "DEV_Login");
                break;
            }
        }
    }
}
