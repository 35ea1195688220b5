package app.vision;

import backend.TransportRegistry;
import inject.Provider;
import transport.Encoding;
import transport.TransportFactory;

public final class JsonTransportFactory implements Provider {
    public final TransportFactory transportFactory;

    public JsonTransportFactory(TransportFactory TransportFactory) {
        this.transportFactory = TransportFactory;
    }

    @Override
    public final Object get() {
        Encoding encoding = new Encoding("json");
        PayloadTransformers transformer = PayloadTransformers.jsonTransformer;
        return ((TransportRegistry) transportFactory).getTransport("FIREBASE_ML_SDK", encoding, transformer);
    }
}
