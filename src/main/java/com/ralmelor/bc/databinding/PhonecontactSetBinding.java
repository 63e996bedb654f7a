/*
 * Holds typed references to the four children named by id in the phonecontact_set layout: a save
 * Button, two TextInputEditText fields and an ImageButton, all under a LinearLayout root. Both
 * inflate overloads end in bind, which looks each child up by id in a fixed order. It constructs
 * the holder only once all four are found, so every public field is non-null in any instance.
 * Callers either inflate a fresh tree or pass an existing root to bind.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.ralmelor.bc.R;

public final class PhonecontactSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ButtonSave;

  @NonNull
  public final TextInputEditText Name;

  @NonNull
  public final TextInputEditText Phone;

  @NonNull
  public final ImageButton SelectContact;

  private PhonecontactSetBinding(@NonNull LinearLayout rootView, @NonNull Button ButtonSave,
      @NonNull TextInputEditText Name, @NonNull TextInputEditText Phone,
      @NonNull ImageButton SelectContact) {
    this.rootView = rootView;
    this.ButtonSave = ButtonSave;
    this.Name = Name;
    this.Phone = Phone;
    this.SelectContact = SelectContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhonecontactSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhonecontactSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.phonecontact_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhonecontactSetBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    // Lookups run in the order ButtonSave, Name, Phone, SelectContact. If both Name and Phone are
    // absent, id still holds R.id.Name when the break happens, so only Name is reported.
    missingId: {
      id = R.id.ButtonSave;
      Button ButtonSave = ViewBindings.findChildViewById(rootView, id);
      if (ButtonSave == null) {
        break missingId;
      }

      id = R.id.Name;
      TextInputEditText Name = ViewBindings.findChildViewById(rootView, id);
      if (Name == null) {
        break missingId;
      }

      id = R.id.Phone;
      TextInputEditText Phone = ViewBindings.findChildViewById(rootView, id);
      if (Phone == null) {
        break missingId;
      }

      id = R.id.SelectContact;
      ImageButton SelectContact = ViewBindings.findChildViewById(rootView, id);
      if (SelectContact == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type fails here with
      // ClassCastException rather than with the missing-view message.
      return new PhonecontactSetBinding((LinearLayout) rootView, ButtonSave, Name, Phone,
          SelectContact);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
