/*
 * When run, checks whether the service's upload handler has processed the given start id and, if
 * so, logs completion and passes the stored intent back to that handler; otherwise it does
 * nothing.
 */
package app.events;

import android.content.Intent;

public final class JobFinishRunnable implements Runnable {
    public final ServiceHost serviceHost;
    public final int startId;
    public final Logger2 logger;
    public final Intent intent;

    public JobFinishRunnable(ServiceHost serviceHost, int startId, Logger2 logger, Intent intent) {
        this.serviceHost = serviceHost;
        this.startId = startId;
        this.logger = logger;
        this.intent = intent;
    }

    @Override
    public final void run() {
        // serviceHost.service must implement UploadJobHandler or this cast throws.
        final UploadJobHandler handler = (UploadJobHandler) serviceHost.service;
        final boolean processed = handler.hasProcessed(startId);
        if (processed) {
            logger.verbose.log(startId, "Local AppMeasurementService processed last upload request. StartId");
            serviceHost.getLogger().verbose.log("Completed wakeful intent.");

            handler.handleIntent(intent);
        }
    }
}
