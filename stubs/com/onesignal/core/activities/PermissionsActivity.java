// Stands in for OneSignal's PermissionsActivity (a see-through activity that shows the runtime
// permission prompt and hands the answer back).
package com.onesignal.core.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.api.ResponseTask;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

/** Requests one permission, then resumes every waiting caller with whether it was granted. */
public final class PermissionsActivity extends Activity {
    private static final int REQUEST_CODE = 2;
    private static final List<Continuation<? super Boolean>> waiting = new ArrayList<>();

    /** Registers a caller to be resumed with the next answer. */
    public static void enqueue(Continuation<? super Boolean> continuation) {
        synchronized (waiting) {
            waiting.add(continuation);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String permission = getIntent().getStringExtra("INTENT_EXTRA_ANDROID_PERMISSION_STRING");
        if (permission == null) {
            finish();
            return;
        }
        requestPermissions(new String[]{permission}, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The answer is handled after the system dialog has gone, as OneSignal does.
        new Handler(Looper.getMainLooper()).postDelayed(new ResponseTask(this, permissions, grantResults, 3), 500);
    }

    /** Resumes the waiting callers with the answer (granted when the first result is 0) and closes. */
    public static void a(PermissionsActivity activity, String[] permissions, int[] grantResults) {
        boolean granted = permissions.length > 0 && grantResults.length > 0 && grantResults[0] == 0;
        List<Continuation<? super Boolean>> resumed;
        synchronized (waiting) {
            resumed = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Continuation<? super Boolean> continuation : resumed) {
            continuation.resumeWith(granted);
        }
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
