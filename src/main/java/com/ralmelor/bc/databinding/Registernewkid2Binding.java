/*
 * Binds the registernewkid2 layout: a save button, a skip-step button, two text views DescId and
 * Desc2Id, an email field with its TextInputLayout, a send-email checkbox, and an invitation
 * message with its container, all under a LinearLayout root. inflate creates the tree and passes
 * it to bind, which looks up the nine views by id in a fixed order and either builds the instance
 * or throws, naming the first id it could not find. The instance only holds these references; each
 * field is final.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralmelor.bc.R;

public final class Registernewkid2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Several fields start with a capital letter because they take the id names as they are
   * (R.id.ButtonSave gives ButtonSave), so in calling code they read like type names.
   */
  @NonNull
  public final Button ButtonSave;

  /**
   * ButtonSkipStepId is a MaterialButton while ButtonSave is a plain Button, so MaterialButton
   * methods are reachable through this field only on the skip button.
   */
  @NonNull
  public final MaterialButton ButtonSkipStepId;

  @NonNull
  public final TextView Desc2Id;

  @NonNull
  public final TextView DescId;

  @NonNull
  public final TextInputEditText EmailId;

  /**
   * SendEmailId is a CheckBox bound separately from the EmailId text field; this class does not
   * link the two.
   */
  @NonNull
  public final CheckBox SendEmailId;

  @NonNull
  public final TextInputLayout emailError;

  @NonNull
  public final TextView invitationMessage;

  @NonNull
  public final LinearLayout invitationMessageLayout;

  /**
   * Private and reached only through bind, so the arguments arrive already checked for null.
   */
  private Registernewkid2Binding(@NonNull LinearLayout rootView, @NonNull Button ButtonSave,
      @NonNull MaterialButton ButtonSkipStepId, @NonNull TextView Desc2Id,
      @NonNull TextView DescId, @NonNull TextInputEditText EmailId, @NonNull CheckBox SendEmailId,
      @NonNull TextInputLayout emailError, @NonNull TextView invitationMessage,
      @NonNull LinearLayout invitationMessageLayout) {
    this.rootView = rootView;
    this.ButtonSave = ButtonSave;
    this.ButtonSkipStepId = ButtonSkipStepId;
    this.Desc2Id = Desc2Id;
    this.DescId = DescId;
    this.EmailId = EmailId;
    this.SendEmailId = SendEmailId;
    this.emailError = emailError;
    this.invitationMessage = invitationMessage;
    this.invitationMessageLayout = invitationMessageLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Registernewkid2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Registernewkid2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself, which bind must cast to
    // LinearLayout; adding it to parent happens afterwards, only when asked.
    View root = inflater.inflate(R.layout.registernewkid2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException for a missing id and with ClassCastException for a wrong root
   * or view type, so the view tree must match this layout's ids and classes.
   */
  @NonNull
  public static Registernewkid2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, ButtonSave first and invitationMessageLayout last; if only
      // SendEmailId and invitationMessage are missing, the message names SendEmailId.
      id = R.id.ButtonSave;
      Button ButtonSave = ViewBindings.findChildViewById(rootView, id);
      if (ButtonSave == null) {
        break missingId;
      }

      id = R.id.ButtonSkipStepId;
      MaterialButton ButtonSkipStepId = ViewBindings.findChildViewById(rootView, id);
      if (ButtonSkipStepId == null) {
        break missingId;
      }

      id = R.id.Desc2Id;
      TextView Desc2Id = ViewBindings.findChildViewById(rootView, id);
      if (Desc2Id == null) {
        break missingId;
      }

      id = R.id.DescId;
      TextView DescId = ViewBindings.findChildViewById(rootView, id);
      if (DescId == null) {
        break missingId;
      }

      id = R.id.EmailId;
      TextInputEditText EmailId = ViewBindings.findChildViewById(rootView, id);
      if (EmailId == null) {
        break missingId;
      }

      id = R.id.SendEmailId;
      CheckBox SendEmailId = ViewBindings.findChildViewById(rootView, id);
      if (SendEmailId == null) {
        break missingId;
      }

      id = R.id.emailError;
      TextInputLayout emailError = ViewBindings.findChildViewById(rootView, id);
      if (emailError == null) {
        break missingId;
      }

      id = R.id.invitationMessage;
      TextView invitationMessage = ViewBindings.findChildViewById(rootView, id);
      if (invitationMessage == null) {
        break missingId;
      }

      id = R.id.invitationMessageLayout;
      LinearLayout invitationMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (invitationMessageLayout == null) {
        break missingId;
      }

      // The root cast comes after all nine checks, so a missing view is reported ahead of a wrong
      // root type.
      return new Registernewkid2Binding((LinearLayout) rootView, ButtonSave, ButtonSkipStepId,
          Desc2Id, DescId, EmailId, SendEmailId, emailError, invitationMessage,
          invitationMessageLayout);
    }
    // id still holds the last value assigned before the break, which is the id of the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
