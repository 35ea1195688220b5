/*
 * Exposes one shared ObjectEncoder instance; its class initialization builds three field
 * descriptors, tagged 1, 2 and 3, each from the previous step.
 */
package app.vision;

import androidx.lifecycle.z_2;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ThreeStepEncoderD implements ObjectEncoder {
    /**
     * Created before the static block, since static initializers run in textual order.
     */
    public static final ThreeStepEncoderD instance = new ThreeStepEncoderD();

    static {
        // Builders two and three come from z_2 calls on the previous built descriptor, so tag
        // order is fixed and the third result goes to z_2.t.
        EncoderBuilder builder = new EncoderBuilder();
        builder.tag = 1;
        EncoderBuilder builder2 = z_2.o(z_2.n(FieldDescriptor.class, builder.build()));
        builder2.tag = 2;
        EncoderBuilder builder3 = z_2.o(z_2.n(FieldDescriptor.class, builder2.build()));
        builder3.tag = 3;
        z_2.t(z_2.n(FieldDescriptor.class, builder3.build()));
    }

    @Override
    public final void encode(Object obj, Object context) {
        z_2.w(obj);
        ObjectEncoderContext ctx = (ObjectEncoderContext) context;
        throw null;
    }
}
