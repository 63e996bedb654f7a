/*
 * Inflates or binds the row_portfolio layout and holds typed references to its checkbox, its info
 * image and its root LinearLayout. Both inflate overloads build the view tree and hand it to bind.
 * bind finds each required child by id and returns a holder whose fields are final. Callers then
 * reach the row through getRoot or the public fields.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class RowPortfolioBinding implements ViewBinding {
  /**
   * Root of the bound tree; the same object is also exposed as portfolioLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox portfolioCheckbox;

  @NonNull
  public final ImageView portfolioInfo;

  @NonNull
  public final LinearLayout portfolioLayout;

  private RowPortfolioBinding(@NonNull LinearLayout rootView, @NonNull CheckBox portfolioCheckbox,
      @NonNull ImageView portfolioInfo, @NonNull LinearLayout portfolioLayout) {
    this.rootView = rootView;
    this.portfolioCheckbox = portfolioCheckbox;
    this.portfolioInfo = portfolioInfo;
    this.portfolioLayout = portfolioLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPortfolioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPortfolioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view. The add happens below only when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.row_portfolio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPortfolioBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.portfolioCheckbox;
      CheckBox portfolioCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (portfolioCheckbox == null) {
        break missingId;
      }

      id = R.id.portfolioInfo;
      ImageView portfolioInfo = ViewBindings.findChildViewById(rootView, id);
      if (portfolioInfo == null) {
        break missingId;
      }

      // The root itself carries this id, so it is cast rather than searched for. A root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout portfolioLayout = (LinearLayout) rootView;

      return new RowPortfolioBinding((LinearLayout) rootView, portfolioCheckbox, portfolioInfo,
          portfolioLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
