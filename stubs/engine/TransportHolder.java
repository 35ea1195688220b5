// Stand-in for an engine.io socket private listener holding its captured value (an UpgradeState or
// a Runnable).
package engine;

public final class TransportHolder {
    public final Object payload;

    public TransportHolder(Object payload) {
        this.payload = payload;
    }
}
