// Stands in for datatransport's JobInfoSchedulerService (the JobService that uploads queued events).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Handler;
import android.os.Looper;

import app.dispatch.DispatchTask;

/**
 * Upload job. No transport backend exists here, so there is nothing to send; the job is finished as
 * soon as it starts, through the same completion callback (DispatchTask 13) datatransport uses.
 */
public class JobInfoSchedulerService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        new Handler(Looper.getMainLooper()).post(new DispatchTask(13, this, params));
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
