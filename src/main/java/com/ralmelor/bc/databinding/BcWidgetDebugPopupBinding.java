/*
 * Binds the bc_widget_debug_popup layout, a LinearLayout root holding closBtn and mytxt. inflate
 * creates the views and passes the root to bind, which throws naming the first of the two that is
 * absent and otherwise returns a binding with both.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class BcWidgetDebugPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closBtn;

  @NonNull
  public final TextView mytxt;

  private BcWidgetDebugPopupBinding(@NonNull LinearLayout rootView, @NonNull Button closBtn,
      @NonNull TextView mytxt) {
    this.rootView = rootView;
    this.closBtn = closBtn;
    this.mytxt = mytxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller attaches getRoot() itself.
   */
  @NonNull
  public static BcWidgetDebugPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BcWidgetDebugPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching happens below only
    // when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.bc_widget_debug_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BcWidgetDebugPopupBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // closBtn is checked first, so if both ids are missing only closBtn is reported.
    missingId: {
      id = R.id.closBtn;
      Button closBtn = ViewBindings.findChildViewById(rootView, id);
      if (closBtn == null) {
        break missingId;
      }

      id = R.id.mytxt;
      TextView mytxt = ViewBindings.findChildViewById(rootView, id);
      if (mytxt == null) {
        break missingId;
      }

      // The cast requires the popup layout's root to be a LinearLayout.
      return new BcWidgetDebugPopupBinding((LinearLayout) rootView, closBtn, mytxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
