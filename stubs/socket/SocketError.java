// Stands in for socket.io's SocketIOException: an error of the socket connection.
package socket;

public class SocketError extends Exception {

    public SocketError(String message) {
        super(message);
    }

    public SocketError(String message, Throwable cause) {
        super(message, cause);
    }
}
