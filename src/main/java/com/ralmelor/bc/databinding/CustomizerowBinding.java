/*
 * Gives typed access to the views of the customizerow layout, whose root is a RelativeLayout.
 * Either inflate overload builds the tree and calls bind. bind looks up each of the 25 required
 * child views by id, throws a NullPointerException naming the first one absent, and otherwise
 * passes them all to the private constructor. Every field of a returned instance is therefore a
 * non-null view from under the same root. The radio group and its three radio buttons are fetched
 * as separate fields and are not linked to each other by this code.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

/**
 * The fields are public and final, and getRoot satisfies ViewBinding by returning the
 * RelativeLayout root.
 */
public final class CustomizerowBinding implements ViewBinding {
  /**
   * Its type must match the cast in bind, so a tree whose root is any other layout class cannot
   * produce an instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ButtonSave;

  @NonNull
  public final ImageButton colorImage;

  @NonNull
  public final LinearLayout colorLayout;

  @NonNull
  public final EditText defaultDose;

  @NonNull
  public final LinearLayout defaultDoseGroup;

  @NonNull
  public final Spinner defaultDoseUnit;

  @NonNull
  public final TextView descLabel;

  @NonNull
  public final TextView exLabel;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final MaterialButton hourButton;

  @NonNull
  public final TextView hourLabel;

  @NonNull
  public final LinearLayout layoutSetHour;

  @NonNull
  public final LinearLayout layoutSetStashExpiration;

  @NonNull
  public final EditText message;

  @NonNull
  public final TextView messageLabel;

  @NonNull
  public final Button noColorButton;

  @NonNull
  public final TextView stashExpirationLabel;

  /**
   * The day, week and month buttons are separate fields. Reading the checked choice through
   * stashExpirationUnitRadioGroup and through these buttons refers to the same views.
   */
  @NonNull
  public final RadioButton stashExpirationUnitDay;

  @NonNull
  public final RadioButton stashExpirationUnitMonth;

  /**
   * Looked up independently of its buttons, so holding this field gives no extra guarantee about
   * the buttons beyond bind's own checks.
   */
  @NonNull
  public final RadioGroup stashExpirationUnitRadioGroup;

  @NonNull
  public final RadioButton stashExpirationUnitWeek;

  @NonNull
  public final EditText stashExpirationValue;

  /**
   * This is an EditText here, while the title field of the observation binding is a TextView. Each
   * class binds its own layout, so the same id name can carry different types.
   */
  @NonNull
  public final EditText title;

  @NonNull
  public final TextView titleLabel;

  /**
   * Only bind calls this constructor, after checking every argument, so nothing here needs its own
   * checks.
   */
  private CustomizerowBinding(@NonNull RelativeLayout rootView, @NonNull Button ButtonSave,
      @NonNull ImageButton colorImage, @NonNull LinearLayout colorLayout,
      @NonNull EditText defaultDose, @NonNull LinearLayout defaultDoseGroup,
      @NonNull Spinner defaultDoseUnit, @NonNull TextView descLabel, @NonNull TextView exLabel,
      @NonNull LinearLayout footerLayout, @NonNull LinearLayout headerLayout,
      @NonNull MaterialButton hourButton, @NonNull TextView hourLabel,
      @NonNull LinearLayout layoutSetHour, @NonNull LinearLayout layoutSetStashExpiration,
      @NonNull EditText message, @NonNull TextView messageLabel, @NonNull Button noColorButton,
      @NonNull TextView stashExpirationLabel, @NonNull RadioButton stashExpirationUnitDay,
      @NonNull RadioButton stashExpirationUnitMonth,
      @NonNull RadioGroup stashExpirationUnitRadioGroup,
      @NonNull RadioButton stashExpirationUnitWeek, @NonNull EditText stashExpirationValue,
      @NonNull EditText title, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.ButtonSave = ButtonSave;
    this.colorImage = colorImage;
    this.colorLayout = colorLayout;
    this.defaultDose = defaultDose;
    this.defaultDoseGroup = defaultDoseGroup;
    this.defaultDoseUnit = defaultDoseUnit;
    this.descLabel = descLabel;
    this.exLabel = exLabel;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.hourButton = hourButton;
    this.hourLabel = hourLabel;
    this.layoutSetHour = layoutSetHour;
    this.layoutSetStashExpiration = layoutSetStashExpiration;
    this.message = message;
    this.messageLabel = messageLabel;
    this.noColorButton = noColorButton;
    this.stashExpirationLabel = stashExpirationLabel;
    this.stashExpirationUnitDay = stashExpirationUnitDay;
    this.stashExpirationUnitMonth = stashExpirationUnitMonth;
    this.stashExpirationUnitRadioGroup = stashExpirationUnitRadioGroup;
    this.stashExpirationUnitWeek = stashExpirationUnitWeek;
    this.stashExpirationValue = stashExpirationValue;
    this.title = title;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Always the root passed to bind, never a copy or a re-inflated tree.
    return rootView;
  }

  /**
   * With no parent, the root receives no layout parameters from the XML, and adding it to a
   * hierarchy is the caller's job.
   */
  @NonNull
  public static CustomizerowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomizerowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own
    // RelativeLayout. The parent only shapes its layout parameters.
    View root = inflater.inflate(R.layout.customizerow, parent, false);
    // addView on a null parent fails, so true requires a parent. The view is attached before bind,
    // which can still throw afterwards.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomizerowBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends the block
    // and is reported by its resource name.
    int id;
    // The checks run in the fixed order below, and id keeps the last one tried. If both hourLabel
    // and titleLabel are absent, id stays at R.id.hourLabel and that name is reported.
    missingId: {
      id = R.id.ButtonSave;
      // The generic return is cast to Button here, so a view with a matching id but an
      // incompatible class throws ClassCastException before the null test.
      Button ButtonSave = ViewBindings.findChildViewById(rootView, id);
      if (ButtonSave == null) {
        break missingId;
      }

      id = R.id.colorImage;
      ImageButton colorImage = ViewBindings.findChildViewById(rootView, id);
      if (colorImage == null) {
        break missingId;
      }

      id = R.id.colorLayout;
      LinearLayout colorLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorLayout == null) {
        break missingId;
      }

      id = R.id.defaultDose;
      EditText defaultDose = ViewBindings.findChildViewById(rootView, id);
      if (defaultDose == null) {
        break missingId;
      }

      id = R.id.defaultDoseGroup;
      LinearLayout defaultDoseGroup = ViewBindings.findChildViewById(rootView, id);
      if (defaultDoseGroup == null) {
        break missingId;
      }

      id = R.id.defaultDoseUnit;
      Spinner defaultDoseUnit = ViewBindings.findChildViewById(rootView, id);
      if (defaultDoseUnit == null) {
        break missingId;
      }

      id = R.id.descLabel;
      TextView descLabel = ViewBindings.findChildViewById(rootView, id);
      if (descLabel == null) {
        break missingId;
      }

      id = R.id.exLabel;
      TextView exLabel = ViewBindings.findChildViewById(rootView, id);
      if (exLabel == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.hourButton;
      MaterialButton hourButton = ViewBindings.findChildViewById(rootView, id);
      if (hourButton == null) {
        break missingId;
      }

      id = R.id.hourLabel;
      TextView hourLabel = ViewBindings.findChildViewById(rootView, id);
      if (hourLabel == null) {
        break missingId;
      }

      id = R.id.layoutSetHour;
      LinearLayout layoutSetHour = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetHour == null) {
        break missingId;
      }

      id = R.id.layoutSetStashExpiration;
      LinearLayout layoutSetStashExpiration = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetStashExpiration == null) {
        break missingId;
      }

      id = R.id.message;
      EditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.messageLabel;
      TextView messageLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageLabel == null) {
        break missingId;
      }

      id = R.id.noColorButton;
      Button noColorButton = ViewBindings.findChildViewById(rootView, id);
      if (noColorButton == null) {
        break missingId;
      }

      id = R.id.stashExpirationLabel;
      TextView stashExpirationLabel = ViewBindings.findChildViewById(rootView, id);
      if (stashExpirationLabel == null) {
        break missingId;
      }

      // The radio buttons are searched from the root, not from their group. A button nested inside
      // the group is still found, because the lookup descends into child views.
      id = R.id.stashExpirationUnitDay;
      RadioButton stashExpirationUnitDay = ViewBindings.findChildViewById(rootView, id);
      if (stashExpirationUnitDay == null) {
        break missingId;
      }

      id = R.id.stashExpirationUnitMonth;
      RadioButton stashExpirationUnitMonth = ViewBindings.findChildViewById(rootView, id);
      if (stashExpirationUnitMonth == null) {
        break missingId;
      }

      // The group is checked between the month and week buttons because the order follows the
      // names, not the nesting. A missing group is reported only when the day and month buttons
      // are present.
      id = R.id.stashExpirationUnitRadioGroup;
      RadioGroup stashExpirationUnitRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (stashExpirationUnitRadioGroup == null) {
        break missingId;
      }

      id = R.id.stashExpirationUnitWeek;
      RadioButton stashExpirationUnitWeek = ViewBindings.findChildViewById(rootView, id);
      if (stashExpirationUnitWeek == null) {
        break missingId;
      }

      id = R.id.stashExpirationValue;
      EditText stashExpirationValue = ViewBindings.findChildViewById(rootView, id);
      if (stashExpirationValue == null) {
        break missingId;
      }

      id = R.id.title;
      EditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only once all 25 children are found, so a root of the
      // wrong class fails with ClassCastException here.
      return new CustomizerowBinding((RelativeLayout) rootView, ButtonSave, colorImage, colorLayout,
          defaultDose, defaultDoseGroup, defaultDoseUnit, descLabel, exLabel, footerLayout,
          headerLayout, hourButton, hourLabel, layoutSetHour, layoutSetStashExpiration, message,
          messageLabel, noColorButton, stashExpirationLabel, stashExpirationUnitDay,
          stashExpirationUnitMonth, stashExpirationUnitRadioGroup, stashExpirationUnitWeek,
          stashExpirationValue, title, titleLabel);
    }
    // Reached only by a break, with id still holding the unmatched view's id, which
    // getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, with the resource name appended to a fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
