/*
 * Holds typed references to the views of the settingssummaryemails layout, whose root must be a
 * LinearLayout. Callers either go through one of the two inflate overloads, both of which end in
 * bind, or call bind on a view they already inflated. bind looks up all twenty required child
 * views in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names that id. A binding is therefore only ever returned with every
 * field set, and the fields never change afterwards.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;
import com.ralmelor.bc.newdesign.wheel.WheelView;

public final class SettingssummaryemailsBinding implements ViewBinding {
  /**
   * The LinearLayout that bind received, kept so getRoot can hand back the whole inflated tree.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and the nineteen public view fields after it are assigned once in the constructor and
   * stay set, because bind builds an instance only after every lookup returned a view.
   */
  @NonNull
  public final ImageView eachDayChecked;

  @NonNull
  public final RelativeLayout eachDayLayout;

  @NonNull
  public final TextView eachDayText;

  @NonNull
  public final TextView emailEnableText;

  @NonNull
  public final ImageView emailToCaregiverChecked;

  @NonNull
  public final RelativeLayout emailToCaregiverLayout;

  @NonNull
  public final TextView emailToCaregiverText;

  @NonNull
  public final ImageView emailToParentChecked;

  @NonNull
  public final RelativeLayout emailToParentLayout;

  @NonNull
  public final TextView emailToParentText;

  /**
   * Looked up under R.id.save_button, not an id spelled like this field, so renaming the id in the
   * layout must be matched in bind.
   */
  @NonNull
  public final Button saveButton;

  @NonNull
  public final CheckBox summaryEmailEnableCheckbox;

  @NonNull
  public final LinearLayout summaryEmailLayout;

  @NonNull
  public final TextView summaryEmailNoRight;

  @NonNull
  public final LinearLayout summaryEmailPrenium;

  @NonNull
  public final Button summaryEmailUpgradeAccount;

  /**
   * Typed as the project's WheelView, so the view carrying this id must be a WheelView or a
   * subclass of it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WheelView wheelAtTime;

  @NonNull
  public final RelativeLayout whenPickedLayout;

  @NonNull
  public final TextView whenPickedText;

  @NonNull
  public final ImageView whenPickupChecked;

  /**
   * Private, so bind is the only way to create an instance, and it passes only non-null views
   * found under the same root.
   */
  private SettingssummaryemailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView eachDayChecked, @NonNull RelativeLayout eachDayLayout,
      @NonNull TextView eachDayText, @NonNull TextView emailEnableText,
      @NonNull ImageView emailToCaregiverChecked, @NonNull RelativeLayout emailToCaregiverLayout,
      @NonNull TextView emailToCaregiverText, @NonNull ImageView emailToParentChecked,
      @NonNull RelativeLayout emailToParentLayout, @NonNull TextView emailToParentText,
      @NonNull Button saveButton, @NonNull CheckBox summaryEmailEnableCheckbox,
      @NonNull LinearLayout summaryEmailLayout, @NonNull TextView summaryEmailNoRight,
      @NonNull LinearLayout summaryEmailPrenium, @NonNull Button summaryEmailUpgradeAccount,
      @NonNull WheelView wheelAtTime, @NonNull RelativeLayout whenPickedLayout,
      @NonNull TextView whenPickedText, @NonNull ImageView whenPickupChecked) {
    this.rootView = rootView;
    this.eachDayChecked = eachDayChecked;
    this.eachDayLayout = eachDayLayout;
    this.eachDayText = eachDayText;
    this.emailEnableText = emailEnableText;
    this.emailToCaregiverChecked = emailToCaregiverChecked;
    this.emailToCaregiverLayout = emailToCaregiverLayout;
    this.emailToCaregiverText = emailToCaregiverText;
    this.emailToParentChecked = emailToParentChecked;
    this.emailToParentLayout = emailToParentLayout;
    this.emailToParentText = emailToParentText;
    this.saveButton = saveButton;
    this.summaryEmailEnableCheckbox = summaryEmailEnableCheckbox;
    this.summaryEmailLayout = summaryEmailLayout;
    this.summaryEmailNoRight = summaryEmailNoRight;
    this.summaryEmailPrenium = summaryEmailPrenium;
    this.summaryEmailUpgradeAccount = summaryEmailUpgradeAccount;
    this.wheelAtTime = wheelAtTime;
    this.whenPickedLayout = whenPickedLayout;
    this.whenPickedText = whenPickedText;
    this.whenPickupChecked = whenPickupChecked;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, which bind guarantees through its cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters are not resolved against any container and the
   * view is left unattached for the caller to place.
   */
  @NonNull
  public static SettingssummaryemailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingssummaryemailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply matching layout parameters,
    // while the attach step below stays under this method's control.
    View root = inflater.inflate(R.layout.settingssummaryemails, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths funnel into bind, so a layout missing a required id fails at inflation
    // time rather than at a later field access.
    return bind(root);
  }

  /**
   * Resolves each required view under rootView through ViewBindings.findChildViewById and assigns
   * it to a local of the field's type; a view found under an id but of the wrong class fails that
   * assignment with ClassCastException.
   */
  @NonNull
  public static SettingssummaryemailsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Any null lookup jumps past the return to the error path; lookups after the failed one are
    // never attempted.
    missingId: {
      id = R.id.eachDayChecked;
      ImageView eachDayChecked = ViewBindings.findChildViewById(rootView, id);
      if (eachDayChecked == null) {
        break missingId;
      }

      id = R.id.eachDayLayout;
      RelativeLayout eachDayLayout = ViewBindings.findChildViewById(rootView, id);
      if (eachDayLayout == null) {
        break missingId;
      }

      id = R.id.eachDayText;
      TextView eachDayText = ViewBindings.findChildViewById(rootView, id);
      if (eachDayText == null) {
        break missingId;
      }

      id = R.id.emailEnableText;
      TextView emailEnableText = ViewBindings.findChildViewById(rootView, id);
      if (emailEnableText == null) {
        break missingId;
      }

      id = R.id.emailToCaregiverChecked;
      ImageView emailToCaregiverChecked = ViewBindings.findChildViewById(rootView, id);
      if (emailToCaregiverChecked == null) {
        break missingId;
      }

      id = R.id.emailToCaregiverLayout;
      RelativeLayout emailToCaregiverLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailToCaregiverLayout == null) {
        break missingId;
      }

      id = R.id.emailToCaregiverText;
      TextView emailToCaregiverText = ViewBindings.findChildViewById(rootView, id);
      if (emailToCaregiverText == null) {
        break missingId;
      }

      id = R.id.emailToParentChecked;
      ImageView emailToParentChecked = ViewBindings.findChildViewById(rootView, id);
      if (emailToParentChecked == null) {
        break missingId;
      }

      id = R.id.emailToParentLayout;
      RelativeLayout emailToParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailToParentLayout == null) {
        break missingId;
      }

      id = R.id.emailToParentText;
      TextView emailToParentText = ViewBindings.findChildViewById(rootView, id);
      if (emailToParentText == null) {
        break missingId;
      }

      // The resource name here is save_button; if this view is missing, the exception message ends
      // with id/save_button, not saveButton.
      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.summaryEmailEnableCheckbox;
      CheckBox summaryEmailEnableCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (summaryEmailEnableCheckbox == null) {
        break missingId;
      }

      id = R.id.summaryEmailLayout;
      LinearLayout summaryEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryEmailLayout == null) {
        break missingId;
      }

      id = R.id.summaryEmailNoRight;
      TextView summaryEmailNoRight = ViewBindings.findChildViewById(rootView, id);
      if (summaryEmailNoRight == null) {
        break missingId;
      }

      id = R.id.summaryEmailPrenium;
      LinearLayout summaryEmailPrenium = ViewBindings.findChildViewById(rootView, id);
      if (summaryEmailPrenium == null) {
        break missingId;
      }

      id = R.id.summaryEmailUpgradeAccount;
      Button summaryEmailUpgradeAccount = ViewBindings.findChildViewById(rootView, id);
      if (summaryEmailUpgradeAccount == null) {
        break missingId;
      }

      // findChildViewById is generic, so the cast to WheelView happens at this assignment.
      id = R.id.wheelAtTime;
      WheelView wheelAtTime = ViewBindings.findChildViewById(rootView, id);
      if (wheelAtTime == null) {
        break missingId;
      }

      id = R.id.whenPickedLayout;
      RelativeLayout whenPickedLayout = ViewBindings.findChildViewById(rootView, id);
      if (whenPickedLayout == null) {
        break missingId;
      }

      id = R.id.whenPickedText;
      TextView whenPickedText = ViewBindings.findChildViewById(rootView, id);
      if (whenPickedText == null) {
        break missingId;
      }

      id = R.id.whenPickupChecked;
      ImageView whenPickupChecked = ViewBindings.findChildViewById(rootView, id);
      if (whenPickupChecked == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose top-level view is not a LinearLayout fails here
      // with ClassCastException even when all twenty children were found.
      return new SettingssummaryemailsBinding((LinearLayout) rootView, eachDayChecked,
          eachDayLayout, eachDayText, emailEnableText, emailToCaregiverChecked,
          emailToCaregiverLayout, emailToCaregiverText, emailToParentChecked, emailToParentLayout,
          emailToParentText, saveButton, summaryEmailEnableCheckbox, summaryEmailLayout,
          summaryEmailNoRight, summaryEmailPrenium, summaryEmailUpgradeAccount, wheelAtTime,
          whenPickedLayout, whenPickedText, whenPickupChecked);
    }
    // getResourceName turns the numeric id back into its package:type/name form; a missing
    // whenPickedText, for example, yields a message ending in id/whenPickedText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
