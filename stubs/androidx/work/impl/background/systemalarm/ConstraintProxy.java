// Stand-in for androidx.work.impl.background.systemalarm.ConstraintProxy (WorkManager is not
// served): manifest receivers for constraint broadcasts; each proxy is enabled only while some work
// waits on its constraint, and a broadcast to it asks WorkManager to re-check its constraints.
package androidx.work.impl.background.systemalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public abstract class ConstraintProxy extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("WM-ConstraintProxy", "onReceive : " + intent);
    }

    public static class BatteryNotLowProxy extends ConstraintProxy {
    }

    public static class BatteryChargingProxy extends ConstraintProxy {
    }

    public static class StorageNotLowProxy extends ConstraintProxy {
    }

    public static class NetworkStateProxy extends ConstraintProxy {
    }
}
