/*
 * Holds the views of the portfoliolayout layout: two Material date buttons, a RadioGroup with two
 * radio buttons, a count label, a CircleImageView photo, a ListView and a slide-show button.
 * inflate loads the layout and passes the root to bind. bind checks nine ids in field order and
 * either returns an instance with every field set or throws, naming the first missing id. The root
 * must be a LinearLayout.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;
import com.ralmelor.widgets.CircleImageView;

public final class PortfoliolayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as MaterialButton, so the view under this id must be that class or a subclass of it;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton ButtonFromDate;

  @NonNull
  public final MaterialButton ButtonToDate;

  @NonNull
  public final RadioButton byCategory;

  @NonNull
  public final RadioButton byDate;

  @NonNull
  public final TextView labelEntryCount;

  /**
   * Typed as CircleImageView from com.ralmelor.widgets, so the view under this id must be that
   * class or a subclass.
   */
  @NonNull
  public final CircleImageView photo;

  @NonNull
  public final ListView portfolioListView;

  /**
   * byCategory and byDate are looked up from the root as separate fields; the binding does not
   * check that they sit inside this RadioGroup.
   */
  @NonNull
  public final RadioGroup portfolioType;

  @NonNull
  public final MaterialButton viewAsSlideShow;

  /**
   * The constructor only stores what bind found; it relies on bind to supply all nine views as
   * non-null.
   */
  private PortfoliolayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton ButtonFromDate, @NonNull MaterialButton ButtonToDate,
      @NonNull RadioButton byCategory, @NonNull RadioButton byDate,
      @NonNull TextView labelEntryCount, @NonNull CircleImageView photo,
      @NonNull ListView portfolioListView, @NonNull RadioGroup portfolioType,
      @NonNull MaterialButton viewAsSlideShow) {
    this.rootView = rootView;
    this.ButtonFromDate = ButtonFromDate;
    this.ButtonToDate = ButtonToDate;
    this.byCategory = byCategory;
    this.byDate = byDate;
    this.labelEntryCount = labelEntryCount;
    this.photo = photo;
    this.portfolioListView = portfolioListView;
    this.portfolioType = portfolioType;
    this.viewAsSlideShow = viewAsSlideShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfoliolayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no layout params from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortfoliolayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the new root, so bind searches the portfolio tree
    // and not the parent's.
    View root = inflater.inflate(R.layout.portfoliolayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortfoliolayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Nine lookups run in field order. For example, if only photo is missing, the first five
    // succeed, id is left as R.id.photo, and that name goes into the message.
    missingId: {
      id = R.id.ButtonFromDate;
      MaterialButton ButtonFromDate = ViewBindings.findChildViewById(rootView, id);
      if (ButtonFromDate == null) {
        break missingId;
      }

      id = R.id.ButtonToDate;
      MaterialButton ButtonToDate = ViewBindings.findChildViewById(rootView, id);
      if (ButtonToDate == null) {
        break missingId;
      }

      id = R.id.byCategory;
      RadioButton byCategory = ViewBindings.findChildViewById(rootView, id);
      if (byCategory == null) {
        break missingId;
      }

      id = R.id.byDate;
      RadioButton byDate = ViewBindings.findChildViewById(rootView, id);
      if (byDate == null) {
        break missingId;
      }

      id = R.id.labelEntryCount;
      TextView labelEntryCount = ViewBindings.findChildViewById(rootView, id);
      if (labelEntryCount == null) {
        break missingId;
      }

      id = R.id.photo;
      CircleImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.portfolioListView;
      ListView portfolioListView = ViewBindings.findChildViewById(rootView, id);
      if (portfolioListView == null) {
        break missingId;
      }

      id = R.id.portfolioType;
      RadioGroup portfolioType = ViewBindings.findChildViewById(rootView, id);
      if (portfolioType == null) {
        break missingId;
      }

      id = R.id.viewAsSlideShow;
      MaterialButton viewAsSlideShow = ViewBindings.findChildViewById(rootView, id);
      if (viewAsSlideShow == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a LinearLayout.
      return new PortfoliolayoutBinding((LinearLayout) rootView, ButtonFromDate, ButtonToDate,
          byCategory, byDate, labelEntryCount, photo, portfolioListView, portfolioType,
          viewAsSlideShow);
    }
    // Converts the remembered id into a resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
