/*
 * Wraps the inflated enter_invitation_or_register_layout, rooted at a RelativeLayout. It exposes
 * two MaterialButtons, a TextView and the binding of a nested layout found under the orLayout ID.
 * bind looks the four views up in order. For the nested one, it hands the found view to
 * OrLayoutBinding.bind, so callers reach that layout's children through orLayout instead of a raw
 * View. A missing view ends the call with an exception naming its resource ID.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;

public final class EnterInvitationOrRegisterLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton createChildProfileButton;

  @NonNull
  public final MaterialButton invitationButton;

  @NonNull
  public final TextView invitationText;

  /**
   * Holds a binding, not a view. The child found under the orLayout ID is wrapped during bind, and
   * its own views are reached through this object.
   */
  @NonNull
  public final OrLayoutBinding orLayout;

  private EnterInvitationOrRegisterLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton createChildProfileButton, @NonNull MaterialButton invitationButton,
      @NonNull TextView invitationText, @NonNull OrLayoutBinding orLayout) {
    this.rootView = rootView;
    this.createChildProfileButton = createChildProfileButton;
    this.invitationButton = invitationButton;
    this.invitationText = invitationText;
    this.orLayout = orLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterInvitationOrRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterInvitationOrRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root. Attach
    // stays false, so the new root is returned and bind receives it.
    View root = inflater.inflate(R.layout.enter_invitation_or_register_layout, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterInvitationOrRegisterLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.createChildProfileButton;
      MaterialButton createChildProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (createChildProfileButton == null) {
        break missingId;
      }

      id = R.id.invitationButton;
      MaterialButton invitationButton = ViewBindings.findChildViewById(rootView, id);
      if (invitationButton == null) {
        break missingId;
      }

      id = R.id.invitationText;
      TextView invitationText = ViewBindings.findChildViewById(rootView, id);
      if (invitationText == null) {
        break missingId;
      }

      // Only the presence of this view is checked here. Whatever OrLayoutBinding.bind needs inside
      // it is left to that call, and nothing here catches an exception it raises.
      id = R.id.orLayout;
      View orLayout = ViewBindings.findChildViewById(rootView, id);
      if (orLayout == null) {
        break missingId;
      }
      OrLayoutBinding binding_orLayout = OrLayoutBinding.bind(orLayout);

      // The root must be a RelativeLayout; any other type fails with ClassCastException after all
      // lookups succeed.
      return new EnterInvitationOrRegisterLayoutBinding((RelativeLayout) rootView,
          createChildProfileButton, invitationButton, invitationText, binding_orLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
