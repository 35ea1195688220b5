// Stand-in for com.google.firebase.encoders.FieldDescriptor (Firebase is not served): one encoded
// field and its Protobuf property.
package app.vision;

public final class FieldDescriptor {
    public final EncoderBuilder.Protobuf property;

    public FieldDescriptor(EncoderBuilder.Protobuf property) {
        this.property = property;
    }
}
