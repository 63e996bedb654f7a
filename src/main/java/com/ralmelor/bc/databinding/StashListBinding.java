/*
 * Binds the stash_list screen: a RelativeLayout root holding a toolbar, a header, a title, add,
 * cancel and delete buttons, a list and a scrolling flexbox area. Callers get a binding from
 * inflate or from bind on an existing view, then reach the views through the public final fields
 * without further lookups. bind checks the nine child IDs in a fixed order and constructs the
 * binding only when every one resolves; otherwise control leaves the labelled block and reaches
 * the exception.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.ralmelor.bc.R;

public final class StashListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ButtonAdd;

  @NonNull
  public final ImageButton ButtonCancel;

  @NonNull
  public final ImageButton ButtonDelete;

  @NonNull
  public final FlexboxLayout KidsLayout;

  @NonNull
  public final ScrollView KidsLayoutScroll;

  @NonNull
  public final ListView ListView;

  @NonNull
  public final Toolbar MainToolbar;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup has returned
   * a non-null view.
   */
  private StashListBinding(@NonNull RelativeLayout rootView, @NonNull Button ButtonAdd,
      @NonNull ImageButton ButtonCancel, @NonNull ImageButton ButtonDelete,
      @NonNull FlexboxLayout KidsLayout, @NonNull ScrollView KidsLayoutScroll,
      @NonNull ListView ListView, @NonNull Toolbar MainToolbar, @NonNull LinearLayout headerView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.ButtonAdd = ButtonAdd;
    this.ButtonCancel = ButtonCancel;
    this.ButtonDelete = ButtonDelete;
    this.KidsLayout = KidsLayout;
    this.KidsLayoutScroll = KidsLayoutScroll;
    this.ListView = ListView;
    this.MainToolbar = MainToolbar;
    this.headerView = headerView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StashListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StashListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent with attachToRoot false so it takes the parent's
    // layout parameters; attaching is done separately with addView when attachToParent is true.
    View root = inflater.inflate(R.layout.stash_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StashListBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so when a break leaves the block it holds the ID of
    // the first view not found. For example, if the toolbar is missing, the six earlier lookups
    // succeed, id is R.id.MainToolbar, and the thrown message names that resource.
    int id;
    missingId: {
      id = R.id.ButtonAdd;
      Button ButtonAdd = ViewBindings.findChildViewById(rootView, id);
      if (ButtonAdd == null) {
        break missingId;
      }

      id = R.id.ButtonCancel;
      ImageButton ButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (ButtonCancel == null) {
        break missingId;
      }

      id = R.id.ButtonDelete;
      ImageButton ButtonDelete = ViewBindings.findChildViewById(rootView, id);
      if (ButtonDelete == null) {
        break missingId;
      }

      id = R.id.KidsLayout;
      FlexboxLayout KidsLayout = ViewBindings.findChildViewById(rootView, id);
      if (KidsLayout == null) {
        break missingId;
      }

      // KidsLayoutScroll and KidsLayout are each looked up from the root; bind does not check that
      // one contains the other.
      id = R.id.KidsLayoutScroll;
      ScrollView KidsLayoutScroll = ViewBindings.findChildViewById(rootView, id);
      if (KidsLayoutScroll == null) {
        break missingId;
      }

      id = R.id.ListView;
      ListView ListView = ViewBindings.findChildViewById(rootView, id);
      if (ListView == null) {
        break missingId;
      }

      id = R.id.MainToolbar;
      Toolbar MainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (MainToolbar == null) {
        break missingId;
      }

      id = R.id.headerView;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all nine lookups have succeeded.
      return new StashListBinding((RelativeLayout) rootView, ButtonAdd, ButtonCancel, ButtonDelete,
          KidsLayout, KidsLayoutScroll, ListView, MainToolbar, headerView, title);
    }
    // getResourceName turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
