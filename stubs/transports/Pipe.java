// Stand-in for engine.io's private transport state (io.socket.engineio.client.Transport fields):
// 1 opening, 2 open, 3 closed; writable once the last write has drained.
package transports;

import io.socket.emitter.Emitter;

import java.util.logging.Logger;

public class Pipe extends Emitter {
    public static final Logger logger = Logger.getLogger(Pipe.class.getName());

    public int readyState = 1;
    public boolean writable;
}
