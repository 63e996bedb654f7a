/*
 * Binds the list_kids layout, whose LinearLayout root holds a list view, a text view and a
 * RadioGroup with three radio buttons. inflate builds the tree and passes it to bind, which looks
 * up all six views from the root. It stops with a NullPointerException naming the first id that is
 * not found. Every field of a returned binding therefore holds a view of the layout.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmelor.bc.R;

public final class ListKidsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton allRadio;

  @NonNull
  public final RadioButton inRadio;

  /**
   * Typed as TextView, despite the name, so callers get only the TextView API through this field.
   */
  @NonNull
  public final TextView listKidViewButton;

  @NonNull
  public final ListView listKidsView;

  @NonNull
  public final RadioButton outRadio;

  @NonNull
  public final RadioGroup radioGroup;

  private ListKidsBinding(@NonNull LinearLayout rootView, @NonNull RadioButton allRadio,
      @NonNull RadioButton inRadio, @NonNull TextView listKidViewButton,
      @NonNull ListView listKidsView, @NonNull RadioButton outRadio,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.allRadio = allRadio;
    this.inRadio = inRadio;
    this.listKidViewButton = listKidViewButton;
    this.listKidsView = listKidsView;
    this.outRadio = outRadio;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListKidsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so no layout params are taken from a container and the root comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListKidsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params during inflation; the view is added to it below
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_kids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListKidsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The radio buttons are looked up from the root before their group, and each step sets id
    // first so a failed lookup is reported by name.
    missingId: {
      id = R.id.allRadio;
      RadioButton allRadio = ViewBindings.findChildViewById(rootView, id);
      if (allRadio == null) {
        break missingId;
      }

      id = R.id.inRadio;
      RadioButton inRadio = ViewBindings.findChildViewById(rootView, id);
      if (inRadio == null) {
        break missingId;
      }

      id = R.id.list_kid_view_button;
      TextView listKidViewButton = ViewBindings.findChildViewById(rootView, id);
      if (listKidViewButton == null) {
        break missingId;
      }

      id = R.id.list_kids_view;
      ListView listKidsView = ViewBindings.findChildViewById(rootView, id);
      if (listKidsView == null) {
        break missingId;
      }

      id = R.id.outRadio;
      RadioButton outRadio = ViewBindings.findChildViewById(rootView, id);
      if (outRadio == null) {
        break missingId;
      }

      // The group is bound last; a layout missing only radioGroup still fails the whole bind, even
      // though all three buttons were found.
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all six views are found; a root of another type
      // fails here with ClassCastException.
      return new ListKidsBinding((LinearLayout) rootView, allRadio, inRadio, listKidViewButton,
          listKidsView, outRadio, radioGroup);
    }
    // The resource name of the failed id is joined into the message, so the exception shows which
    // of the six views was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
