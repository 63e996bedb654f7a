/*
 * Binds the plannerlayout layout: inflate loads it and calls bind, which finds four child views by
 * id and stores them with the root in a new instance. If bind cannot find a view, it throws and
 * names the first missing id. The root is cast to LinearLayout, so that layout's top view must be
 * one.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class PlannerlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ButtonAddNew;

  @NonNull
  public final Button ButtonEnableNotification;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final RelativeLayout plannerContainer;

  private PlannerlayoutBinding(@NonNull LinearLayout rootView, @NonNull Button ButtonAddNew,
      @NonNull Button ButtonEnableNotification, @NonNull LinearLayout footer,
      @NonNull RelativeLayout plannerContainer) {
    this.rootView = rootView;
    this.ButtonAddNew = ButtonAddNew;
    this.ButtonEnableNotification = ButtonEnableNotification;
    this.footer = footer;
    this.plannerContainer = plannerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout object that bind received.
    return rootView;
  }

  @NonNull
  public static PlannerlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent, and attaching is
    // left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlannerlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value as the new root rather than the parent; attaching,
    // when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.plannerlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlannerlayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order ButtonAddNew, ButtonEnableNotification, footer, plannerContainer.
    // If footer is missing, id stays at R.id.footer and the message reports that name, even if
    // plannerContainer is missing too.
    missingId: {
      id = R.id.ButtonAddNew;
      Button ButtonAddNew = ViewBindings.findChildViewById(rootView, id);
      if (ButtonAddNew == null) {
        break missingId;
      }

      id = R.id.ButtonEnableNotification;
      Button ButtonEnableNotification = ViewBindings.findChildViewById(rootView, id);
      if (ButtonEnableNotification == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.plannerContainer;
      RelativeLayout plannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (plannerContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view given to bind is not a LinearLayout.
      return new PlannerlayoutBinding((LinearLayout) rootView, ButtonAddNew,
          ButtonEnableNotification, footer, plannerContainer);
    }
    // Resolves the failing id to its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
