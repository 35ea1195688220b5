// Stand-in for firebase-encoders-proto AtProtobuf (Firebase is not served): builds the Protobuf
// property (field tag) of one encoded field.
package app.vision;

public final class EncoderBuilder {
    public int tag;

    public Protobuf build() {
        return new Protobuf(tag);
    }

    /** Stands in for the @Protobuf annotation value: the field's proto tag. */
    public static final class Protobuf {
        public final int tag;

        public Protobuf(int tag) {
            this.tag = tag;
        }
    }
}
