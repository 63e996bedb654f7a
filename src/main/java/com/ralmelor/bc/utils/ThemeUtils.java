/*
 * Decides whether the app shows its day or night theme, keeping the night mode settings in a JSON
 * object stored in preferences. A lazily created singleton loads the settings once;
 * isNightModeEnabled turns the chosen mode (day, night, follow device, or a daily schedule) into a
 * cached result that setTheme, setPreferenceTheme, getTheme and getDatePickerAlertTheme all read.
 * Saving through saveNightMode, or calling recalcNightMode, clears the cache so the next read
 * recomputes it. In scheduled mode each computation also queues a NightModeWorker through
 * WorkManager for just after the next switch time.
 */
package com.ralmelor.bc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.NightModeWorker;
import com.ralmelor.bc.ui.ChildMenuAbstractActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

public class ThemeUtils {
  /**
   * Values of MANUAL_NIGHT_MODE; only NIGHT_MODE_NIGHT counts as night in the cached result.
   */
  public static final int NIGHT_MODE_DAY = 0;
  public static final int NIGHT_MODE_NIGHT = 1;
  public static final int NIGHT_MODE_DEVICE = 2;
  public static final int NIGHT_MODE_SCHEDULED = 3;

  public static final String MANUAL_NIGHT_MODE = "manualNightMode";
  public static final String AUTO_NIGHT_MODE = "autoNightMode";
  public static final String MANUAL_NIGHT_MODE_DATE = "manualNightModeDate";
  public static final String AUTO_NIGHT_MODE_FROM_H = "autoNightModeFromH";
  public static final String AUTO_NIGHT_MODE_FROM_M = "autoNightModeFromM";
  public static final String AUTO_NIGHT_MODE_TO_H = "autoNightModeToH";
  public static final String AUTO_NIGHT_MODE_TO_M = "autoNightModeToM";

  private static ThemeUtils INSTANCE = null;

  private JSONObject nightModeSettings;
  /**
   * Cached outcome of isNightModeEnabled: -1 means not yet computed, otherwise NIGHT_MODE_DAY or
   * NIGHT_MODE_NIGHT.
   */
  private int calculatedNightMode = -1;

  private ThemeUtils() {
    loadNightModeSettings();
  }

  /**
   * Not synchronized; the first call also reads the stored settings.
   */
  public static ThemeUtils getInstance() {
    if (INSTANCE == null) {
      INSTANCE = new ThemeUtils();
    }

    return INSTANCE;
  }


  public boolean isNightModeEnabled() {
    // The mode is recomputed only while the cache is -1, so device and schedule changes take
    // effect only after something resets it.
    if (calculatedNightMode == -1) {
      try {
        int manualNightMode = nightModeSettings.getInt(MANUAL_NIGHT_MODE);
        switch (manualNightMode) {
          case NIGHT_MODE_DAY:
            calculatedNightMode = NIGHT_MODE_DAY;
            break;
          case NIGHT_MODE_NIGHT:
            calculatedNightMode = NIGHT_MODE_NIGHT;
            break;
          case NIGHT_MODE_DEVICE:
            calculatedNightMode = isSystemDarkModeActivated() ? NIGHT_MODE_NIGHT : NIGHT_MODE_DAY;
            break;
          case NIGHT_MODE_SCHEDULED:
            // Each date is the latest moment at or before now with that hour and minute, so
            // whichever boundary passed most recently decides the mode; with 22:00 to 06:00 at
            // 07:00, from is yesterday 22:00 and to is today 06:00, so it is day.
            Date fromDate = getLastTimeForNightMode(nightModeSettings.getInt(AUTO_NIGHT_MODE_FROM_H)
                , nightModeSettings.getInt(AUTO_NIGHT_MODE_FROM_M));
            Date toDate = getLastTimeForNightMode(nightModeSettings.getInt(AUTO_NIGHT_MODE_TO_H)
                , nightModeSettings.getInt(AUTO_NIGHT_MODE_TO_M));
            calculatedNightMode = fromDate.after(toDate) ? NIGHT_MODE_NIGHT : NIGHT_MODE_DAY;  // detected by from time. For example, at 20:00 mode has to be NIGHT until 6:00 in the morning
            Calendar nexCheckAlarm = Calendar.getInstance();
            // The earlier boundary moved one day ahead is the next switch: at 23:00 that is
            // tomorrow 06:00, at 07:00 it is today 22:00.
            Date firstTime = fromDate.after(toDate) ? toDate : fromDate;
            nexCheckAlarm.setTime(firstTime);
            nexCheckAlarm.add(Calendar.DAY_OF_MONTH, 1);
            nexCheckAlarm.add(Calendar.SECOND, 2); // small margin so the check runs after the switch time
            setAlarm(BCApplication.getContext(), nexCheckAlarm);
            break;
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    // A stored mode outside the four values, or a JSON error, leaves the cache at -1, which reads
    // as day and is retried on the next call.
    return (calculatedNightMode > 0);
  }

  public void setNightMode(int mode) {
    // saveNightMode also clears the cache; the settings are persisted even if the put fails.
    calculatedNightMode = -1;

    try {
      nightModeSettings.put(MANUAL_NIGHT_MODE, mode);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    saveNightMode(nightModeSettings);
  }

  public boolean setTheme(Activity activity) {
    if (isNightModeEnabled()) {
      activity.setTheme(R.style.BabyConnectNightMode);
      return true;
    } else {
      activity.setTheme(R.style.BabyConnectDayMode);
      return false;
    }
  }

  public boolean setPreferenceTheme(Activity activity) {
    if (isNightModeEnabled()) {
      activity.setTheme(R.style.PreferencesThemeNight);
      return true;
    } else {
      activity.setTheme(R.style.PreferencesThemeDay);
      return false;
    }
  }

  public int getTheme() {
    if (isNightModeEnabled()) {
      return R.style.BabyConnectNightMode;
    } else {
      return R.style.BabyConnectDayMode;
    }
  }

  public void loadNightModeSettings() {
    try {
      // Missing settings are replaced by device-following defaults with a 22:00 to 06:00 schedule
      // and saved at once.
      String siteUid = BCPreferences.getStringSettings("NightModeSettings", null);

      try {
        if (siteUid == null) {
          nightModeSettings = new JSONObject();
          nightModeSettings.put(MANUAL_NIGHT_MODE, NIGHT_MODE_DEVICE);
          nightModeSettings.put(AUTO_NIGHT_MODE_FROM_H, 22);
          nightModeSettings.put(AUTO_NIGHT_MODE_FROM_M, 0);
          nightModeSettings.put(AUTO_NIGHT_MODE_TO_H, 6);
          nightModeSettings.put(AUTO_NIGHT_MODE_TO_M, 0);
          saveNightMode(nightModeSettings);
        } else {
          nightModeSettings = new JSONObject(siteUid);
          try{
            // Older settings may hold MANUAL_NIGHT_MODE as a boolean; getInt then fails and true
            // becomes NIGHT_MODE_NIGHT, false NIGHT_MODE_DAY, in memory only.
            nightModeSettings.getInt(MANUAL_NIGHT_MODE);
          } catch (JSONException e) {
            boolean manual = nightModeSettings!=null && nightModeSettings.getBoolean(MANUAL_NIGHT_MODE);
            nightModeSettings.put(MANUAL_NIGHT_MODE, manual ? NIGHT_MODE_NIGHT : NIGHT_MODE_DAY);
          }
          // An older auto flag set to true becomes NIGHT_MODE_SCHEDULED, and the flag is removed
          // before saving so this runs once.
          if (nightModeSettings.has(AUTO_NIGHT_MODE) && nightModeSettings.getBoolean(AUTO_NIGHT_MODE)) {
            nightModeSettings.put(MANUAL_NIGHT_MODE, ThemeUtils.NIGHT_MODE_SCHEDULED);
            nightModeSettings.remove(AUTO_NIGHT_MODE);
            saveNightMode(nightModeSettings);
          }
        }
      } catch(JSONException e) {
        BCUtils.log(Level.SEVERE, "Error while creating night mode settings json : " + e.getMessage());
      }

    } catch(NullPointerException e) {
      BCUtils.log(Level.INFO, "Ignore Exception", e);
    }
  }

  public void saveNightMode(JSONObject nightMode) {
    calculatedNightMode = -1;
    BCPreferences.setStringSettings("NightModeSettings", nightMode.toString());
  }

  public JSONObject getNightModeSettings() {
    return nightModeSettings;
  }

  /**
   * Example at 05:00 with 22:00: today 22:00 is after now, so yesterday 22:00 is returned.
   */
  private Date getLastTimeForNightMode(int hour, int min) {
    Calendar dateCal = Calendar.getInstance();
    Date currentDate = dateCal.getTime();
    dateCal.set(Calendar.HOUR_OF_DAY, hour);
    dateCal.set(Calendar.MINUTE, min);
    dateCal.set(Calendar.SECOND, 0);
    Date dateTime = dateCal.getTime();
    if (dateTime.after(currentDate)) {
      dateCal.add(Calendar.DAY_OF_YEAR, -1);
    }
    return dateCal.getTime();
  }

  /**
   * Lets the next theme read recompute the mode and tells child menu screens it may have changed.
   */
  public void recalcNightMode() {
    calculatedNightMode = -1;
    ChildMenuAbstractActivity.onNightModeChanged();
  }

  public void setAlarm(Context context, Calendar date) {
    final WorkManager workManager = WorkManager.getInstance(context);

    final String WORKER_TAG = "9999";

    // Cancelling by tag first keeps at most one pending check queued.
    workManager.cancelAllWorkByTag(WORKER_TAG);

    // Delay in whole seconds from now, so a time 2 hours ahead gives 7200; zero or past times
    // queue nothing.
    int nextCheckTime = (int) ((date.getTimeInMillis() / 1000) - (new Date().getTime() / 1000));
    BCUtils.log(Level.INFO, "setAlarm: " + BCDateUtils.formatTime(date.getTime()));

    if (nextCheckTime > 0) {
      OneTimeWorkRequest nightModeWorker = new OneTimeWorkRequest.Builder(NightModeWorker.class)
          .addTag(WORKER_TAG)
          .setInitialDelay(nextCheckTime, TimeUnit.SECONDS)
          .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, OneTimeWorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
          .setConstraints(new Constraints.Builder().build())
          .build();

      workManager.enqueue(nightModeWorker);
    }
  }

  public boolean isSystemDarkModeActivated() {
    // Only UI_MODE_NIGHT_YES counts as dark; undefined and any other value read as light.
    switch (BCApplication.getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
      case Configuration.UI_MODE_NIGHT_YES:
        return true;
      case Configuration.UI_MODE_NIGHT_NO:
        return false;
      case Configuration.UI_MODE_NIGHT_UNDEFINED:
        return false;
    }
    return false;
  }

  /** The theme of the date picker dialogs, dark in night mode. */
  public int getDatePickerAlertTheme() {
    return isNightModeEnabled() ? android.R.style.Theme_DeviceDefault_Dialog_Alert : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;
  }
}
