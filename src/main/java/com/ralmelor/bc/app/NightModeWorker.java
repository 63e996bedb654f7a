package com.ralmelor.bc.app;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ThemeUtils;

import java.util.logging.Level;

/**
 * Runs at the next scheduled night-mode switch time (queued by ThemeUtils.setAlarm) and
 * recomputes night mode, as NightModeJobService does.
 */
public class NightModeWorker extends Worker {

	public NightModeWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
		super(context, workerParams);
	}

	@NonNull
	@Override
	public Result doWork() {
		BCUtils.log(Level.INFO, "NightModeWorker::doWork");
		ThemeUtils.getInstance().recalcNightMode();
		return Result.success();
	}
}
