package ru.rustore.sdk.metrics.internal.presentation;

import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * Stand-in for RuStore metrics' upload job service (not served by any registry): nothing to
 * upload here, so a job finishes at once.
 */
public final class SendMetricsEventJobService extends JobService {
    /** True while an upload is running. */
    public boolean d_3;

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
