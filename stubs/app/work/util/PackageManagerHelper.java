// Stand-in for androidx.work.impl.utils.PackageManagerHelper (WorkManager is not served): enables or
// disables one of the app's manifest components.
package app.work.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public final class PackageManagerHelper {
    private PackageManagerHelper() {
    }

    public static void setComponentEnabled(Context context, Class<?> component, boolean enabled) {
        try {
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, component.getName()),
                    enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
            Log.d("WM-PackageManagerHelper", component.getName() + " " + (enabled ? "enabled" : "disabled"));
        } catch (Exception e) {
            Log.d("WM-PackageManagerHelper", component.getName() + "could not be " + (enabled ? "enabled" : "disabled"), e);
        }
    }
}
