/*
 * Wraps the view tree of R.layout.bc_widget_layout_1x3 in one object whose public final fields
 * hold its child views, so callers reach each view without looking it up again. Both inflate
 * overloads end in bind, which looks up every child once, in a fixed order, and either builds the
 * object or throws, naming the first view it could not find. The root must be a LinearLayout; it
 * is kept privately, returned by getRoot and also stored as widgetTopLayout.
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

public final class BcWidgetLayout1x3Binding implements ViewBinding {
  /**
   * The same object as widgetTopLayout, reachable only through getRoot.
   */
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
  public final ImageButton widgetAction3;

  @NonNull
  public final TextView widgetChildName;

  @NonNull
  public final LinearLayout widgetFrameButton1;

  @NonNull
  public final LinearLayout widgetTopLayout;

  /**
   * Private, so instances come only from bind, after every view has been checked non-null.
   */
  private BcWidgetLayout1x3Binding(@NonNull LinearLayout rootView, @NonNull ImageButton childPhoto,
      @NonNull LinearLayout layoutChild, @NonNull ImageButton widgetAction1,
      @NonNull ImageButton widgetAction2, @NonNull ImageButton widgetAction3,
      @NonNull TextView widgetChildName, @NonNull LinearLayout widgetFrameButton1,
      @NonNull LinearLayout widgetTopLayout) {
    this.rootView = rootView;
    this.childPhoto = childPhoto;
    this.layoutChild = layoutChild;
    this.widgetAction1 = widgetAction1;
    this.widgetAction2 = widgetAction2;
    this.widgetAction3 = widgetAction3;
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
  public static BcWidgetLayout1x3Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to turn them into
    // LayoutParams, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BcWidgetLayout1x3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With true it would return the parent rather than
    // the new layout, and bind would search the wrong tree. Passing attachToParent true with a
    // null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.bc_widget_layout_1x3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BcWidgetLayout1x3Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The first null breaks out of this block and skips the return. Control then reaches the throw
    // below with id still holding that view's id.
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

      id = R.id.widgetAction3;
      ImageButton widgetAction3 = ViewBindings.findChildViewById(rootView, id);
      if (widgetAction3 == null) {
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

      // There is no lookup here, because the root itself is this layout. A root that is not a
      // LinearLayout throws ClassCastException at this cast.
      LinearLayout widgetTopLayout = (LinearLayout) rootView;

      return new BcWidgetLayout1x3Binding((LinearLayout) rootView, childPhoto, layoutChild,
          widgetAction1, widgetAction2, widgetAction3, widgetChildName, widgetFrameButton1,
          widgetTopLayout);
    }
    // The name has the form package:id/entry. For example, if layoutChild was the first lookup to
    // return null, it is "com.ralmelor.bc:id/layoutChild".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
