/*
 * Pairs a VisionContext with a fresh SessionCache and makes sure PayloadTransformers are loaded
 * when constructed.
 */
package app.vision;

public final class ClientHolder {
    public final VisionContext context;
    public SessionCache store;

    public ClientHolder(VisionContext context) {
        this.store = new SessionCache();
        this.context = context;
        PayloadTransformers.ensureLoaded();
    }
}
