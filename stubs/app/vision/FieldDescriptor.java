// Stand-in for firebase-encoders' FieldDescriptor as ML Kit's encoders build it through the app's R8
// outlines (androidx.lifecycle.z_2): those take a class literal and the property of ML Kit's bundled
// Protobuf copy (EncoderBuilder) and R8 kept no field name, while the real FieldDescriptor of the served
// firebase-encoders 17.0.0 is made from a name and real annotations. One encoded field and its Protobuf
// property.
package app.vision;

public final class FieldDescriptor {
    public final EncoderBuilder.Protobuf property;

    public FieldDescriptor(EncoderBuilder.Protobuf property) {
        this.property = property;
    }
}
