// Stand-in for an R8-merged utility class of the app (outlined helpers that R8 parked under the
// library name androidx.lifecycle.z_2): the ML Kit encoder descriptor steps (firebase-encoders
// FieldDescriptor.builder(..).withProperty(..).build()).
package androidx.lifecycle;

import app.vision.EncoderBuilder;
import app.vision.FieldDescriptor;

public final class z_2 {
    private z_2() {
    }

    /** Builds the descriptor of one encoded field with the given property (its proto tag). */
    public static FieldDescriptor n(Class<?> descriptorType, EncoderBuilder.Protobuf property) {
        return new FieldDescriptor(property);
    }

    /** Ends one field descriptor and starts the property builder of the next field. */
    public static EncoderBuilder o(FieldDescriptor descriptor) {
        return new EncoderBuilder();
    }

    /** Ends the last field descriptor of an encoder. */
    public static FieldDescriptor t(FieldDescriptor descriptor) {
        return descriptor;
    }

    /** Null check on a value about to be encoded. */
    public static void w(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
