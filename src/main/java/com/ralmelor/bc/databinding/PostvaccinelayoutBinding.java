/*
 * Binds the postvaccinelayout view tree, whose only required child is one TextView. inflate builds
 * the tree, and bind looks that child up and either returns a binding or throws when the child is
 * absent.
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

public final class PostvaccinelayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView VaccineDesc;

  private PostvaccinelayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView VaccineDesc) {
    this.rootView = rootView;
    this.VaccineDesc = VaccineDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostvaccinelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostvaccinelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root, which bind
    // casts to RelativeLayout. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.postvaccinelayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostvaccinelayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.id.VaccineDesc;
      TextView VaccineDesc = ViewBindings.findChildViewById(rootView, id);
      if (VaccineDesc == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded; the root must be a RelativeLayout or the cast
      // throws.
      return new PostvaccinelayoutBinding((RelativeLayout) rootView, VaccineDesc);
    }
    // With a single lookup, id here is always the VaccineDesc id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
