// Stand-in for com.google.mlkit.common.sdkinternal.CommonUtils app-version lookup (ML Kit is not
// served): the app's version name, or "" when it can't be read.
package common;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppIdentifiers {
    private AppIdentifiers() {
    }

    public static String of(Context context) {
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
