/*
 * Binds the list_childcare_item layout, a LinearLayout root that holds one required TextView.
 * inflate builds the tree and hands it to bind, which looks up that text view and wraps it
 * together with the root. A missing title raises a NullPointerException that names its id.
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

public final class ListChildcareItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView childCareListItemTitle;

  private ListChildcareItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView childCareListItemTitle) {
    this.rootView = rootView;
    this.childCareListItemTitle = childCareListItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListChildcareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListChildcareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent; the view is added to parent separately, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.list_childcare_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListChildcareItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, the break can only be taken with id set to childCareListItemTitle, so
    // the error always names that view.
    missingId: {
      id = R.id.childCareListItemTitle;
      TextView childCareListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (childCareListItemTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type fails with ClassCastException even
      // though the text view was found.
      return new ListChildcareItemBinding((LinearLayout) rootView, childCareListItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
