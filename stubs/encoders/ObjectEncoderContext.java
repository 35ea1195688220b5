// Stand-in for com.google.firebase.encoders.ObjectEncoderContext (Firebase is not served): the
// sink an ObjectEncoder writes a value's fields to.
package encoders;

public interface ObjectEncoderContext {
}
