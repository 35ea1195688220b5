// Stand-in for Play Core's connection event task (an obfuscated internal): kind 1 is "service
// disconnected", which drops the client's binder.
package app.binding;

import app.service.ServiceConnectionAdapter;

public final class BindingEventTask implements Runnable {
    public final int kind;
    public final ServiceConnectionAdapter connection;

    public BindingEventTask(int kind, ServiceConnectionAdapter connection) {
        this.kind = kind;
        this.connection = connection;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            ((BindingClient) connection.getTarget()).service = null;
        }
    }
}
