// Stand-in for io.socket.engineio.client.Transport as the engine.io socket's private upgrade code
// uses it: a transport that packets are sent over.
package engine;

import io.socket.emitter.Emitter;
import io.socket.engineio.parser.Packet;

public abstract class Connection extends Emitter {
    public abstract void send(Packet[] packets);
}
