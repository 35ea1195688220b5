/*
 * Exposes one shared ObjectEncoder instance; its class initialization builds two field
 * descriptors, tagged 1 and 2, the second derived from the first.
 */
package app.vision;

import androidx.lifecycle.z_2;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class TwoStepEncoder implements ObjectEncoder {
    /**
     * Created before the static block, since static initializers run in textual order.
     */
    public static final TwoStepEncoder instance = new TwoStepEncoder();

    static {
        // Builder two is returned by z_2 calls on the first built descriptor, and only its result
        // goes to z_2.t.
        EncoderBuilder builder1 = new EncoderBuilder();
        builder1.tag = 1;
        EncoderBuilder builder2 = z_2.o(z_2.n(FieldDescriptor.class, builder1.build()));
        builder2.tag = 2;
        z_2.t(z_2.n(FieldDescriptor.class, builder2.build()));
    }

    @Override
    public final void encode(Object obj, Object context) {
        z_2.w(obj);
        ObjectEncoderContext ctx = (ObjectEncoderContext) context;
        throw null;
    }
}
