/*
 * Binds the list_pincode_item row layout and exposes seven child views as final fields. These
 * include a CircleImageView, a MaterialButton and an EditText. Callers either inflate the row,
 * optionally adding it to a parent, or pass an existing root to bind. bind resolves the children
 * in declaration order and builds the binding only if every one is present. Otherwise it throws a
 * NullPointerException that names the first missing view.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;
import com.ralmelor.widgets.CircleImageView;

public final class ListPincodeItemBinding implements ViewBinding {
  /**
   * Returned by getRoot(). Callers place or recycle this LinearLayout, not the individual child
   * fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final MaterialButton classroomButton;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final TextView lastDropOff;

  /**
   * Held as an EditText, so the row carries an editable input alongside its static text views.
   */
  @NonNull
  public final EditText message;

  @NonNull
  public final TextView text;

  private ListPincodeItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
      @NonNull MaterialButton classroomButton, @NonNull CircleImageView image,
      @NonNull FrameLayout imageLayout, @NonNull TextView lastDropOff, @NonNull EditText message,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.check = check;
    this.classroomButton = classroomButton;
    this.image = image;
    this.imageLayout = imageLayout;
    this.lastDropOff = lastDropOff;
    this.message = message;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPincodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPincodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so it returns the row itself. When attachToParent is
    // true, the addView step below needs a non-null parent.
    View root = inflater.inflate(R.layout.list_pincode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPincodeItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view currently being sought. A break out of this block leaves it naming the
    // first child that was not found.
    missingId: {
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.classroomButton;
      // The cast to each declared type happens at assignment. A view of the wrong class with a
      // matching id raises ClassCastException here, not the missing-view error.
      MaterialButton classroomButton = ViewBindings.findChildViewById(rootView, id);
      if (classroomButton == null) {
        break missingId;
      }

      id = R.id.image;
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      FrameLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.lastDropOff;
      TextView lastDropOff = ViewBindings.findChildViewById(rootView, id);
      if (lastDropOff == null) {
        break missingId;
      }

      id = R.id.message;
      EditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed, so no field of a built instance is null. The
      // root must be a LinearLayout for the cast to pass.
      return new ListPincodeItemBinding((LinearLayout) rootView, check, classroomButton, image,
          imageLayout, lastDropOff, message, text);
    }
    // Example: with check present but classroomButton absent, the message ends in
    // ":id/classroomButton", and later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
