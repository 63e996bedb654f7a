/*
 * Gives typed access to the nine views of the pincodestartstop_tablet layout, with the same field
 * names and view types as PincodestartstopBinding, though the two classes share no type beyond
 * ViewBinding. Both inflate overloads inflate the tablet layout and hand its root to bind, which
 * finds each child in a fixed order and throws on the first missing one. Only a fully resolved set
 * of views reaches the private constructor, and getRoot returns the bound RelativeLayout.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

public final class PincodestartstopTabletBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar MainToolbar;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final View headerBottomShadow;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ListView listview;

  @NonNull
  public final MaterialButton selectAllButton;

  @NonNull
  public final Button sendButton;

  /**
   * Private; bind is the only caller and has already verified that none of the arguments is null.
   */
  private PincodestartstopTabletBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar MainToolbar, @NonNull ImageButton backButton,
      @NonNull RelativeLayout footer, @NonNull LinearLayout header,
      @NonNull View headerBottomShadow, @NonNull TextView headerTitle, @NonNull ListView listview,
      @NonNull MaterialButton selectAllButton, @NonNull Button sendButton) {
    this.rootView = rootView;
    this.MainToolbar = MainToolbar;
    this.backButton = backButton;
    this.footer = footer;
    this.header = header;
    this.headerBottomShadow = headerBottomShadow;
    this.headerTitle = headerTitle;
    this.listview = listview;
    this.selectAllButton = selectAllButton;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PincodestartstopTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment; the returned root carries no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PincodestartstopTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the tablet layout, not the pincodestartstop one; attachToRoot stays false so
    // inflate returns the layout's own root rather than the parent, which is what bind needs to
    // receive.
    View root = inflater.inflate(R.layout.pincodestartstop_tablet, parent, false);
    // attachToParent true with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PincodestartstopTabletBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null; for example, if listview is absent,
    // MainToolbar through headerTitle are found first and id ends as R.id.listview.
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

      id = R.id.footer;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerBottomShadow;
      View headerBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (headerBottomShadow == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.selectAllButton;
      MaterialButton selectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllButton == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is not a RelativeLayout.
      return new PincodestartstopTabletBinding((RelativeLayout) rootView, MainToolbar, backButton,
          footer, header, headerBottomShadow, headerTitle, listview, selectAllButton, sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means a partly found set of views is never wrapped in a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
