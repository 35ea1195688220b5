// Stand-in for io.socket.engineio.client.Socket's private state and steps (readyState, upgrading,
// setTransport, flush, onClose are private there): one engine.io connection over a transport.
package engine;

import io.socket.emitter.Emitter;
import io.socket.engineio.parser.Packet;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class Transport extends Emitter {
    public static final Logger logger = Logger.getLogger(Transport.class.getName());

    /** 1 opening, 2 open, 3 closing, 4 closed. */
    public int readyState = 1;
    public boolean upgrading;
    public Connection transport;
    public final List<Packet> writeBuffer = new ArrayList<>();

    public static void setTransport(Transport socket, Connection transport) {
        logger.fine("setting transport " + transport);
        socket.transport = transport;
    }

    /** Sends the buffered packets unless closed, upgrading or without a transport. */
    public void flush() {
        if (readyState != 4 && !upgrading && transport != null && !writeBuffer.isEmpty()) {
            Packet[] packets = writeBuffer.toArray(new Packet[0]);
            writeBuffer.clear();
            transport.send(packets);
            emit("flush");
        }
    }

    public void onClose(String reason, Exception desc) {
        if (readyState == 1 || readyState == 2 || readyState == 3) {
            logger.fine("socket close with reason: " + reason);
            readyState = 4;
            writeBuffer.clear();
            emit("close", reason, desc);
        }
    }
}
