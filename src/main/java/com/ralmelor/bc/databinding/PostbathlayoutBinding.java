/*
 * Binds the postbathlayout resource: a RelativeLayout root with a TextView, a ViewSwitcher, a
 * FlexboxLayout and an ImageButton. The inflate overloads build the tree and defer to bind. bind
 * looks the four children up in a fixed order and stops at the first one not found.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.ralmelor.bc.R;

public final class PostbathlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView TextEntry;

  @NonNull
  public final ViewSwitcher ViewSwitcher;

  @NonNull
  public final FlexboxLayout bathLayout;

  @NonNull
  public final ImageButton buttonCustomize;

  private PostbathlayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView TextEntry,
      @NonNull ViewSwitcher ViewSwitcher, @NonNull FlexboxLayout bathLayout,
      @NonNull ImageButton buttonCustomize) {
    this.rootView = rootView;
    this.TextEntry = TextEntry;
    this.ViewSwitcher = ViewSwitcher;
    this.bathLayout = bathLayout;
    this.buttonCustomize = buttonCustomize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostbathlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostbathlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root returned is the layout's own RelativeLayout. If
    // attachToParent is true, the view is added to parent afterwards, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.postbathlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostbathlayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If ViewSwitcher and buttonCustomize are both
      // missing, the loop breaks at ViewSwitcher and only that name appears in the message.
      id = R.id.TextEntry;
      TextView TextEntry = ViewBindings.findChildViewById(rootView, id);
      if (TextEntry == null) {
        break missingId;
      }

      id = R.id.ViewSwitcher;
      ViewSwitcher ViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (ViewSwitcher == null) {
        break missingId;
      }

      id = R.id.bathLayout;
      FlexboxLayout bathLayout = ViewBindings.findChildViewById(rootView, id);
      if (bathLayout == null) {
        break missingId;
      }

      id = R.id.buttonCustomize;
      ImageButton buttonCustomize = ViewBindings.findChildViewById(rootView, id);
      if (buttonCustomize == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views. The root must also be a
      // RelativeLayout, or the cast throws ClassCastException.
      return new PostbathlayoutBinding((RelativeLayout) rootView, TextEntry, ViewSwitcher,
          bathLayout, buttonCustomize);
    }
    // id still holds the last id assigned before the break, which is the first one whose lookup
    // came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
