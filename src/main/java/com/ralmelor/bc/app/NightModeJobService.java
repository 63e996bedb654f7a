/*
 * A scheduled job that, when fired, logs its tag and has ThemeUtils recompute night mode,
 * finishing inside onStartJob; onStopJob returns false, so a stopped job is not retried.
 */
package com.ralmelor.bc.app;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ThemeUtils;

import java.util.logging.Level;

public class NightModeJobService extends JobService {
	@Override
	public boolean onStartJob(JobParameters params) {
		BCUtils.log(Level.INFO, "Received start id " + params.getTag());
		ThemeUtils.getInstance().recalcNightMode();
		return false;
	}

	@Override
	public boolean onStopJob(JobParameters params) {
		return false;
	}
}
