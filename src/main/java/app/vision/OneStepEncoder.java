/*
 * Exposes one shared ObjectEncoder instance whose class initialization builds a single field
 * descriptor with tag 1.
 */
package app.vision;

import androidx.lifecycle.z_2;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class OneStepEncoder implements ObjectEncoder {
    public static final OneStepEncoder instance = new OneStepEncoder();

    static {
        // With only one tag, the built descriptor goes straight to z_2.t and no chained builder
        // follows.
        EncoderBuilder builder = new EncoderBuilder();
        builder.tag = 1;
        z_2.t(z_2.n(FieldDescriptor.class, builder.build()));
    }

    @Override
    public final void encode(Object obj, Object context) {
        z_2.w(obj);
        ObjectEncoderContext ctx = (ObjectEncoderContext) context;
        throw null;
    }
}
