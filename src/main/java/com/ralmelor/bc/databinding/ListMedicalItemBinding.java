/*
 * Wraps the list_medical_item layout so callers reach its six child views through final fields
 * instead of searching the tree again. Both inflate methods end in bind, and a tree that is
 * already inflated can go to bind directly. bind looks up each child in a fixed order. It either
 * builds the object or throws for the first child it cannot find, so a constructed instance never
 * holds a null field.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class ListMedicalItemBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot(). It is the same LinearLayout that bind
   * searched for the six children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agoText;

  @NonNull
  public final ImageButton buttonAdd;

  @NonNull
  public final ImageButton buttonList;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView fullText;

  private ListMedicalItemBinding(@NonNull LinearLayout rootView, @NonNull TextView agoText,
      @NonNull ImageButton buttonAdd, @NonNull ImageButton buttonList,
      @NonNull ImageView categoryImage, @NonNull TextView categoryName,
      @NonNull TextView fullText) {
    this.rootView = rootView;
    this.agoText = agoText;
    this.buttonAdd = buttonAdd;
    this.buttonList = buttonList;
    this.categoryImage = categoryImage;
    this.categoryName = categoryName;
    this.fullText = fullText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMedicalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_* attributes get no layout params from a container,
    // and the view is attached nowhere. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMedicalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but forcing attachment off lets the inflater build layout params from parent
    // while leaving the adding to the step below. As a result, bind always receives the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.list_medical_item, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMedicalItemBinding bind(@NonNull View rootView) {
    int id;
    // Every successful lookup falls through to the return inside this block. Any null breaks out
    // to the throw below, with id still holding the view that was missing.
    missingId: {
      // id is set before each lookup so that a break reports the right view. Checks run in field
      // order: if buttonAdd and fullText are both absent, only buttonAdd is named.
      id = R.id.agoText;
      TextView agoText = ViewBindings.findChildViewById(rootView, id);
      if (agoText == null) {
        break missingId;
      }

      id = R.id.buttonAdd;
      ImageButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.buttonList;
      ImageButton buttonList = ViewBindings.findChildViewById(rootView, id);
      if (buttonList == null) {
        break missingId;
      }

      id = R.id.categoryImage;
      ImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.fullText;
      TextView fullText = ViewBindings.findChildViewById(rootView, id);
      if (fullText == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose top element is not a LinearLayout fails here
      // with ClassCastException instead of the missing-view error.
      return new ListMedicalItemBinding((LinearLayout) rootView, agoText, buttonAdd, buttonList,
          categoryImage, categoryName, fullText);
    }
    // getResourceName turns the int id into package:type/entry form. For example, a missing
    // fullText gives "Missing required view with ID: <package>:id/fullText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
