/*
 * Provider that, on each get call, asks the stored TransportFactory for a FIREBASE_ML_SDK
 * transport of byte arrays with JSON encoding and PayloadTransformers.jsonTransformer.
 */
package app.vision;

import com.google.firebase.inject.Provider;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.TransportFactory;

public final class JsonTransportFactory implements Provider {
    public final TransportFactory transportFactory;

    public JsonTransportFactory(TransportFactory TransportFactory) {
        this.transportFactory = TransportFactory;
    }

    @Override
    public final Object get() {
        // Encoding and transformer go together here, just as ProtoTransportFactory pairs proto
        // with protoTransformer.
        Encoding encoding = Encoding.of("json");
        PayloadTransformers transformer = PayloadTransformers.jsonTransformer;
        return transportFactory.getTransport("FIREBASE_ML_SDK", byte[].class, encoding, transformer);
    }
}
