/*
 * Contract for handling intents, checking processed start ids and running scheduled jobs.
 */
package app.events;

import android.app.job.JobParameters;
import android.content.Intent;

public interface UploadJobHandler {
    void handleIntent(Intent intent);

    boolean hasProcessed(int startId);

    void runJob(JobParameters jobParams);

}
