/*
 * WebViewClient that calls ErrorReporter.report() each time a page finishes loading, then lets the
 * base onPageFinished run; type 0 and any other value behave the same.
 */
package app.listeners;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import util.ErrorReporter;

public final class PageLoadClient extends WebViewClient {
    public final int type;

    public PageLoadClient(int type) {
        this.type = type;
    }

    @Override
    public final void onPageFinished(WebView view, String finishedUrl) {
        switch(type) {
            default:
                ErrorReporter.report();
                super.onPageFinished(view, finishedUrl);
                return;

            case 0:
                ErrorReporter.report();
                super.onPageFinished(view, finishedUrl);
                return;
        }
    }
}
