/*
 * Keeps references to the five views of the register_guest layout (a continue button, a header
 * frame and image, and a name text field with its TextInputLayout) so callers can use them without
 * repeated lookups. inflate creates the layout and passes it to bind, which looks each view up by
 * id in order, throws on the first missing one, and otherwise builds the instance around the
 * LinearLayout root.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralmelor.bc.R;

public final class RegisterGuestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final FrameLayout headerBc;

  @NonNull
  public final ImageView headerImage;

  /**
   * nameError is the TextInputLayout and nameField the TextInputEditText holding the entered text;
   * they are separate fields bound from separate ids.
   */
  @NonNull
  public final TextInputLayout nameError;

  @NonNull
  public final TextInputEditText nameField;

  private RegisterGuestBinding(@NonNull LinearLayout rootView, @NonNull Button continueButton,
      @NonNull FrameLayout headerBc, @NonNull ImageView headerImage,
      @NonNull TextInputLayout nameError, @NonNull TextInputEditText nameField) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.headerBc = headerBc;
    this.headerImage = headerImage;
    this.nameError = nameError;
    this.nameField = nameField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterGuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.register_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first of the five ids not found, or ClassCastException
   * if rootView is not a LinearLayout.
   */
  @NonNull
  public static RegisterGuestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order sets which id the error names: with both continueButton and nameField absent,
      // continueButton is reported.
      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.header_bc;
      FrameLayout headerBc = ViewBindings.findChildViewById(rootView, id);
      if (headerBc == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.nameError;
      TextInputLayout nameError = ViewBindings.findChildViewById(rootView, id);
      if (nameError == null) {
        break missingId;
      }

      id = R.id.nameField;
      TextInputEditText nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views, so every constructor argument is
      // non-null.
      return new RegisterGuestBinding((LinearLayout) rootView, continueButton, headerBc, headerImage,
          nameError, nameField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
