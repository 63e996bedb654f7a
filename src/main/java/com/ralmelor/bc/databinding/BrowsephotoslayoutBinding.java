/*
 * Wraps the browsephotoslayout layout, whose root is a RelativeLayout, in an object exposing
 * twelve of its child views as final fields. The inflate methods turn the layout resource into a
 * view tree and hand its root to bind. bind searches each child by id in declaration order. It
 * either builds the binding with every view present, or throws naming the first id that is absent.
 * Unlike several sibling bindings, no field here is the root itself, so every field comes from a
 * child lookup.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class BrowsephotoslayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView GridView;

  @NonNull
  public final LinearLayout GridViewLayout;

  @NonNull
  public final ListView ListView;

  @NonNull
  public final LinearLayout buttonGrid;

  @NonNull
  public final LinearLayout buttonList;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final ImageView gridViewImage;

  @NonNull
  public final ImageView listViewImage;

  @NonNull
  public final TextView noEntrieText;

  @NonNull
  public final LinearLayout selectAllHeaderCell;

  @NonNull
  public final ImageView selectAllHeaderImage;

  @NonNull
  public final TextView selectAllHeaderText;

  /**
   * Only bind calls this constructor, and only after each argument has been found, so no field of
   * a binding ever holds null.
   */
  private BrowsephotoslayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView GridView, @NonNull LinearLayout GridViewLayout,
      @NonNull ListView ListView, @NonNull LinearLayout buttonGrid,
      @NonNull LinearLayout buttonList, @NonNull LinearLayout footer,
      @NonNull ImageView gridViewImage, @NonNull ImageView listViewImage,
      @NonNull TextView noEntrieText, @NonNull LinearLayout selectAllHeaderCell,
      @NonNull ImageView selectAllHeaderImage, @NonNull TextView selectAllHeaderText) {
    this.rootView = rootView;
    this.GridView = GridView;
    this.GridViewLayout = GridViewLayout;
    this.ListView = ListView;
    this.buttonGrid = buttonGrid;
    this.buttonList = buttonList;
    this.footer = footer;
    this.gridViewImage = gridViewImage;
    this.listViewImage = listViewImage;
    this.noEntrieText = noEntrieText;
    this.selectAllHeaderCell = selectAllHeaderCell;
    this.selectAllHeaderImage = selectAllHeaderImage;
    this.selectAllHeaderText = selectAllHeaderText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that all twelve fields were searched under.
    return rootView;
  }

  @NonNull
  public static BrowsephotoslayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching, which leaves placing the root
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowsephotoslayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root; the optional
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.browsephotoslayout, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root pointing at the layout's top view. A true
      // attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowsephotoslayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code while id still
    // holds the id that failed.
    missingId: {
      id = R.id.GridView;
      // Lookups run in this order, so if both GridView and footer are absent, the error names
      // GridView, the first one checked.
      RecyclerView GridView = ViewBindings.findChildViewById(rootView, id);
      if (GridView == null) {
        break missingId;
      }

      id = R.id.GridViewLayout;
      LinearLayout GridViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (GridViewLayout == null) {
        break missingId;
      }

      id = R.id.ListView;
      ListView ListView = ViewBindings.findChildViewById(rootView, id);
      if (ListView == null) {
        break missingId;
      }

      id = R.id.buttonGrid;
      LinearLayout buttonGrid = ViewBindings.findChildViewById(rootView, id);
      if (buttonGrid == null) {
        break missingId;
      }

      id = R.id.buttonList;
      LinearLayout buttonList = ViewBindings.findChildViewById(rootView, id);
      if (buttonList == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.gridViewImage;
      ImageView gridViewImage = ViewBindings.findChildViewById(rootView, id);
      if (gridViewImage == null) {
        break missingId;
      }

      id = R.id.listViewImage;
      ImageView listViewImage = ViewBindings.findChildViewById(rootView, id);
      if (listViewImage == null) {
        break missingId;
      }

      id = R.id.noEntrieText;
      TextView noEntrieText = ViewBindings.findChildViewById(rootView, id);
      if (noEntrieText == null) {
        break missingId;
      }

      id = R.id.selectAllHeaderCell;
      LinearLayout selectAllHeaderCell = ViewBindings.findChildViewById(rootView, id);
      if (selectAllHeaderCell == null) {
        break missingId;
      }

      id = R.id.selectAllHeaderImage;
      ImageView selectAllHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (selectAllHeaderImage == null) {
        break missingId;
      }

      id = R.id.selectAllHeaderText;
      TextView selectAllHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (selectAllHeaderText == null) {
        break missingId;
      }

      // The root is cast only here, after all twelve lookups succeed, so a root that is not a
      // RelativeLayout fails with a ClassCastException rather than with the missing-view error.
      return new BrowsephotoslayoutBinding((RelativeLayout) rootView, GridView, GridViewLayout,
          ListView, buttonGrid, buttonList, footer, gridViewImage, listViewImage, noEntrieText,
          selectAllHeaderCell, selectAllHeaderImage, selectAllHeaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding that lacks any of its
    // views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
