/*
 * Exposes one shared ObjectEncoder instance; loading the class builds five field descriptors,
 * tagged 1 through 5, each derived from the step before.
 */
package app.vision;

import androidx.lifecycle.z_2;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class FiveStepEncoder implements ObjectEncoder {
    /**
     * Assigned before the static block runs, since Java runs static initializers in the order they
     * are written.
     */
    public static final FiveStepEncoder instance = new FiveStepEncoder();

    static {
        // Each later builder is returned by z_2 calls on the previous built descriptor, so tags
        // are set strictly in order from 1 to 5.
        EncoderBuilder builder = new EncoderBuilder();
        builder.tag = 1;
        EncoderBuilder builder2 = z_2.o(z_2.n(FieldDescriptor.class, builder.build()));
        builder2.tag = 2;
        EncoderBuilder builder3 = z_2.o(z_2.n(FieldDescriptor.class, builder2.build()));
        builder3.tag = 3;
        EncoderBuilder builder4 = z_2.o(z_2.n(FieldDescriptor.class, builder3.build()));
        builder4.tag = 4;
        EncoderBuilder builder5 = z_2.o(z_2.n(FieldDescriptor.class, builder4.build()));
        builder5.tag = 5;
        z_2.t(z_2.n(FieldDescriptor.class, builder5.build()));
    }

    @Override
    public final void encode(Object obj, Object context) {
        z_2.w(obj);
        ObjectEncoderContext ctx = (ObjectEncoderContext) context;
        throw null;
    }
}
