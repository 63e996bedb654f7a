/*
 * Inflates or binds the row_room_move layout under a LinearLayout root. It exposes a description
 * TextView and two LinearLayout and TextView pairs, one named permanent and one named temporary.
 * inflate always ends in bind, which resolves the five child ids in declared order. bind throws a
 * NullPointerException naming the first absent id, so callers never get a binding with a null
 * field.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class RowRoomMoveBinding implements ViewBinding {
  /**
   * Root returned by getRoot; none of the five child fields refer to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout permanentLayout;

  @NonNull
  public final TextView permanentText;

  @NonNull
  public final TextView roomMoveDesc;

  @NonNull
  public final LinearLayout temporaryLayout;

  @NonNull
  public final TextView temporaryText;

  /**
   * Arguments arrive in the order bind passes them. permanentText, roomMoveDesc and temporaryText
   * share a type, so reordering them here or in bind would compile yet bind the wrong views.
   */
  private RowRoomMoveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout permanentLayout, @NonNull TextView permanentText,
      @NonNull TextView roomMoveDesc, @NonNull LinearLayout temporaryLayout,
      @NonNull TextView temporaryText) {
    this.rootView = rootView;
    this.permanentLayout = permanentLayout;
    this.permanentText = permanentText;
    this.roomMoveDesc = roomMoveDesc;
    this.temporaryLayout = temporaryLayout;
    this.temporaryText = temporaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRoomMoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRoomMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in the inflater call so that only the explicit addView adds the row, and
    // that call needs parent to be non-null.
    View root = inflater.inflate(R.layout.row_room_move, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRoomMoveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if permanentLayout and permanentText exist but roomMoveDesc does not, the block
    // exits with id equal to R.id.roomMoveDesc. The later temporary ids are never looked up.
    missingId: {
      id = R.id.permanentLayout;
      LinearLayout permanentLayout = ViewBindings.findChildViewById(rootView, id);
      if (permanentLayout == null) {
        break missingId;
      }

      id = R.id.permanentText;
      TextView permanentText = ViewBindings.findChildViewById(rootView, id);
      if (permanentText == null) {
        break missingId;
      }

      id = R.id.roomMoveDesc;
      TextView roomMoveDesc = ViewBindings.findChildViewById(rootView, id);
      if (roomMoveDesc == null) {
        break missingId;
      }

      id = R.id.temporaryLayout;
      LinearLayout temporaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (temporaryLayout == null) {
        break missingId;
      }

      id = R.id.temporaryText;
      TextView temporaryText = ViewBindings.findChildViewById(rootView, id);
      if (temporaryText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root is cast, so a root that is not a
      // LinearLayout throws ClassCastException.
      return new RowRoomMoveBinding((LinearLayout) rootView, permanentLayout, permanentText,
          roomMoveDesc, temporaryLayout, temporaryText);
    }
    // Turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
