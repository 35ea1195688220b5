// Stand-in for socket.io Manager's private reconnect timer task (io.socket.client.Manager.reconnect):
// the manager it reconnects (the app's chat socket manager).
package client;

import app.socket.SocketManager;

public final class ReconnectTask {
    public final SocketManager manager;

    public ReconnectTask(SocketManager manager) {
        this.manager = manager;
    }
}
