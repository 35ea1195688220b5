// Stand-in for ML Kit's datatransport payload transformers (obfuscated ML Kit internals; ML Kit and
// datatransport are not served): turn a log event into the bytes sent in "json" or "proto" form.
package app.vision;

public final class PayloadTransformers {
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
}
