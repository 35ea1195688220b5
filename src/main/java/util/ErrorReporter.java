package util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * The app's one loading dialog: a non-cancelable spinner shown over a screen while a request
 * runs. The show and hide names callers use all open or close the same dialog.
 */
public final class ErrorReporter {

    private static Dialog dialog;

    public static void show(Context context) {
        hide();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        Dialog loader = new Dialog(context);
        loader.setContentView(new ProgressBar(context));
        loader.setCancelable(false);
        if (loader.getWindow() != null) {
            loader.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        loader.show();
        dialog = loader;
    }

    public static void hide() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
                // the window went away with its screen
            }
            dialog = null;
        }
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static void attach(Context context) { show(context); }
    public static void start(Context context) { show(context); }
    public static void showLoading(Context context) { show(context); }
    public static void showProgress(Context context) { show(context); }
    public static void report(Context context) { show(context); }

    public static void dismiss() { hide(); }
    public static void hideLoader() { hide(); }
    public static void dismissLoader() { hide(); }
    public static void hideLoading() { hide(); }
    public static void dismissProgress() { hide(); }
    public static void reset() { hide(); }
    public static void report() { hide(); }
}
