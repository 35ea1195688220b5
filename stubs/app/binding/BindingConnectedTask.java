// Stand-in for Play Core's "service connected" task (an obfuscated internal): stores the bound
// service's binder on the connection's client.
package app.binding;

import android.os.IBinder;

import app.service.ServiceConnectionAdapter;

public final class BindingConnectedTask implements Runnable {
    public final ServiceConnectionAdapter connection;
    public final IBinder binder;

    public BindingConnectedTask(ServiceConnectionAdapter connection, IBinder binder) {
        this.connection = connection;
        this.binder = binder;
    }

    @Override
    public final void run() {
        ((BindingClient) connection.getTarget()).service = binder;
    }
}
