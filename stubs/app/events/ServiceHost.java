// Stand-in for the Firebase measurement SDK's service helper (zzkp; play-services-measurement is not
// served): the measurement service it runs in and its logger.
package app.events;

public final class ServiceHost {
    public final Object service;
    private final Logger2 logger;

    public ServiceHost(Object service, Logger2 logger) {
        this.service = service;
        this.logger = logger;
    }

    public final Logger2 getLogger() {
        return logger;
    }
}
