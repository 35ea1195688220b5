// Stand-in for socket.io Manager's private connect-timeout task (io.socket.client.Manager.open):
// the engine.io socket being opened, the open subscription and the timeout.
package client;

import engine.Transport;
import io.socket.client.On;

public final class ConnectTimeoutTask {
    public final Transport socket;
    public final On.Handle subscription;
    public final long timeout;

    public ConnectTimeoutTask(Transport socket, On.Handle subscription, long timeout) {
        this.socket = socket;
        this.subscription = subscription;
        this.timeout = timeout;
    }
}
