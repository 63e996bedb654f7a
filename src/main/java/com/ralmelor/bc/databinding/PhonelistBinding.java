/*
 * Binds the phonelist layout: a LinearLayout root with a MaterialButton, a ListView and a
 * TextView, each exposed as a public final field. Both inflate overloads create the tree and
 * delegate to bind, which resolves the three children by id and constructs the holder only when
 * none is missing. The one-argument overload inflates with no parent, so there is nothing to
 * interpret the root's layout_ attributes.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

public final class PhonelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton ButtonAddNew;

  @NonNull
  public final ListView list;

  @NonNull
  public final TextView title;

  private PhonelistBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton ButtonAddNew,
      @NonNull ListView list, @NonNull TextView title) {
    this.rootView = rootView;
    this.ButtonAddNew = ButtonAddNew;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhonelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhonelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.phonelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhonelistBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    // id always holds the last id looked up, so after a break it names the missing child. For
    // example, a layout lacking list reports the list id even if title is also absent, because
    // title is never searched.
    missingId: {
      id = R.id.ButtonAddNew;
      MaterialButton ButtonAddNew = ViewBindings.findChildViewById(rootView, id);
      if (ButtonAddNew == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PhonelistBinding((LinearLayout) rootView, ButtonAddNew, list, title);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
