// Stand-in for com.google.firebase.encoders.ObjectEncoder (Firebase is not served).
package encoders;

public interface ObjectEncoder {
    void encode(Object value, Object context);
}
