// Stand-in for the Firebase measurement SDK's component base (zzgs; play-services-measurement is not
// served): a part of the Analytics core that must be initialized before it is used.
package app.events;

public abstract class AnalyticsComponent {
    public boolean initialized;

    public final void markInitialized() {
        initialized = true;
    }
}
