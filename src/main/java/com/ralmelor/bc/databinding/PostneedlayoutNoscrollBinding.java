/*
 * Binds the postneedlayout_noscroll resource to the same six fields, types and lookup order as
 * PostneedlayoutBinding, so the two differ only in the layout they inflate. Inflation produces the
 * root, and bind resolves every required child by id and either returns a complete instance or
 * throws a NullPointerException naming the first absent id.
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

public final class PostneedlayoutNoscrollBinding implements ViewBinding {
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

  private PostneedlayoutNoscrollBinding(@NonNull RelativeLayout rootView,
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
  public static PostneedlayoutNoscrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates without a parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostneedlayoutNoscrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters only; attaching is done separately below
    // so that the root handed to bind is the inflated layout root and not parent.
    View root = inflater.inflate(R.layout.postneedlayout_noscroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostneedlayoutNoscrollBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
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
      // The nested RowNeedCheckboxBinding is built from the found view before row_date is looked
      // up, so a missing row_date throws after this nested bind has already run.
      RowNeedCheckboxBinding binding_noNeedLayout = RowNeedCheckboxBinding.bind(noNeedLayout);

      id = R.id.row_date;
      View rowDate = ViewBindings.findChildViewById(rootView, id);
      if (rowDate == null) {
        break missingId;
      }
      // rowDate is kept as a RowDateTimeBinding, so its inner views are reached through that
      // object rather than as fields of this class.
      RowDateTimeBinding binding_rowDate = RowDateTimeBinding.bind(rowDate);

      return new PostneedlayoutNoscrollBinding((RelativeLayout) rootView, buttonCustomize,
          multiItemLayout, needEditLayout, needNewLayout, binding_noNeedLayout, binding_rowDate);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, so a
    // missing needNewLayout yields a message ending in id/needNewLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
