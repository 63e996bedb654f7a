/*
 * Binds the list_dialog layout, whose root is a RelativeLayout containing seven required views: OK
 * and cancel buttons with their container, a title text and its layout, a footer, and a ListView.
 * inflate builds the tree and delegates to bind, or bind can wrap a tree the caller already has.
 * bind checks the ids one by one in a fixed order and throws a NullPointerException naming the
 * first that is absent, so every field of a returned binding is non-null.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class ListDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields keep the exact spelling of their ids, so CancelButton, ControlButtons and OkButton
   * start with a capital letter, unlike the other fields.
   */
  @NonNull
  public final Button CancelButton;

  @NonNull
  public final LinearLayout ControlButtons;

  @NonNull
  public final Button OkButton;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final ListView list;

  private ListDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button CancelButton,
      @NonNull LinearLayout ControlButtons, @NonNull Button OkButton,
      @NonNull TextView dialogTitle, @NonNull LinearLayout footer,
      @NonNull LinearLayout layoutTitle, @NonNull ListView list) {
    // Assigned once here and never changed, since every field is final.
    this.rootView = rootView;
    this.CancelButton = CancelButton;
    this.ControlButtons = ControlButtons;
    this.OkButton = OkButton;
    this.dialogTitle = dialogTitle;
    this.footer = footer;
    this.layoutTitle = layoutTitle;
    this.list = list;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root is inflated bare and handed back for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the manual addView that follows requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups start with the capitalised ids; whichever lookup first returns null leaves its id in
    // id for the error message.
    missingId: {
      id = R.id.CancelButton;
      Button CancelButton = ViewBindings.findChildViewById(rootView, id);
      if (CancelButton == null) {
        break missingId;
      }

      id = R.id.ControlButtons;
      LinearLayout ControlButtons = ViewBindings.findChildViewById(rootView, id);
      if (ControlButtons == null) {
        break missingId;
      }

      id = R.id.OkButton;
      Button OkButton = ViewBindings.findChildViewById(rootView, id);
      if (OkButton == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // This last lookup uses the id named list, which matches the field list of type ListView.
      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all seven lookups pass, so any other root
      // type throws ClassCastException at this point.
      return new ListDialogBinding((RelativeLayout) rootView, CancelButton, ControlButtons,
          OkButton, dialogTitle, footer, layoutTitle, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
