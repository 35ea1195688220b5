// Stands in for firebase-common's HeartBeatConsumer (marker of SDKs that want heartbeats sent).
package platform;

/** Registered by SDKs whose use should be reported in heartbeats. */
public interface ServiceConsumer {
}
