/*
 * Binds the bc_widget_layout_1x2 layout, exposing its LinearLayout root both through getRoot and
 * as widgetTopLayout. Both inflate methods pass the new root to bind, which looks up childPhoto,
 * layoutChild, widgetAction1, widgetAction2, widgetChildName and widgetFrameButton1 in that order
 * and throws naming the first absent one. When all six are present it returns a binding whose
 * fields are fixed for its lifetime.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class BcWidgetLayout1x2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton childPhoto;

  @NonNull
  public final LinearLayout layoutChild;

  @NonNull
  public final ImageButton widgetAction1;

  @NonNull
  public final ImageButton widgetAction2;

  @NonNull
  public final TextView widgetChildName;

  @NonNull
  public final LinearLayout widgetFrameButton1;

  /**
   * Refers to the same object as rootView; it is not looked up by id.
   */
  @NonNull
  public final LinearLayout widgetTopLayout;

  private BcWidgetLayout1x2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageButton childPhoto, @NonNull LinearLayout layoutChild,
      @NonNull ImageButton widgetAction1, @NonNull ImageButton widgetAction2,
      @NonNull TextView widgetChildName, @NonNull LinearLayout widgetFrameButton1,
      @NonNull LinearLayout widgetTopLayout) {
    this.rootView = rootView;
    this.childPhoto = childPhoto;
    this.layoutChild = layoutChild;
    this.widgetAction1 = widgetAction1;
    this.widgetAction2 = widgetAction2;
    this.widgetChildName = widgetChildName;
    this.widgetFrameButton1 = widgetFrameButton1;
    this.widgetTopLayout = widgetTopLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BcWidgetLayout1x2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not applied and the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BcWidgetLayout1x2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, which bind needs.
    // Attaching happens below only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.bc_widget_layout_1x2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BcWidgetLayout1x2Binding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // If widgetAction1 is present but widgetAction2 is not, id is R.id.widgetAction2 at the break,
    // and widgetChildName and widgetFrameButton1 are never looked up.
    missingId: {
      id = R.id.childPhoto;
      ImageButton childPhoto = ViewBindings.findChildViewById(rootView, id);
      if (childPhoto == null) {
        break missingId;
      }

      id = R.id.layoutChild;
      LinearLayout layoutChild = ViewBindings.findChildViewById(rootView, id);
      if (layoutChild == null) {
        break missingId;
      }

      id = R.id.widgetAction1;
      ImageButton widgetAction1 = ViewBindings.findChildViewById(rootView, id);
      if (widgetAction1 == null) {
        break missingId;
      }

      id = R.id.widgetAction2;
      ImageButton widgetAction2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetAction2 == null) {
        break missingId;
      }

      id = R.id.widgetChildName;
      TextView widgetChildName = ViewBindings.findChildViewById(rootView, id);
      if (widgetChildName == null) {
        break missingId;
      }

      id = R.id.widgetFrameButton1;
      LinearLayout widgetFrameButton1 = ViewBindings.findChildViewById(rootView, id);
      if (widgetFrameButton1 == null) {
        break missingId;
      }

      // Taken from rootView after every lookup has passed and without setting id, so it cannot
      // cause the missing-view error. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout widgetTopLayout = (LinearLayout) rootView;

      return new BcWidgetLayout1x2Binding((LinearLayout) rootView, childPhoto, layoutChild,
          widgetAction1, widgetAction2, widgetChildName, widgetFrameButton1, widgetTopLayout);
    }
    // Turns the failing id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
