/*
 * Binds the activity_register_with_email_code screen. Its LinearLayout root holds email and
 * invitation-code inputs with their TextInputLayout wrappers, continue and guest buttons, two
 * header frames with an image, and an included layout exposed as a nested OrLayoutBinding. inflate
 * builds the tree and delegates to bind, which checks all ten child ids in field order before
 * constructing anything. The included layout is first found as a plain View and then passed to
 * OrLayoutBinding.bind, so that nested binding's own checks run inside this one's.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralmelor.bc.R;

public final class ActivityRegisterWithEmailCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailError;

  @NonNull
  public final MaterialButton guestButton;

  /**
   * header_bc and header_dc are separate FrameLayouts, and bind fails unless both are present in
   * the layout.
   */
  @NonNull
  public final FrameLayout headerBc;

  @NonNull
  public final FrameLayout headerDc;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextInputEditText invitationCode;

  @NonNull
  public final TextInputLayout invitationCodeError;

  /**
   * This is a binding, not a view. The included layout's children are reached through this
   * object's fields, and its root through its getRoot.
   */
  @NonNull
  public final OrLayoutBinding orLayout;

  private ActivityRegisterWithEmailCodeBinding(@NonNull LinearLayout rootView,
      @NonNull Button continueButton, @NonNull TextInputEditText email,
      @NonNull TextInputLayout emailError, @NonNull MaterialButton guestButton,
      @NonNull FrameLayout headerBc, @NonNull FrameLayout headerDc, @NonNull ImageView headerImage,
      @NonNull TextInputEditText invitationCode, @NonNull TextInputLayout invitationCodeError,
      @NonNull OrLayoutBinding orLayout) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.email = email;
    this.emailError = emailError;
    this.guestButton = guestButton;
    this.headerBc = headerBc;
    this.headerDc = headerDc;
    this.headerImage = headerImage;
    this.invitationCode = invitationCode;
    this.invitationCodeError = invitationCodeError;
    this.orLayout = orLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterWithEmailCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from one and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterWithEmailCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a parent is used only for layout params here.
    // attachToParent true requires that parent be non-null.
    View root = inflater.inflate(R.layout.activity_register_with_email_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterWithEmailCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id it is about to look up, so a break leaves id pointing at the first
    // absent view. For example, if everything up to headerImage is present but invitationCode is
    // missing, the error names invitationCode even if later views are also missing.
    missingId: {
      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailError;
      TextInputLayout emailError = ViewBindings.findChildViewById(rootView, id);
      if (emailError == null) {
        break missingId;
      }

      id = R.id.guestButton;
      MaterialButton guestButton = ViewBindings.findChildViewById(rootView, id);
      if (guestButton == null) {
        break missingId;
      }

      id = R.id.header_bc;
      FrameLayout headerBc = ViewBindings.findChildViewById(rootView, id);
      if (headerBc == null) {
        break missingId;
      }

      id = R.id.header_dc;
      FrameLayout headerDc = ViewBindings.findChildViewById(rootView, id);
      if (headerDc == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.invitationCode;
      TextInputEditText invitationCode = ViewBindings.findChildViewById(rootView, id);
      if (invitationCode == null) {
        break missingId;
      }

      id = R.id.invitationCodeError;
      TextInputLayout invitationCodeError = ViewBindings.findChildViewById(rootView, id);
      if (invitationCodeError == null) {
        break missingId;
      }

      id = R.id.orLayout;
      // The include root is checked here against this method's own id. If the include is missing,
      // the error reports orLayout rather than failing later inside the nested bind.
      View orLayout = ViewBindings.findChildViewById(rootView, id);
      if (orLayout == null) {
        break missingId;
      }
      // An exception from the nested bind is not caught, so it leaves this bind unchanged.
      OrLayoutBinding binding_orLayout = OrLayoutBinding.bind(orLayout);

      // The cast requires a LinearLayout root. Any other root type throws ClassCastException after
      // all lookups have passed.
      return new ActivityRegisterWithEmailCodeBinding((LinearLayout) rootView, continueButton, email,
          emailError, guestButton, headerBc, headerDc, headerImage, invitationCode,
          invitationCodeError, binding_orLayout);
    }
    // Only a break reaches this point. The message uses the resource name of the last id assigned,
    // not its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
