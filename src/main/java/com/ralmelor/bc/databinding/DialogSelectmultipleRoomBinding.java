/*
 * Holds typed references to the four child views of the room multiple-selection dialog, whose root
 * is a RelativeLayout. The inflate methods feed bind, which looks each child up by id in a fixed
 * order and constructs the binding only if all are found; otherwise it throws naming the first
 * missing resource.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class DialogSelectmultipleRoomBinding implements ViewBinding {
  /**
   * Reached through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final LinearLayout layoutFooter;

  @NonNull
  public final ListView listMultipleKidsView;

  /**
   * Private, so instances come only from bind after every lookup has passed its null check.
   */
  private DialogSelectmultipleRoomBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonOk, @NonNull LinearLayout layoutFooter,
      @NonNull ListView listMultipleKidsView) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.layoutFooter = layoutFooter;
    this.listMultipleKidsView = listMultipleKidsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectmultipleRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectmultipleRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the root is added afterwards, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_selectmultiple_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectmultipleRoomBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      // Field names are camelCase forms of underscored ids, so layoutFooter is bound from
      // layout_footer; search the layout by the underscored name.
      id = R.id.layout_footer;
      LinearLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.list_multiple_kids_view;
      ListView listMultipleKidsView = ViewBindings.findChildViewById(rootView, id);
      if (listMultipleKidsView == null) {
        break missingId;
      }

      return new DialogSelectmultipleRoomBinding((RelativeLayout) rootView, buttonCancel, buttonOk,
          layoutFooter, listMultipleKidsView);
    }
    // Names the first id that failed in lookup order: with buttonOk and layout_footer both
    // missing, buttonOk is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
