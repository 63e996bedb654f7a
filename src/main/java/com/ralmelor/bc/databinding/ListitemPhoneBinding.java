/*
 * Holds typed references to the views of the listitem_phone layout: a root LinearLayout, a delete
 * image button and two text views. The inflate overloads create the tree and defer to bind, which
 * resolves every child by id and is the only place an instance is constructed.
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

public final class ListitemPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton delete;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  private ListitemPhoneBinding(@NonNull LinearLayout rootView, @NonNull ImageButton delete,
      @NonNull TextView name, @NonNull TextView phone) {
    this.rootView = rootView;
    this.delete = delete;
    this.name = name;
    this.phone = phone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout parameters for the root, so the caller must
    // supply them when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order delete, name, phone. The first one that returns null leaves the
    // block with id still holding its id, which the exception below turns into a resource name.
    missingId: {
      id = R.id.delete;
      ImageButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new ListitemPhoneBinding((LinearLayout) rootView, delete, name, phone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
