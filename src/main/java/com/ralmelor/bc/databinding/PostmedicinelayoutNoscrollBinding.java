/*
 * Binds the postmedicinelayout_noscroll resource to typed fields under a RelativeLayout root: a
 * dose EditText, its LinearLayout group, a unit Spinner and a description TextView. The ids and
 * field types match PostmedicinelayoutBinding; only the inflated resource differs. Inflation
 * always ends in bind, which checks every child and throws on the first one that is missing.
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

public final class PostmedicinelayoutNoscrollBinding implements ViewBinding {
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
   * Reached only from bind, once all four lookups have returned views.
   */
  private PostmedicinelayoutNoscrollBinding(@NonNull RelativeLayout rootView,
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
  public static PostmedicinelayoutNoscrollBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is created standalone and takes no layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostmedicinelayoutNoscrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning this layout's root rather than parent. The optional
    // addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.postmedicinelayout_noscroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostmedicinelayoutNoscrollBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order defaultDose, defaultDoseGroup, defaultDoseUnit, medicineDesc. If
    // defaultDose and medicineDesc are both absent, the error names defaultDose, since the first
    // break wins.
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

      return new PostmedicinelayoutNoscrollBinding((RelativeLayout) rootView, defaultDose,
          defaultDoseGroup, defaultDoseUnit, medicineDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
