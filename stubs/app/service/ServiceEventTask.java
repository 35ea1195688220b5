// Stand-in for Play Core's connection event task (an obfuscated internal): kind 1 is "service
// disconnected", which drops the client's binder.
package app.service;

public final class ServiceEventTask implements Runnable {
    public final int kind;
    public final ServiceConnectionAdapter connection;

    public ServiceEventTask(int kind, ServiceConnectionAdapter connection) {
        this.kind = kind;
        this.connection = connection;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            ((BoundServiceClient) connection.getTarget()).service = null;
        }
    }
}
