// Stand-in for R8-merged lambda classes: firebase-common's library-version extractors (kinds 0..3; private
// lambdas of FirebaseCommonRegistrar in the served firebase-common 20.3.3) and firebase-messaging's bind
// fallback continuation (kind 21; firebase-messaging is not served).
package app.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/** kind selects the lambda: 0 target SDK, 1 min SDK, 2 platform, 3 installer, 21 bind fallback. */
public final class AnalyticsEvent implements Continuation<Object, Object> {
    /** ServiceStarter.ERROR_ILLEGAL_STATE_EXCEPTION_FALLBACK_TO_BIND. */
    public static final int FALLBACK_TO_BIND = 403;

    public final int kind;

    public AnalyticsEvent(int kind) {
        this.kind = kind;
    }

    /** Kind 21: whatever the bind task gave, the broadcast result becomes "fell back to bind". */
    @Override
    public Object then(Task<Object> task) {
        if (kind == 21) {
            return FALLBACK_TO_BIND;
        }
        return task.getResult();
    }

    /** The version string this extractor reports for context ("" when unknown). */
    public String extract(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        switch (kind) {
            case 0:
                return info != null ? String.valueOf(info.targetSdkVersion) : "";
            case 1:
                return info != null && Build.VERSION.SDK_INT >= 24 ? String.valueOf(info.minSdkVersion) : "";
            case 2: {
                PackageManager pm = context.getPackageManager();
                if (pm.hasSystemFeature("android.hardware.type.television")) {
                    return "tv";
                }
                if (pm.hasSystemFeature("android.hardware.type.watch")) {
                    return "watch";
                }
                if (pm.hasSystemFeature("android.hardware.type.automotive")) {
                    return "auto";
                }
                return pm.hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
            }
            default: {
                String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                return installer != null ? installer.replace(' ', '_').replace('/', '_') : "";
            }
        }
    }
}
