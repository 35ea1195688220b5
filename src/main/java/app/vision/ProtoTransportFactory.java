/*
 * Provider that, on each get call, asks the stored TransportFactory for a FIREBASE_ML_SDK
 * transport of byte arrays with proto encoding and PayloadTransformers.protoTransformer.
 */
package app.vision;

import com.google.firebase.inject.Provider;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.TransportFactory;

public final class ProtoTransportFactory implements Provider {
    public final TransportFactory transportFactory;

    public ProtoTransportFactory(TransportFactory TransportFactory) {
        this.transportFactory = TransportFactory;
    }

    @Override
    public final Object get() {
        // Encoding and transformer go together here, just as JsonTransportFactory pairs json with
        // jsonTransformer.
        Encoding encoding = Encoding.of("proto");
        PayloadTransformers transformer = PayloadTransformers.protoTransformer;
        return transportFactory.getTransport("FIREBASE_ML_SDK", byte[].class, encoding, transformer);
    }
}
