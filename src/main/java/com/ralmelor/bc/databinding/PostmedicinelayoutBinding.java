/*
 * Binds the postmedicinelayout resource: a RelativeLayout root with a dose EditText, its
 * LinearLayout group, a unit Spinner and a description TextView. The inflate overloads chain to
 * bind, which resolves the four children by id in field order. It builds the binding only when all
 * four are found, and otherwise throws a NullPointerException naming the first missing id.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class PostmedicinelayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText defaultDose;

  @NonNull
  public final LinearLayout defaultDoseGroup;

  @NonNull
  public final Spinner defaultDoseUnit;

  @NonNull
  public final TextView medicineDesc;

  /**
   * Private, so bind is the only place that creates instances, and only after all four lookups
   * succeed.
   */
  private PostmedicinelayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText defaultDose, @NonNull LinearLayout defaultDoseGroup,
      @NonNull Spinner defaultDoseUnit, @NonNull TextView medicineDesc) {
    this.rootView = rootView;
    this.defaultDose = defaultDose;
    this.defaultDoseGroup = defaultDoseGroup;
    this.defaultDoseUnit = defaultDoseUnit;
    this.medicineDesc = medicineDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostmedicinelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostmedicinelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is this layout's root, which bind
    // needs. When attachToParent is true, addView attaches it afterwards, and parent must not be
    // null.
    View root = inflater.inflate(R.layout.postmedicinelayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostmedicinelayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found. For
    // example, if only defaultDoseUnit is absent, the message names that id.
    missingId: {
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

      id = R.id.medicineDesc;
      TextView medicineDesc = ViewBindings.findChildViewById(rootView, id);
      if (medicineDesc == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout ends in ClassCastException here.
      return new PostmedicinelayoutBinding((RelativeLayout) rootView, defaultDose,
          defaultDoseGroup, defaultDoseUnit, medicineDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
