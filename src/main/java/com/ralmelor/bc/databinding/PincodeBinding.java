/*
 * Holds typed references to the views of the pincode layout so callers can reach them without
 * looking each one up. Instances come only from bind, which both inflate overloads reach after
 * inflating the layout; the private constructor just stores the views bind has found. bind checks
 * each expected ID in a fixed order and throws on the first one that is absent, so a returned
 * instance has all twenty-one child views non-null. getRoot returns the same RelativeLayout that
 * was bound, which is the view to place on screen.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralmelor.bc.R;

public final class PincodeBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed only through getRoot as the ViewBinding
   * contract requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton clearButton;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final EditText currentPincode;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView lockedImage;

  @NonNull
  public final LinearLayout lockedLayout;

  @NonNull
  public final TextView lockedText;

  @NonNull
  public final MaterialButton logoutButton;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordError;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final TextView pincode1;

  @NonNull
  public final TextView pincode2;

  @NonNull
  public final TextView pincode3;

  @NonNull
  public final TextView pincode4;

  @NonNull
  public final LinearLayout pincodeLayout;

  @NonNull
  public final RelativeLayout synchFrameId;

  @NonNull
  public final TextView syncing;

  @NonNull
  public final MaterialButton unlockButton;

  /**
   * Private so every instance passes through bind, which has already checked each argument for
   * null; the constructor only copies references and does no lookups.
   */
  private PincodeBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton clearButton, @NonNull MaterialButton closeButton,
      @NonNull EditText currentPincode, @NonNull RelativeLayout header,
      @NonNull ImageView lockedImage, @NonNull LinearLayout lockedLayout,
      @NonNull TextView lockedText, @NonNull MaterialButton logoutButton,
      @NonNull RelativeLayout mainLayout, @NonNull TextInputEditText password,
      @NonNull TextInputLayout passwordError, @NonNull LinearLayout passwordLayout,
      @NonNull TextView pincode1, @NonNull TextView pincode2, @NonNull TextView pincode3,
      @NonNull TextView pincode4, @NonNull LinearLayout pincodeLayout,
      @NonNull RelativeLayout synchFrameId, @NonNull TextView syncing,
      @NonNull MaterialButton unlockButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.clearButton = clearButton;
    this.closeButton = closeButton;
    this.currentPincode = currentPincode;
    this.header = header;
    this.lockedImage = lockedImage;
    this.lockedLayout = lockedLayout;
    this.lockedText = lockedText;
    this.logoutButton = logoutButton;
    this.mainLayout = mainLayout;
    this.password = password;
    this.passwordError = passwordError;
    this.passwordLayout = passwordLayout;
    this.pincode1 = pincode1;
    this.pincode2 = pincode2;
    this.pincode3 = pincode3;
    this.pincode4 = pincode4;
    this.pincodeLayout = pincodeLayout;
    this.synchFrameId = synchFrameId;
    this.syncing = syncing;
    this.unlockButton = unlockButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PincodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container and the caller must add it to a hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PincodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachToRoot stays false, so LayoutInflater can build layout
    // parameters suited to that parent without adding the view; attaching is done by hand below. A
    // null parent is allowed here when attachToParent is false.
    View root = inflater.inflate(R.layout.pincode, parent, false);
    // A non-null parent is required when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the root may already sit in the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static PincodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves this block at the first absent view, and only when every lookup succeeds
    // does the return inside it run. Example: if cancelButton is found but clearButton is not, the
    // block exits with id equal to R.id.clearButton, and the lines after it report that name.
    missingId: {
      id = R.id.cancelButton;
      // findChildViewById searches the views beneath rootView and returns null when none carries
      // the ID; a view with the ID but of another type fails with a ClassCastException instead of
      // null.
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.clearButton;
      MaterialButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.currentPincode;
      EditText currentPincode = ViewBindings.findChildViewById(rootView, id);
      if (currentPincode == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.lockedImage;
      ImageView lockedImage = ViewBindings.findChildViewById(rootView, id);
      if (lockedImage == null) {
        break missingId;
      }

      id = R.id.lockedLayout;
      LinearLayout lockedLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockedLayout == null) {
        break missingId;
      }

      id = R.id.lockedText;
      TextView lockedText = ViewBindings.findChildViewById(rootView, id);
      if (lockedText == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      MaterialButton logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordError;
      TextInputLayout passwordError = ViewBindings.findChildViewById(rootView, id);
      if (passwordError == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      LinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.pincode1;
      TextView pincode1 = ViewBindings.findChildViewById(rootView, id);
      if (pincode1 == null) {
        break missingId;
      }

      id = R.id.pincode2;
      TextView pincode2 = ViewBindings.findChildViewById(rootView, id);
      if (pincode2 == null) {
        break missingId;
      }

      id = R.id.pincode3;
      TextView pincode3 = ViewBindings.findChildViewById(rootView, id);
      if (pincode3 == null) {
        break missingId;
      }

      id = R.id.pincode4;
      TextView pincode4 = ViewBindings.findChildViewById(rootView, id);
      if (pincode4 == null) {
        break missingId;
      }

      id = R.id.pincodeLayout;
      LinearLayout pincodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (pincodeLayout == null) {
        break missingId;
      }

      id = R.id.synchFrameId;
      RelativeLayout synchFrameId = ViewBindings.findChildViewById(rootView, id);
      if (synchFrameId == null) {
        break missingId;
      }

      id = R.id.syncing;
      TextView syncing = ViewBindings.findChildViewById(rootView, id);
      if (syncing == null) {
        break missingId;
      }

      id = R.id.unlockButton;
      MaterialButton unlockButton = ViewBindings.findChildViewById(rootView, id);
      if (unlockButton == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, so a layout with a different root type throws a
      // ClassCastException even after every child was found.
      return new PincodeBinding((RelativeLayout) rootView, cancelButton, clearButton, closeButton,
          currentPincode, header, lockedImage, lockedLayout, lockedText, logoutButton, mainLayout,
          password, passwordError, passwordLayout, pincode1, pincode2, pincode3, pincode4,
          pincodeLayout, synchFrameId, syncing, unlockButton);
    }
    // Reached only through a break; turns the numeric ID left by the failed lookup into its full
    // resource name so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
