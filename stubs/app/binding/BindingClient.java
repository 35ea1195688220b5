// Stand-in for Play Core's bound-service connection manager (an obfuscated internal of the play
// core libraries): logs through its logger and runs connection events on its own handler thread.
package app.binding;

import android.os.Handler;
import android.os.HandlerThread;

import app.service.ServiceLogger;

public class BindingClient {
    public final ServiceLogger logger;
    public android.os.IBinder service;
    private Handler handler;

    public BindingClient(ServiceLogger logger) {
        this.logger = logger;
    }

    public synchronized final Handler handler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("PlayCoreBinding", 10);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
