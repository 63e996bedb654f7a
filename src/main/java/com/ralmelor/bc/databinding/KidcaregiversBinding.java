/*
 * Gives typed access to the add button, list and title inside the kidcaregivers resource. inflate
 * feeds the inflated root to bind, which looks the three views up by id in that order. It throws
 * for the first one not found, and otherwise wraps them with the LinearLayout root.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

public final class KidcaregiversBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton ButtonAddNew;

  @NonNull
  public final ListView list;

  @NonNull
  public final TextView title;

  private KidcaregiversBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton ButtonAddNew, @NonNull ListView list, @NonNull TextView title) {
    this.rootView = rootView;
    this.ButtonAddNew = ButtonAddNew;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KidcaregiversBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KidcaregiversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when attaching, so addView below does the attaching
    // and the value bound is the new root rather than the parent.
    View root = inflater.inflate(R.layout.kidcaregivers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KidcaregiversBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.ButtonAddNew;
      MaterialButton ButtonAddNew = ViewBindings.findChildViewById(rootView, id);
      if (ButtonAddNew == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached with all three views non-null. A root that is not a LinearLayout fails here
      // with ClassCastException rather than in a lookup.
      return new KidcaregiversBinding((LinearLayout) rootView, ButtonAddNew, list, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
