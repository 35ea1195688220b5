// Stand-in for an R8-merged utility class of the app (outlined helpers that R8 parked under the
// library name androidx.lifecycle.z_2): layout inflation for adapters, and the ML Kit encoder
// descriptor steps (firebase-encoders FieldDescriptor.builder(..).withProperty(..).build()).
package androidx.lifecycle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.vision.EncoderBuilder;
import app.vision.FieldDescriptor;

public final class z_2 {
    private z_2() {
    }

    /** LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot). */
    public static View d(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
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
