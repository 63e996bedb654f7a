/*
 * Binds the listpostheaderlayout layout, a LinearLayout root holding a Toolbar, two ImageButtons
 * and a title TextView, into final fields. inflate builds the tree and delegates to bind. bind
 * looks up each child by ID in field order and throws a NullPointerException naming the first one
 * it cannot find. Unlike the other fields, header is never looked up: it is the root view itself,
 * so header and getRoot return the same object.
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

import com.ralmelor.bc.R;

/** A view binding for layout R.layout.listpostheaderlayout */
public final class ListpostheaderlayoutBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final Toolbar MainToolbar;

  @NonNull public final ImageButton backButton;

  /**
   * Refers to the same view as rootView, as assigned in bind.
   */
  @NonNull public final LinearLayout header;

  @NonNull public final ImageButton mailButton;

  @NonNull public final TextView titleBack;

  private ListpostheaderlayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar MainToolbar, @NonNull ImageButton backButton,
      @NonNull LinearLayout header, @NonNull ImageButton mailButton,
      @NonNull TextView titleBack) {
    this.rootView = rootView;
    this.MainToolbar = MainToolbar;
    this.backButton = backButton;
    this.header = header;
    this.mailButton = mailButton;
    this.titleBack = titleBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListpostheaderlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListpostheaderlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because the inflater is told not to attach.
    // Attaching happens below, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.listpostheaderlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListpostheaderlayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: MainToolbar, backButton, mailButton, titleBack. If both
    // backButton and titleBack were absent, the error would name backButton.
    missingId: {
      id = R.id.MainToolbar;
      Toolbar MainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (MainToolbar == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // No lookup or null check is done here, so this step can never break out of the block. The
      // cast throws ClassCastException if the root is not a LinearLayout, before any later lookup
      // runs.
      LinearLayout header = (LinearLayout) rootView;

      id = R.id.mailButton;
      ImageButton mailButton = ViewBindings.findChildViewById(rootView, id);
      if (mailButton == null) {
        break missingId;
      }

      id = R.id.titleBack;
      TextView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      // rootView and header receive the same reference.
      return new ListpostheaderlayoutBinding((LinearLayout) rootView, MainToolbar, backButton,
          header, mailButton, titleBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
