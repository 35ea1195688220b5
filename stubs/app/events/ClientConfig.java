// Stand-in for the measurement upload service's network config (play-services-measurement is not served):
// where and how often batches are uploaded.
package app.events;

public final class ClientConfig {
    public final String uploadUrl;
    public final long uploadInterval;

    public ClientConfig(String uploadUrl, long uploadInterval) {
        this.uploadUrl = uploadUrl;
        this.uploadInterval = uploadInterval;
    }
}
