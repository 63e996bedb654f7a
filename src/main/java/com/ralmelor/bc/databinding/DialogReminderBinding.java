/*
 * Holds typed references to the views of the reminder dialog layout, whose root is a ScrollView.
 * The inflate methods build the view tree and pass it to bind. Bind resolves each required child
 * by id in a fixed order and hands them all to the private constructor, so every instance comes
 * from bind and each field is non-null. A lookup that returns null stops the chain and raises an
 * exception naming that view's resource, so a layout missing any listed id fails when it is bound
 * rather than when a field is first used.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;
import com.ralmelor.bc.newdesign.wheel.WheelView;
import com.ralmelor.widgets.CircleImageView;
import com.ralmelor.widgets.SegmentedButtonView;

public final class DialogReminderBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it with its concrete ScrollView type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button CancelButton;

  @NonNull
  public final LinearLayout ControlButtons;

  @NonNull
  public final Button OkButton;

  @NonNull
  public final ViewSwitcher ReminderVS;

  @NonNull
  public final TimePicker TimePicker;

  @NonNull
  public final CircleImageView childImage;

  @NonNull
  public final TextView childName;

  /**
   * Typed as a plain View, so a view of any class under this id satisfies the lookup, but
   * widget-specific calls on it need a cast.
   */
  @NonNull
  public final View currentWheelItem;

  @NonNull
  public final SegmentedButtonView reminderAt;

  @NonNull
  public final RadioButton reminderFromNow;

  @NonNull
  public final RadioGroup reminderFromRadioGroup;

  @NonNull
  public final RadioButton reminderFromStart;

  @NonNull
  public final SegmentedButtonView reminderIn;

  @NonNull
  public final CheckBox reminderNonStop;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final FrameLayout wheelLayout;

  @NonNull
  public final WheelView wheelh;

  @NonNull
  public final WheelView wheelmn;

  private DialogReminderBinding(@NonNull ScrollView rootView, @NonNull Button CancelButton,
      @NonNull LinearLayout ControlButtons, @NonNull Button OkButton,
      @NonNull ViewSwitcher ReminderVS, @NonNull TimePicker TimePicker,
      @NonNull CircleImageView childImage, @NonNull TextView childName,
      @NonNull View currentWheelItem, @NonNull SegmentedButtonView reminderAt,
      @NonNull RadioButton reminderFromNow, @NonNull RadioGroup reminderFromRadioGroup,
      @NonNull RadioButton reminderFromStart, @NonNull SegmentedButtonView reminderIn,
      @NonNull CheckBox reminderNonStop, @NonNull TextView textTime, @NonNull TextView textTitle,
      @NonNull FrameLayout wheelLayout, @NonNull WheelView wheelh, @NonNull WheelView wheelmn) {
    this.rootView = rootView;
    this.CancelButton = CancelButton;
    this.ControlButtons = ControlButtons;
    this.OkButton = OkButton;
    this.ReminderVS = ReminderVS;
    this.TimePicker = TimePicker;
    this.childImage = childImage;
    this.childName = childName;
    this.currentWheelItem = currentWheelItem;
    this.reminderAt = reminderAt;
    this.reminderFromNow = reminderFromNow;
    this.reminderFromRadioGroup = reminderFromRadioGroup;
    this.reminderFromStart = reminderFromStart;
    this.reminderIn = reminderIn;
    this.reminderNonStop = reminderNonStop;
    this.textTime = textTime;
    this.textTitle = textTitle;
    this.wheelLayout = wheelLayout;
    this.wheelh = wheelh;
    this.wheelmn = wheelmn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the root itself; the parent only supplies layout
    // params here. With attachToParent true the root is then added by hand, so parent must be
    // non-null in that case or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view is still reported even though the root may
    // already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogReminderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // Ids are checked in this order, and the first absent one is the one reported: if both
      // CancelButton and wheelmn are missing, the message names CancelButton.
      id = R.id.CancelButton;
      // The result is cast to the variable's type, so a view found under this id but of another
      // class throws ClassCastException here instead of taking the missing-view path.
      Button CancelButton = ViewBindings.findChildViewById(rootView, id);
      if (CancelButton == null) {
        break missingId;
      }

      id = R.id.ControlButtons;
      LinearLayout ControlButtons = ViewBindings.findChildViewById(rootView, id);
      if (ControlButtons == null) {
        break missingId;
      }

      id = R.id.OkButton;
      Button OkButton = ViewBindings.findChildViewById(rootView, id);
      if (OkButton == null) {
        break missingId;
      }

      id = R.id.ReminderVS;
      ViewSwitcher ReminderVS = ViewBindings.findChildViewById(rootView, id);
      if (ReminderVS == null) {
        break missingId;
      }

      id = R.id.TimePicker;
      TimePicker TimePicker = ViewBindings.findChildViewById(rootView, id);
      if (TimePicker == null) {
        break missingId;
      }

      id = R.id.childImage;
      CircleImageView childImage = ViewBindings.findChildViewById(rootView, id);
      if (childImage == null) {
        break missingId;
      }

      id = R.id.childName;
      TextView childName = ViewBindings.findChildViewById(rootView, id);
      if (childName == null) {
        break missingId;
      }

      id = R.id.currentWheelItem;
      View currentWheelItem = ViewBindings.findChildViewById(rootView, id);
      if (currentWheelItem == null) {
        break missingId;
      }

      id = R.id.reminderAt;
      SegmentedButtonView reminderAt = ViewBindings.findChildViewById(rootView, id);
      if (reminderAt == null) {
        break missingId;
      }

      id = R.id.reminderFromNow;
      RadioButton reminderFromNow = ViewBindings.findChildViewById(rootView, id);
      if (reminderFromNow == null) {
        break missingId;
      }

      id = R.id.reminderFromRadioGroup;
      RadioGroup reminderFromRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (reminderFromRadioGroup == null) {
        break missingId;
      }

      id = R.id.reminderFromStart;
      RadioButton reminderFromStart = ViewBindings.findChildViewById(rootView, id);
      if (reminderFromStart == null) {
        break missingId;
      }

      id = R.id.reminderIn;
      SegmentedButtonView reminderIn = ViewBindings.findChildViewById(rootView, id);
      if (reminderIn == null) {
        break missingId;
      }

      id = R.id.reminderNonStop;
      CheckBox reminderNonStop = ViewBindings.findChildViewById(rootView, id);
      if (reminderNonStop == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.wheelLayout;
      FrameLayout wheelLayout = ViewBindings.findChildViewById(rootView, id);
      if (wheelLayout == null) {
        break missingId;
      }

      id = R.id.wheelh;
      WheelView wheelh = ViewBindings.findChildViewById(rootView, id);
      if (wheelh == null) {
        break missingId;
      }

      id = R.id.wheelmn;
      WheelView wheelmn = ViewBindings.findChildViewById(rootView, id);
      if (wheelmn == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded.
      return new DialogReminderBinding((ScrollView) rootView, CancelButton, ControlButtons,
          OkButton, ReminderVS, TimePicker, childImage, childName, currentWheelItem, reminderAt,
          reminderFromNow, reminderFromRadioGroup, reminderFromStart, reminderIn, reminderNonStop,
          textTime, textTitle, wheelLayout, wheelh, wheelmn);
    }
    // Reached only by a break, so id still holds the value set just before the failed lookup;
    // getResourceName turns it into the full name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to catch it; a bad layout
    // surfaces as a crash at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
