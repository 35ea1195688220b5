// Stands in for socket.io Manager's reconnect timer task, which keeps its manager.
package socket;

import app.socket.SocketManager;

import app.socket.SocketManager;

/** The reconnect attempt of manager. */
public final class ReconnectHandler {
    public final SocketManager manager;

    public ReconnectHandler(SocketManager manager) {
        this.manager = manager;
    }
}
