/*
 * Holds typed references to the views of the listlearningfwklayout layout, so callers reach them
 * without looking each one up again. Both inflate overloads build the view tree and pass its root
 * to bind. bind finds the ListView, header and learningFwkDesc children by ID and hands them, with
 * the RelativeLayout root, to the private constructor. If any child is missing, bind throws
 * instead of returning a partial binding.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

/** A view binding for layout R.layout.listlearningfwklayout */
public final class ListlearningfwklayoutBinding implements ViewBinding {
  /**
   * The top of the inflated tree. getRoot returns it, and it is the view a caller places on
   * screen.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final ListView ListView;

  @NonNull public final LinearLayout header;

  @NonNull public final TextView learningFwkDesc;

  private ListlearningfwklayoutBinding(@NonNull RelativeLayout rootView, @NonNull ListView ListView,
      @NonNull LinearLayout header, @NonNull TextView learningFwkDesc) {
    this.rootView = rootView;
    this.ListView = ListView;
    this.header = header;
    this.learningFwkDesc = learningFwkDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListlearningfwklayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListlearningfwklayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, and false keeps the returned
    // view as the layout's own root rather than the parent. Attaching is then done here only on
    // request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.listlearningfwklayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListlearningfwklayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID most recently tried. A break out of this block therefore leaves the
    // first missing ID for the error below.
    missingId: {
      id = R.id.ListView;
      ListView ListView = ViewBindings.findChildViewById(rootView, id);
      if (ListView == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.learningFwkDesc;
      TextView learningFwkDesc = ViewBindings.findChildViewById(rootView, id);
      if (learningFwkDesc == null) {
        break missingId;
      }

      return new ListlearningfwklayoutBinding((RelativeLayout) rootView, ListView, header,
          learningFwkDesc);
    }
    // getResourceName turns the numeric ID into its package:type/name form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
