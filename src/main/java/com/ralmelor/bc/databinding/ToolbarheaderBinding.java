/*
 * Exposes the toolbarheader layout's views as typed fields: cancel and extra buttons, an appcompat
 * Toolbar, a title TextView, a shadow view and the LinearLayout root itself. The inflate overloads
 * create the view tree and pass its root to bind. bind looks up five children by id, reuses the
 * root as ToolBarHeader, and throws a NullPointerException naming the first id it cannot find.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

public final class ToolbarheaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ButtonCancel;

  /**
   * A MaterialButton from the Material Components library, so the layout must declare that widget,
   * or a subclass, for ButtonExtra.
   */
  @NonNull
  public final MaterialButton ButtonExtra;

  @NonNull
  public final Toolbar MainToolbar;

  /**
   * Same object as rootView, typed as LinearLayout; it is never looked up.
   */
  @NonNull
  public final LinearLayout ToolBarHeader;

  @NonNull
  public final TextView toolBarName;

  @NonNull
  public final View toolbarheaderShadow;

  private ToolbarheaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ButtonCancel, @NonNull MaterialButton ButtonExtra,
      @NonNull Toolbar MainToolbar, @NonNull LinearLayout ToolBarHeader,
      @NonNull TextView toolBarName, @NonNull View toolbarheaderShadow) {
    this.rootView = rootView;
    this.ButtonCancel = ButtonCancel;
    this.ButtonExtra = ButtonExtra;
    this.MainToolbar = MainToolbar;
    this.ToolBarHeader = ToolBarHeader;
    this.toolBarName = toolBarName;
    this.toolbarheaderShadow = toolbarheaderShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbarheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarheaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookup order follows field order. ToolBarHeader sits between MainToolbar and toolBarName but
    // is taken from rootView, so it can never be the id reported missing.
    missingId: {
      id = R.id.ButtonCancel;
      ImageButton ButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (ButtonCancel == null) {
        break missingId;
      }

      id = R.id.ButtonExtra;
      MaterialButton ButtonExtra = ViewBindings.findChildViewById(rootView, id);
      if (ButtonExtra == null) {
        break missingId;
      }

      id = R.id.MainToolbar;
      Toolbar MainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (MainToolbar == null) {
        break missingId;
      }

      // This cast runs before the last two lookups, so a non-LinearLayout root throws
      // ClassCastException here even if toolBarName or toolbarheaderShadow is also absent.
      LinearLayout ToolBarHeader = (LinearLayout) rootView;

      id = R.id.toolBarName;
      TextView toolBarName = ViewBindings.findChildViewById(rootView, id);
      if (toolBarName == null) {
        break missingId;
      }

      id = R.id.toolbarheaderShadow;
      // Typed as plain View, so any widget with this id satisfies it.
      View toolbarheaderShadow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarheaderShadow == null) {
        break missingId;
      }

      return new ToolbarheaderBinding((LinearLayout) rootView, ButtonCancel, ButtonExtra,
          MainToolbar, ToolBarHeader, toolBarName, toolbarheaderShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
