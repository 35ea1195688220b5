// Stand-in for engine.io's polling transport state (io.socket.engineio.client.transports.Polling):
// writable once the last poll write has drained.
package transports;

import io.socket.emitter.Emitter;

public class DrainTask extends Emitter {
    public boolean writable;
}
