// Stand-in for the runnable inside io.socket.client.Socket.emit (private there): emits the event
// with its arguments and the acknowledgement callback, if any.
package app.events;

import io.socket.client.Ack;
import io.socket.client.Socket;

public final class VarargsRunnable implements Runnable {
    public final Socket socket;
    public final String event;
    public final Object[] args;
    public final Ack ack;

    public VarargsRunnable(Socket socket, String event, Object[] args, Ack ack) {
        this.socket = socket;
        this.event = event;
        this.args = args;
        this.ack = ack;
    }

    @Override
    public final void run() {
        socket.emit(event, args, ack);
    }
}
