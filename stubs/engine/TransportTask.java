// Stand-in for the engine.io socket's private close runnable (io.socket.engineio.client.Socket):
// kind 3 closes the socket.
package engine;

public final class TransportTask implements Runnable {
    public final Transport socket;
    public final int kind;

    public TransportTask(Transport socket, int kind) {
        this.socket = socket;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 3) {
            socket.onClose("forced close", null);
        }
    }
}
