// Stands in for engine.io's PollingXHR.Request on OkHttp (its response field and emit helper are private there).
package transport;

import io.socket.emitter.Emitter;
import okhttp3.Response;

/** One polling HTTP request; it reports "responseHeaders", "data", "success" and "error" to its listeners. */
public class PollRequest extends Emitter {
    public Response response;

    public void fire(String event, Object... args) {
        emit(event, args);
    }
}
