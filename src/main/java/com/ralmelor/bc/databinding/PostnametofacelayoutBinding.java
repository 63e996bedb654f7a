/*
 * Binds the postnametofacelayout resource: a RelativeLayout root holding two SegmentedButtonViews,
 * an ImageButton, a GridView, a FlexboxLayout, a MaterialButton and a TextView. Both inflate
 * overloads inflate the resource unattached and pass its root to bind. bind resolves the seven
 * children by id in a fixed order and returns a binding only when every one is found. The first
 * absent view ends the search and is named in a NullPointerException.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;
import com.ralmelor.widgets.SegmentedButtonView;

public final class PostnametofacelayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SegmentedButtonView allButton;

  @NonNull
  public final ImageButton buttonCustomize;

  @NonNull
  public final SegmentedButtonView inButton;

  @NonNull
  public final GridView kidGridview;

  @NonNull
  public final FlexboxLayout locationLayout;

  @NonNull
  public final MaterialButton selectAllButton;

  @NonNull
  public final TextView selectedTextView;

  /**
   * Private, and every argument comes from a successful lookup in bind, so no field is ever null.
   */
  private PostnametofacelayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull SegmentedButtonView allButton, @NonNull ImageButton buttonCustomize,
      @NonNull SegmentedButtonView inButton, @NonNull GridView kidGridview,
      @NonNull FlexboxLayout locationLayout, @NonNull MaterialButton selectAllButton,
      @NonNull TextView selectedTextView) {
    this.rootView = rootView;
    this.allButton = allButton;
    this.buttonCustomize = buttonCustomize;
    this.inButton = inButton;
    this.kidGridview = kidGridview;
    this.locationLayout = locationLayout;
    this.selectAllButton = selectAllButton;
    this.selectedTextView = selectedTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostnametofacelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostnametofacelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as this layout's root, which bind needs. parent only
    // supplies layout params, and addView attaches the view afterwards, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.postnametofacelayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostnametofacelayoutBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in the order allButton, buttonCustomize, inButton, kidGridview,
    // locationLayout, selectAllButton, selectedTextView. id is set before each one, so if inButton
    // and kidGridview were both missing, the error would name inButton only.
    missingId: {
      id = R.id.allButton;
      SegmentedButtonView allButton = ViewBindings.findChildViewById(rootView, id);
      if (allButton == null) {
        break missingId;
      }

      id = R.id.buttonCustomize;
      ImageButton buttonCustomize = ViewBindings.findChildViewById(rootView, id);
      if (buttonCustomize == null) {
        break missingId;
      }

      id = R.id.inButton;
      SegmentedButtonView inButton = ViewBindings.findChildViewById(rootView, id);
      if (inButton == null) {
        break missingId;
      }

      id = R.id.kidGridview;
      GridView kidGridview = ViewBindings.findChildViewById(rootView, id);
      if (kidGridview == null) {
        break missingId;
      }

      id = R.id.locationLayout;
      FlexboxLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.selectAllButton;
      MaterialButton selectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllButton == null) {
        break missingId;
      }

      id = R.id.selectedTextView;
      TextView selectedTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new PostnametofacelayoutBinding((RelativeLayout) rootView, allButton, buttonCustomize,
          inButton, kidGridview, locationLayout, selectAllButton, selectedTextView);
    }
    // Reached only by a break from the labeled block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
