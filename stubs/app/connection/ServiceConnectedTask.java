// Stand-in for Play Core's "service connected" task (an obfuscated internal): stores the bound
// service's binder on the connection's client.
package app.connection;

import android.os.IBinder;

import app.service.BoundServiceClient;
import app.service.ServiceConnectionAdapter;

public final class ServiceConnectedTask implements Runnable {
    public final ServiceConnectionAdapter connection;
    public final IBinder binder;

    public ServiceConnectedTask(ServiceConnectionAdapter connection, IBinder binder) {
        this.connection = connection;
        this.binder = binder;
    }

    @Override
    public final void run() {
        ((BoundServiceClient) connection.getTarget()).service = binder;
    }
}
