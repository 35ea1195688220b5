package app.vision;

import backend.TransportRegistry;
import inject.Provider;
import transport.Encoding;
import transport.TransportFactory;

public final class ProtoTransportFactory implements Provider {
    public final TransportFactory transportFactory;

    public ProtoTransportFactory(TransportFactory TransportFactory) {
        this.transportFactory = TransportFactory;
    }

    @Override
    public final Object get() {
        Encoding encoding = new Encoding("proto");
        PayloadTransformers transformer = PayloadTransformers.protoTransformer;
        return ((TransportRegistry) transportFactory).getTransport("FIREBASE_ML_SDK", encoding, transformer);
    }
}
