/*
 * A preference whose dialog shows a wheel of hours for the active user's timeline start hour. The
 * user's preference stores the hour times 100, so getTimelineValue divides by 100 and
 * setTimelineValue multiplies back; a stored 700 shows as item 7. Confirming writes the wheel
 * position, sends the user's whole preference JSON to the server as UserSetInfo and refreshes the
 * summary.
 */
package com.ralmelor.bc.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;

import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.newdesign.wheel.WheelView;
import com.ralmelor.bc.newdesign.wheel.adapters.TimelineHourWheelAdapter;
import com.ralmelor.bc.ui.login.LoginActivity;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TimePickerPreference extends DialogPreference {

  private Context context;
  private WheelView wheelView;
  private TimelineHourWheelAdapter adapter;

  private BCUser user;

  public TimePickerPreference(Context context) {
    this(context, null);
  }

  public TimePickerPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    // Read once at construction; with no active user the value reads as 0 and setting it does
    // nothing.
    user = BCUser.getActiveUser();

    setDialogLayoutResource(R.layout.dialog_timelinehour_picker);
  }

  @Override
  protected void onBindDialogView(View view) {
    wheelView = view.findViewById(R.id.wheelView);
    adapter = new TimelineHourWheelAdapter(context);
    wheelView.setViewAdapter(adapter);
    // The wheel starts at the stored hour, its item index being the hour.
    wheelView.setCurrentItem((int)getTimelineValue());
    super.onBindDialogView(view);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Positive saves and falls through to onDialogClosed(true); negative returns before it; any
    // other button reaches onDialogClosed(true) without saving.
    switch (which) {
      case DialogInterface.BUTTON_POSITIVE:
        //set time picker value
        setTimelineValue(wheelView.getCurrentItem());
        break;
      case DialogInterface.BUTTON_NEGATIVE:
        return;
    }
    onDialogClosed(true);
  }

  @Override
  protected void onDialogClosed(boolean positiveResult) {
    super.onDialogClosed(positiveResult);
    if (positiveResult) {
      // Recomputed from the user's stored hour, so it shows the value just saved.
      setSummary(getSummary());
    }
  }

  @Override
  public CharSequence getSummary() {
    int hour = (int) getTimelineValue();
    String fromto = BCUtils.getLabel(R.string.fromto);
    // Both placeholders of the fromto label get the same formatted start hour.
    fromto = fromto.replace("%1", BCDateUtils.formatTime(hour));
    fromto = fromto.replace("%2", BCDateUtils.formatTime(hour));
    return fromto;
  }

  /**
   * 
   * @return 24h format: 0~23
   */
  public long getTimelineValue() {
    if (user != null) {
      return this.user.getPrefTimelineStart() / 100;
    }
    return 0;
  }
  
  /**
   * 
   * @param value 24h format: 0~23
   */
  public void setTimelineValue(long value) {
    if (user != null) {
      this.user.setPrefTimelineStart(value * 100);
      this.synchronizeUser();
    }
  }

  /**
   * Synchronize preferences to platform
   */
  public void synchronizeUser() {
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("prefs", this.user.getPreferences().toString());

    // The context must be an Activity, since it is cast for the request, the error message and the
    // login redirect.
    BCConnect.asynchCommandRequest((Activity)context, R.string.pleaseWait, "UserSetInfo", new BCConnectAsynchResult() {
      @Override
      public void onError(String error, int reason) {
        BCUtils.showError((Activity) context, error);
      }

      @Override
      public void redirectToLogin() {
        context.startActivity(new Intent((Activity)context,
                LoginActivity.class));
      }

      @Override
      public void onSuccess(JSONObject response) throws JSONException {
        // A successful reply replaces the saved active user.
        BCUser.setAndSaveActiveUser(response);
      }
    }, params);
  }
}
