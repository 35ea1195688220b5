// Stands in for datatransport's BackendRegistry (transport backends by name).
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
