// Stand-in for the engine.io socket's private transport-upgrade probe state: the socket, the probed
// transport, whether the probe failed, and the cleanup that removes the probe's listeners.
package engine;

public final class UpgradeState {
    public final Transport socket;
    public final Connection[] transport = new Connection[1];
    public final boolean[] failed = new boolean[1];
    public final Runnable[] cleanup = new Runnable[1];

    public UpgradeState(Transport socket, Connection transport) {
        this.socket = socket;
        this.transport[0] = transport;
    }
}
