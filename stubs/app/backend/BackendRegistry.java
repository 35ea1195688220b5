// Stand-in for datatransport's BackendRegistry as DefaultScheduler's private lambda (ApiResponseTask case
// 0) uses it: that R8 copy reads DefaultScheduler's private fields and hands the backend to the
// EventTransformer stand-in, so the public interface of the served transport-runtime 3.1.8 isn't what it
// takes. Transport backends by name.
package app.backend;

import java.util.HashMap;
import java.util.Map;

/** The transport backends known by name. */
public final class BackendRegistry {
    private final Map<String, TransportBackend> backends = new HashMap<>();

    public BackendRegistry(Map<String, TransportBackend> backends) {
        this.backends.putAll(backends);
    }

    /** The backend registered as name, or null. */
    public TransportBackend get(String name) {
        return backends.get(name);
    }
}
