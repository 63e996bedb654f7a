/*
 * Binds the row_bib_quantity layout: a spinner, a quantity button, an image button, a label and a
 * LinearLayout named StashSelector, all found below a LinearLayout root. bind resolves the five
 * views by ID and the private constructor stores them. The inflate overloads only create the tree
 * first and then hand it to bind.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

public final class RowBibQuantityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner BibContentSpinner;

  @NonNull
  public final MaterialButton BibQtyBtn;

  @NonNull
  public final ImageButton StashImage;

  @NonNull
  public final TextView StashLabel;

  @NonNull
  public final LinearLayout StashSelector;

  private RowBibQuantityBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner BibContentSpinner, @NonNull MaterialButton BibQtyBtn,
      @NonNull ImageButton StashImage, @NonNull TextView StashLabel,
      @NonNull LinearLayout StashSelector) {
    this.rootView = rootView;
    this.BibContentSpinner = BibContentSpinner;
    this.BibQtyBtn = BibQtyBtn;
    this.StashImage = StashImage;
    this.StashLabel = StashLabel;
    this.StashSelector = StashSelector;
  }

  /**
   * Returns the LinearLayout root, not StashSelector, which is a separate view found by lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBibQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBibQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than parent because attachToRoot is false; attaching, when
    // asked, is done below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.row_bib_quantity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBibQuantityBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the error path
    // with id still holding the ID that failed.
    missingId: {
      id = R.id.BibContentSpinner;
      Spinner BibContentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (BibContentSpinner == null) {
        break missingId;
      }

      id = R.id.BibQtyBtn;
      MaterialButton BibQtyBtn = ViewBindings.findChildViewById(rootView, id);
      if (BibQtyBtn == null) {
        break missingId;
      }

      id = R.id.StashImage;
      ImageButton StashImage = ViewBindings.findChildViewById(rootView, id);
      if (StashImage == null) {
        break missingId;
      }

      id = R.id.StashLabel;
      TextView StashLabel = ViewBindings.findChildViewById(rootView, id);
      if (StashLabel == null) {
        break missingId;
      }

      // StashSelector is checked last, so a layout missing only it still passes the four earlier
      // lookups before failing here.
      id = R.id.StashSelector;
      LinearLayout StashSelector = ViewBindings.findChildViewById(rootView, id);
      if (StashSelector == null) {
        break missingId;
      }

      return new RowBibQuantityBinding((LinearLayout) rootView, BibContentSpinner, BibQtyBtn,
          StashImage, StashLabel, StashSelector);
    }
    // Resolves the numeric ID to its full resource name, such as package:id/StashSelector, so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
