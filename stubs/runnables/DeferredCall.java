// Stand-in for socket.io/engine.io private runnables that call a method later on the event thread:
// kind 4 opens the manager's connection and then runs its open callback, kind 9 sends packets over
// a transport.
package runnables;

import app.socket.SocketManager;
import engine.Connection;
import io.socket.engineio.parser.Packet;

public final class DeferredCall implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    public DeferredCall(Object target, Object argument, int kind, boolean unused) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 4) {
            ((SocketManager) target).connect();
            ((Runnable) argument).run();
        } else {
            ((Connection) target).send((Packet[]) argument);
        }
    }
}
