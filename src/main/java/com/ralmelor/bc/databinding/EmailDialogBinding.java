/*
 * Wraps the inflated email_dialog layout, whose root is a ScrollView, in an object holding typed
 * references to sixteen descendant views. These are four Buttons, three RadioButtons, a
 * RadioGroup, three CheckBoxes, two Spinners and three LinearLayouts. inflate builds the tree and
 * passes its root to bind. bind finds each view by ID in a fixed order and either returns a
 * complete instance or throws, naming the first ID it could not find. All fields are public and
 * final, so one binding serves the inflated view for its whole life with no further lookups.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class EmailDialogBinding implements ViewBinding {
  /**
   * Private and typed as ScrollView; getRoot is the only way out, and it keeps that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button CancelButton;

  @NonNull
  public final LinearLayout ControlButtons;

  @NonNull
  public final Button OkButton;

  /**
   * The three RadioButtons are each found on their own by ID. bind does not check where they sit
   * relative to radioGroup.
   */
  @NonNull
  public final RadioButton emailCustom;

  @NonNull
  public final LinearLayout emailDates;

  @NonNull
  public final CheckBox emailEmbedImages;

  @NonNull
  public final Spinner emailFilterSpinner;

  @NonNull
  public final CheckBox emailImages;

  @NonNull
  public final CheckBox emailIncludePrivate;

  @NonNull
  public final RadioButton emailMonth;

  @NonNull
  public final Spinner emailSpinner;

  @NonNull
  public final RadioButton emailToday;

  @NonNull
  public final Button endDate;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final Button startDate;

  /**
   * Private; only bind calls it. Parameters follow the field order, which is also ASCII order of
   * the names (uppercase before lowercase) and the order bind searches in.
   */
  private EmailDialogBinding(@NonNull ScrollView rootView, @NonNull Button CancelButton,
      @NonNull LinearLayout ControlButtons, @NonNull Button OkButton,
      @NonNull RadioButton emailCustom, @NonNull LinearLayout emailDates,
      @NonNull CheckBox emailEmbedImages, @NonNull Spinner emailFilterSpinner,
      @NonNull CheckBox emailImages, @NonNull CheckBox emailIncludePrivate,
      @NonNull RadioButton emailMonth, @NonNull Spinner emailSpinner,
      @NonNull RadioButton emailToday, @NonNull Button endDate, @NonNull LinearLayout filterLayout,
      @NonNull RadioGroup radioGroup, @NonNull Button startDate) {
    this.rootView = rootView;
    this.CancelButton = CancelButton;
    this.ControlButtons = ControlButtons;
    this.OkButton = OkButton;
    this.emailCustom = emailCustom;
    this.emailDates = emailDates;
    this.emailEmbedImages = emailEmbedImages;
    this.emailFilterSpinner = emailFilterSpinner;
    this.emailImages = emailImages;
    this.emailIncludePrivate = emailIncludePrivate;
    this.emailMonth = emailMonth;
    this.emailSpinner = emailSpinner;
    this.emailToday = emailToday;
    this.endDate = endDate;
    this.filterLayout = filterLayout;
    this.radioGroup = radioGroup;
    this.startDate = startDate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the root gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root. Attach
    // stays false, so the call returns the new root and not the parent.
    View root = inflater.inflate(R.layout.email_dialog, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Lookups follow the field order. For example, a layout lacking both emailSpinner and
    // startDate reports only emailSpinner, and startDate shows up as missing only once
    // emailSpinner is present.
    missingId: {
      id = R.id.CancelButton;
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

      id = R.id.emailCustom;
      RadioButton emailCustom = ViewBindings.findChildViewById(rootView, id);
      if (emailCustom == null) {
        break missingId;
      }

      id = R.id.emailDates;
      LinearLayout emailDates = ViewBindings.findChildViewById(rootView, id);
      if (emailDates == null) {
        break missingId;
      }

      id = R.id.emailEmbedImages;
      CheckBox emailEmbedImages = ViewBindings.findChildViewById(rootView, id);
      if (emailEmbedImages == null) {
        break missingId;
      }

      id = R.id.emailFilterSpinner;
      Spinner emailFilterSpinner = ViewBindings.findChildViewById(rootView, id);
      if (emailFilterSpinner == null) {
        break missingId;
      }

      id = R.id.emailImages;
      CheckBox emailImages = ViewBindings.findChildViewById(rootView, id);
      if (emailImages == null) {
        break missingId;
      }

      id = R.id.emailIncludePrivate;
      CheckBox emailIncludePrivate = ViewBindings.findChildViewById(rootView, id);
      if (emailIncludePrivate == null) {
        break missingId;
      }

      id = R.id.emailMonth;
      RadioButton emailMonth = ViewBindings.findChildViewById(rootView, id);
      if (emailMonth == null) {
        break missingId;
      }

      id = R.id.emailSpinner;
      Spinner emailSpinner = ViewBindings.findChildViewById(rootView, id);
      if (emailSpinner == null) {
        break missingId;
      }

      id = R.id.emailToday;
      RadioButton emailToday = ViewBindings.findChildViewById(rootView, id);
      if (emailToday == null) {
        break missingId;
      }

      id = R.id.endDate;
      Button endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.startDate;
      Button startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      // The root must be a ScrollView. Any other type throws ClassCastException here, after all
      // sixteen lookups have passed.
      return new EmailDialogBinding((ScrollView) rootView, CancelButton, ControlButtons, OkButton,
          emailCustom, emailDates, emailEmbedImages, emailFilterSpinner, emailImages,
          emailIncludePrivate, emailMonth, emailSpinner, emailToday, endDate, filterLayout,
          radioGroup, startDate);
    }
    // The ID is turned into its package:type/entry resource name, so the exception text identifies
    // the view by its declared name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
