/*
 * Binds the postvaccinelayout_noscroll view tree and exposes its RelativeLayout root and a single
 * required TextView. Both inflate overloads end in bind, which throws NullPointerException rather
 * than returning a binding with a missing child.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class PostvaccinelayoutNoscrollBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView VaccineDesc;

  private PostvaccinelayoutNoscrollBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView VaccineDesc) {
    this.rootView = rootView;
    this.VaccineDesc = VaccineDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostvaccinelayoutNoscrollBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostvaccinelayoutNoscrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout root that bind expects, instead
    // of the parent.
    View root = inflater.inflate(R.layout.postvaccinelayout_noscroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostvaccinelayoutNoscrollBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.id.VaccineDesc;
      // Searches below rootView for the id; a view of another class under that id throws
      // ClassCastException on assignment.
      TextView VaccineDesc = ViewBindings.findChildViewById(rootView, id);
      if (VaccineDesc == null) {
        break missingId;
      }

      return new PostvaccinelayoutNoscrollBinding((RelativeLayout) rootView, VaccineDesc);
    }
    // Only reachable through the break above, so the message always names the VaccineDesc resource
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
