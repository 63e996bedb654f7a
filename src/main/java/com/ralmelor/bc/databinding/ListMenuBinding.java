/*
 * Binds the list_menu layout: a LinearLayout root holding a ComposeView, a title TextView and a
 * ListView, each exposed as a final field. inflate only creates and optionally attaches the tree,
 * then delegates to bind. bind resolves the three children in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class ListMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView listMenuAdminView;

  @NonNull
  public final TextView listMenuTitle;

  @NonNull
  public final ListView listMenuView;

  private ListMenuBinding(@NonNull LinearLayout rootView, @NonNull ComposeView listMenuAdminView,
      @NonNull TextView listMenuTitle, @NonNull ListView listMenuView) {
    this.rootView = rootView;
    this.listMenuAdminView = listMenuAdminView;
    this.listMenuTitle = listMenuTitle;
    this.listMenuView = listMenuView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new root itself. Attaching,
    // when asked for, happens separately, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.list_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMenuBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit. Any null lookup breaks to the throw, and id then
    // still names that view.
    missingId: {
      id = R.id.list_menu_admin_view;
      // The admin view is looked up as a ComposeView. A view with this id of another class would
      // fail with ClassCastException at this assignment, not with the missing-view message.
      ComposeView listMenuAdminView = ViewBindings.findChildViewById(rootView, id);
      if (listMenuAdminView == null) {
        break missingId;
      }

      id = R.id.list_menu_title;
      TextView listMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (listMenuTitle == null) {
        break missingId;
      }

      id = R.id.list_menu_view;
      ListView listMenuView = ViewBindings.findChildViewById(rootView, id);
      if (listMenuView == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view. The root cast requires the layout's top
      // element to be a LinearLayout.
      return new ListMenuBinding((LinearLayout) rootView, listMenuAdminView, listMenuTitle,
          listMenuView);
    }
    // Example: with list_menu_title absent, id stays R.id.list_menu_title, and the message ends in
    // ":id/list_menu_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
