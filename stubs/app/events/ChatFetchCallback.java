// Stand-in for the Firebase measurement SDK's component base (zzgr; play-services-measurement is not
// served): a part of the measurement runtime that keeps a reference to the Analytics core.
package app.events;

public abstract class ChatFetchCallback {
    public final Analytics runtime;

    public ChatFetchCallback(Analytics runtime) {
        this.runtime = runtime;
    }
}
