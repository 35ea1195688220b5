// Stand-in for com.google.mlkit.common.sdkinternal.SharedPrefManager (ML Kit is not served): keeps
// the ML Kit installation id in shared preferences, creating it on first use.
package common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class TaskExecutor {
    private final SharedPreferences prefs;

    public TaskExecutor(Context context) {
        this.prefs = context.getSharedPreferences("com.google.mlkit.internal", Context.MODE_PRIVATE);
    }

    public synchronized String fetchValue() {
        String id = prefs.getString("ml_sdk_instance_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("ml_sdk_instance_id", id).apply();
        }
        return id;
    }
}
