// Stand-in for a stored user property of the Firebase measurement SDK (zzle; play-services-measurement is
// not served).
package app.events;

public final class UserPropertyEntry {
    public final String origin;
    public final String name;
    public final long timestamp;
    public final Object value;

    public UserPropertyEntry(String origin, String name, long timestamp, Object value) {
        this.origin = origin;
        this.name = name;
        this.timestamp = timestamp;
        this.value = value;
    }
}
