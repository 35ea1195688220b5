// Stand-in for ML Kit's bundled copy of firebase-encoders-proto's AtProtobuf (an obfuscated ML Kit
// internal; ML Kit is not served): the encoders write its tag field directly, which is private in the
// served firebase-encoders-proto 16.0.0. Builds the Protobuf property (field tag) of one encoded field.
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
