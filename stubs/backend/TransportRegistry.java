// Stand-in for datatransport's TransportFactoryImpl (datatransport is not served): hands out a
// transport per log source, encoding and payload transformer.
package backend;

import app.vision.PayloadTransformers;
import transport.Encoding;
import transport.TransportFactory;

public final class TransportRegistry implements TransportFactory {

    public final Transport getTransport(String name, Encoding encoding, PayloadTransformers transformer) {
        return new Transport(name, encoding, transformer);
    }

    /** One log source's transport: its events are encoded by the transformer. */
    public static final class Transport {
        public final String name;
        public final Encoding encoding;
        public final PayloadTransformers transformer;

        Transport(String name, Encoding encoding, PayloadTransformers transformer) {
            this.name = name;
            this.encoding = encoding;
            this.transformer = transformer;
        }
    }
}
