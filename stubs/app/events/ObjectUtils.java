// Stand-in for the Firebase measurement SDK's null-safe equality helper (play-services-measurement is not
// served).
package app.events;

public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
