/*
 * Holds typed references to the views of the postneedlayout resource, whose root must be a
 * RelativeLayout. The inflate overloads build the view tree and pass its root to bind, and bind
 * can also be called on a tree inflated elsewhere. bind looks up each required child by id and
 * either returns a fully populated instance or throws. Two children are wrapped in nested
 * bindings, so their own views are reached through noNeedLayout and rowDate.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.ralmelor.bc.R;

public final class PostneedlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton buttonCustomize;

  @NonNull
  public final FlexboxLayout multiItemLayout;

  @NonNull
  public final LinearLayout needEditLayout;

  @NonNull
  public final LinearLayout needNewLayout;

  @NonNull
  public final RowNeedCheckboxBinding noNeedLayout;

  @NonNull
  public final RowDateTimeBinding rowDate;

  private PostneedlayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton buttonCustomize, @NonNull FlexboxLayout multiItemLayout,
      @NonNull LinearLayout needEditLayout, @NonNull LinearLayout needNewLayout,
      @NonNull RowNeedCheckboxBinding noNeedLayout, @NonNull RowDateTimeBinding rowDate) {
    this.rootView = rootView;
    this.buttonCustomize = buttonCustomize;
    this.multiItemLayout = multiItemLayout;
    this.needEditLayout = needEditLayout;
    this.needNewLayout = needNewLayout;
    this.noNeedLayout = noNeedLayout;
    this.rowDate = rowDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostneedlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostneedlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout parameters from it
    // without adding the view, so root is the layout's own root, which bind requires.
    View root = inflater.inflate(R.layout.postneedlayout, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostneedlayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it still names the failing view;
    // because lookups run in a fixed order, with both buttonCustomize and row_date absent only
    // buttonCustomize is reported.
    missingId: {
      id = R.id.buttonCustomize;
      ImageButton buttonCustomize = ViewBindings.findChildViewById(rootView, id);
      if (buttonCustomize == null) {
        break missingId;
      }

      id = R.id.multiItemLayout;
      FlexboxLayout multiItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiItemLayout == null) {
        break missingId;
      }

      id = R.id.needEditLayout;
      LinearLayout needEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (needEditLayout == null) {
        break missingId;
      }

      id = R.id.needNewLayout;
      LinearLayout needNewLayout = ViewBindings.findChildViewById(rootView, id);
      if (needNewLayout == null) {
        break missingId;
      }

      id = R.id.noNeedLayout;
      View noNeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (noNeedLayout == null) {
        break missingId;
      }
      RowNeedCheckboxBinding binding_noNeedLayout = RowNeedCheckboxBinding.bind(noNeedLayout);

      id = R.id.row_date;
      View rowDate = ViewBindings.findChildViewById(rootView, id);
      if (rowDate == null) {
        break missingId;
      }
      RowDateTimeBinding binding_rowDate = RowDateTimeBinding.bind(rowDate);

      // Reached only when all six lookups succeed; the root cast needs a RelativeLayout, so any
      // other root type fails with ClassCastException rather than the missing-view error.
      return new PostneedlayoutBinding((RelativeLayout) rootView, buttonCustomize, multiItemLayout,
          needEditLayout, needNewLayout, binding_noNeedLayout, binding_rowDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
