// Stand-in for ML Kit's two datatransport payload transformers (obfuscated ML Kit internals; ML Kit is
// not served): the Transformer (real datatransport interface) each of ML Kit's transports gets, for
// its "json" or its "proto" transport. ML Kit's log events reach the transport already encoded as
// bytes, so the payload is sent as it comes.
package app.vision;

import com.google.android.datatransport.Transformer;

public final class PayloadTransformers implements Transformer<byte[], byte[]> {
    public static PayloadTransformers jsonTransformer;
    public static PayloadTransformers protoTransformer;

    public final String format;

    private PayloadTransformers(String format) {
        this.format = format;
    }

    /** Creates the two transformers once; later calls do nothing. */
    public static synchronized void ensureLoaded() {
        if (jsonTransformer == null) {
            jsonTransformer = new PayloadTransformers("json");
            protoTransformer = new PayloadTransformers("proto");
        }
    }

    @Override
    public byte[] apply(byte[] payload) {
        return payload;
    }
}
