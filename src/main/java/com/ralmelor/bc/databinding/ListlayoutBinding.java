/*
 * Binds the listlayout layout, whose root is a LinearLayout holding an add-new control, date
 * buttons with left and right arrows, a filter image, a ListView and a SwipeRefreshLayout. inflate
 * builds the tree from R.layout.listlayout and passes its root to bind. bind looks up each child
 * by id and stores it in a public final field. It throws on the first missing id, so a returned
 * binding never holds a null field.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class ListlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields starting with a capital letter follow their layout ids exactly (R.id.ButtonAddNew and
   * so on), so a field named ListView has the same name as its type android.widget.ListView.
   */
  @NonNull
  public final LinearLayout ButtonAddNew;

  @NonNull
  public final Button ButtonDate;

  @NonNull
  public final ImageButton ButtonDateLeft;

  @NonNull
  public final ImageButton ButtonDateRight;

  @NonNull
  public final ListView ListView;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  /**
   * Stores the views exactly as bind passes them and does no checks of its own.
   */
  private ListlayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ButtonAddNew,
      @NonNull Button ButtonDate, @NonNull ImageButton ButtonDateLeft,
      @NonNull ImageButton ButtonDateRight, @NonNull ListView ListView,
      @NonNull ImageView filter, @NonNull SwipeRefreshLayout swiperefresh) {
    this.rootView = rootView;
    this.ButtonAddNew = ButtonAddNew;
    this.ButtonDate = ButtonDate;
    this.ButtonDateLeft = ButtonDateLeft;
    this.ButtonDateRight = ButtonDateRight;
    this.ListView = ListView;
    this.filter = filter;
    this.swiperefresh = swiperefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the returned root is the layout itself. When attachToParent is
   * true, it is added to parent afterwards, and a null parent then throws from addView.
   */
  @NonNull
  public static ListlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListlayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order ButtonAddNew, ButtonDate, ButtonDateLeft, ButtonDateRight,
    // ListView, filter, swiperefresh. For example, with ButtonDate missing, id stays
    // R.id.ButtonDate, the remaining lookups are skipped, and the exception names that id.
    missingId: {
      id = R.id.ButtonAddNew;
      LinearLayout ButtonAddNew = ViewBindings.findChildViewById(rootView, id);
      if (ButtonAddNew == null) {
        break missingId;
      }

      id = R.id.ButtonDate;
      Button ButtonDate = ViewBindings.findChildViewById(rootView, id);
      if (ButtonDate == null) {
        break missingId;
      }

      id = R.id.ButtonDateLeft;
      ImageButton ButtonDateLeft = ViewBindings.findChildViewById(rootView, id);
      if (ButtonDateLeft == null) {
        break missingId;
      }

      id = R.id.ButtonDateRight;
      ImageButton ButtonDateRight = ViewBindings.findChildViewById(rootView, id);
      if (ButtonDateRight == null) {
        break missingId;
      }

      id = R.id.ListView;
      ListView ListView = ViewBindings.findChildViewById(rootView, id);
      if (ListView == null) {
        break missingId;
      }

      id = R.id.filter;
      ImageView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      // Each typed local takes the result of a generic lookup, so a view of another class under
      // the id throws ClassCastException here instead of breaking out.
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      // ButtonDateLeft and ButtonDateRight are both ImageButtons, so the argument order must match
      // the constructor's parameter order for each to receive the right view. The root must be a
      // LinearLayout for the cast to succeed.
      return new ListlayoutBinding((LinearLayout) rootView, ButtonAddNew, ButtonDate, ButtonDateLeft,
          ButtonDateRight, ListView, filter, swiperefresh);
    }
    // Reached only after a break; the name comes back as package:id/entry, so the message shows
    // which layout id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
