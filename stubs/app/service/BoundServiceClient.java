// Stand-in for Play Core's bound-service connection manager (zzat, an obfuscated internal of the
// play core libraries): logs through its logger and runs connection events on its handler thread.
package app.service;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

public class BoundServiceClient {
    public final ServiceLogger logger;
    public IBinder service;
    private Handler handler;

    public BoundServiceClient(ServiceLogger logger) {
        this.logger = logger;
    }

    public synchronized final Handler handler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("PlayCore", 10);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
