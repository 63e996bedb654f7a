/*
 * Connects the addnewparent layout's views to typed fields so callers can reach them without their
 * own lookups. A caller either inflates the layout through one of the two inflate methods, which
 * both end in bind, or hands an already inflated root to bind directly. bind looks up all twenty
 * required child views in a fixed order and stops at the first one that is absent, throwing with
 * its resource name. Otherwise it builds the binding, whose fields then stay fixed for its
 * lifetime, and getRoot gives back the RelativeLayout those views sit under.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralmelor.bc.R;

public final class AddnewparentBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to RelativeLayout, so a layout
   * whose root is any other type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ButtonSave;

  @NonNull
  public final MaterialButton ButtonSkipStepId;

  @NonNull
  public final TextView DescId;

  @NonNull
  public final Toolbar MainToolbar;

  @NonNull
  public final CheckBox SendEmailId;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextInputLayout emailError;

  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final View headerBottomShadow;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextInputLayout nameError;

  @NonNull
  public final TextInputEditText nameField;

  @NonNull
  public final TextInputLayout phoneError;

  @NonNull
  public final TextInputEditText phoneField;

  @NonNull
  public final RadioButton radioEmergency;

  @NonNull
  public final RadioButton radioExtendedFamily;

  @NonNull
  public final RadioButton radioNanny;

  @NonNull
  public final RadioButton radioParent;

  @NonNull
  public final RadioButton radioPickup;

  @NonNull
  public final RadioGroup relationshipRadio;

  /**
   * Private so that bind is the only way to create a binding, which means every field was found
   * and is non-null.
   */
  private AddnewparentBinding(@NonNull RelativeLayout rootView, @NonNull Button ButtonSave,
      @NonNull MaterialButton ButtonSkipStepId, @NonNull TextView DescId,
      @NonNull Toolbar MainToolbar, @NonNull CheckBox SendEmailId, @NonNull ImageButton backButton,
      @NonNull TextInputLayout emailError, @NonNull TextInputEditText emailField,
      @NonNull View headerBottomShadow, @NonNull TextView headerTitle,
      @NonNull TextInputLayout nameError, @NonNull TextInputEditText nameField,
      @NonNull TextInputLayout phoneError, @NonNull TextInputEditText phoneField,
      @NonNull RadioButton radioEmergency, @NonNull RadioButton radioExtendedFamily,
      @NonNull RadioButton radioNanny, @NonNull RadioButton radioParent,
      @NonNull RadioButton radioPickup, @NonNull RadioGroup relationshipRadio) {
    this.rootView = rootView;
    this.ButtonSave = ButtonSave;
    this.ButtonSkipStepId = ButtonSkipStepId;
    this.DescId = DescId;
    this.MainToolbar = MainToolbar;
    this.SendEmailId = SendEmailId;
    this.backButton = backButton;
    this.emailError = emailError;
    this.emailField = emailField;
    this.headerBottomShadow = headerBottomShadow;
    this.headerTitle = headerTitle;
    this.nameError = nameError;
    this.nameField = nameField;
    this.phoneError = phoneError;
    this.phoneField = phoneField;
    this.radioEmergency = radioEmergency;
    this.radioExtendedFamily = radioExtendedFamily;
    this.radioNanny = radioNanny;
    this.radioParent = radioParent;
    this.radioPickup = radioPickup;
    this.relationshipRadio = relationshipRadio;
  }

  /**
   * Returns the root typed as RelativeLayout rather than a plain View, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes are not turned into
   * LayoutParams, and the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static AddnewparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is handed to the inflater only so it can build LayoutParams for the root, while
   * attaching happens afterwards through addView. When attachToParent is true, parent must be
   * non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static AddnewparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false because the inflater then returns the layout root itself, which
    // bind needs; with true it would return parent instead.
    View root = inflater.inflate(R.layout.addnewparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root, so a layout file that lacks one of the required ids fails at
    // inflation time rather than at a later field access.
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains the required ids, such as a root inflated elsewhere,
   * and creates no new views.
   */
  @NonNull
  public static AddnewparentBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // id is written just before each lookup and read after the block, so when a lookup returns
    // null it still holds that view's id. For example, if ButtonSave is found but ButtonSkipStepId
    // is not, id equals R.id.ButtonSkipStepId at the break, the exception names that view, and the
    // later lookups never run.
    missingId: {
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

      id = R.id.DescId;
      TextView DescId = ViewBindings.findChildViewById(rootView, id);
      if (DescId == null) {
        break missingId;
      }

      id = R.id.MainToolbar;
      Toolbar MainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (MainToolbar == null) {
        break missingId;
      }

      id = R.id.SendEmailId;
      CheckBox SendEmailId = ViewBindings.findChildViewById(rootView, id);
      if (SendEmailId == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.emailError;
      TextInputLayout emailError = ViewBindings.findChildViewById(rootView, id);
      if (emailError == null) {
        break missingId;
      }

      id = R.id.emailField;
      TextInputEditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.headerBottomShadow;
      View headerBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (headerBottomShadow == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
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

      id = R.id.phoneError;
      TextInputLayout phoneError = ViewBindings.findChildViewById(rootView, id);
      if (phoneError == null) {
        break missingId;
      }

      id = R.id.phoneField;
      TextInputEditText phoneField = ViewBindings.findChildViewById(rootView, id);
      if (phoneField == null) {
        break missingId;
      }

      id = R.id.radio_emergency;
      RadioButton radioEmergency = ViewBindings.findChildViewById(rootView, id);
      if (radioEmergency == null) {
        break missingId;
      }

      id = R.id.radio_extended_family;
      RadioButton radioExtendedFamily = ViewBindings.findChildViewById(rootView, id);
      if (radioExtendedFamily == null) {
        break missingId;
      }

      id = R.id.radio_nanny;
      RadioButton radioNanny = ViewBindings.findChildViewById(rootView, id);
      if (radioNanny == null) {
        break missingId;
      }

      id = R.id.radio_parent;
      RadioButton radioParent = ViewBindings.findChildViewById(rootView, id);
      if (radioParent == null) {
        break missingId;
      }

      id = R.id.radio_pickup;
      RadioButton radioPickup = ViewBindings.findChildViewById(rootView, id);
      if (radioPickup == null) {
        break missingId;
      }

      id = R.id.relationshipRadio;
      RadioGroup relationshipRadio = ViewBindings.findChildViewById(rootView, id);
      if (relationshipRadio == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast assumes the layout's root type
      // and throws ClassCastException for any other root.
      return new AddnewparentBinding((RelativeLayout) rootView, ButtonSave, ButtonSkipStepId,
          DescId, MainToolbar, SendEmailId, backButton, emailError, emailField, headerBottomShadow,
          headerTitle, nameError, nameField, phoneError, phoneField, radioEmergency,
          radioExtendedFamily, radioNanny, radioParent, radioPickup, relationshipRadio);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view as it is written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning a partial binding, since every field is declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
