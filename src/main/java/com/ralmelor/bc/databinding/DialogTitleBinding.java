/*
 * Binds the dialog_title layout, a LinearLayout root that also serves as layoutTitle and holds the
 * dialogTitle TextView. inflate goes through bind, which finds the text view by id and throws a
 * NullPointerException naming it if it is absent.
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

public final class DialogTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout layoutTitle;

  private DialogTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogTitle,
      @NonNull LinearLayout layoutTitle) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.layoutTitle = layoutTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTitleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // layoutTitle is the root itself, so dialogTitle is the only id that can be missing.
      LinearLayout layoutTitle = (LinearLayout) rootView;

      return new DialogTitleBinding((LinearLayout) rootView, dialogTitle, layoutTitle);
    }
    // Reachable only when dialogTitle was not found, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
