/*
 * Binds the row_event_notify_title layout: a LinearLayout root containing a MaterialButton. The
 * inflate methods create the views and delegate to bind, which resolves the button by id and
 * packages it with the root into a holder with final fields.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

public final class RowEventNotifyTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton NotifiyTextButton;

  /**
   * Same object as the root view; the layout id sits on the root itself, which is why bind casts
   * rootView instead of searching for it.
   */
  @NonNull
  public final LinearLayout NotifyTextLayout;

  private RowEventNotifyTitleBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton NotifiyTextButton, @NonNull LinearLayout NotifyTextLayout) {
    this.rootView = rootView;
    this.NotifiyTextButton = NotifiyTextButton;
    this.NotifyTextLayout = NotifyTextLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEventNotifyTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEventNotifyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the parent only contributes layout parameters; attaching is
    // done explicitly below when attachToParent is true.
    View root = inflater.inflate(R.layout.row_event_notify_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEventNotifyTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.NotifiyTextButton;
      MaterialButton NotifiyTextButton = ViewBindings.findChildViewById(rootView, id);
      if (NotifiyTextButton == null) {
        break missingId;
      }

      // findChildViewById searches only beneath rootView, so a view carrying its own id as the
      // root must be taken directly from rootView.
      LinearLayout NotifyTextLayout = (LinearLayout) rootView;

      return new RowEventNotifyTitleBinding((LinearLayout) rootView, NotifiyTextButton,
          NotifyTextLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
