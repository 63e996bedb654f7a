/*
 * Exposes the views of the activity_invitation_code screen under a RelativeLayout root: a continue
 * button, an invitation-code input with its wrapping layout, and a text view. Either inflate path
 * ends in bind. bind resolves every child by id in a fixed order and builds the binding only after
 * all lookups succeed, so a caller never receives a partly filled instance. A layout lacking any
 * of these ids fails when bind runs rather than when the field is first used.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralmelor.bc.R;

public final class ActivityInvitationCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextInputEditText invitationCode;

  /**
   * This is the TextInputLayout container, distinct from the TextInputEditText field held in
   * invitationCode.
   */
  @NonNull
  public final TextInputLayout invitationCodeError;

  @NonNull
  public final TextView invitationText;

  private ActivityInvitationCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button continueButton, @NonNull TextInputEditText invitationCode,
      @NonNull TextInputLayout invitationCodeError, @NonNull TextView invitationText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.invitationCode = invitationCode;
    this.invitationCodeError = invitationCodeError;
    this.invitationText = invitationText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is built without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, parent's layout params apply and the view is not added twice. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_invitation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvitationCodeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run continueButton, invitationCode, invitationCodeError, invitationText. The first
    // null breaks out with id still set to that view's id. For example, if only invitationText is
    // absent, the thrown message names invitationText's resource.
    missingId: {
      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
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

      id = R.id.invitationText;
      TextView invitationText = ViewBindings.findChildViewById(rootView, id);
      if (invitationText == null) {
        break missingId;
      }

      return new ActivityInvitationCodeBinding((RelativeLayout) rootView, continueButton,
          invitationCode, invitationCodeError, invitationText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
