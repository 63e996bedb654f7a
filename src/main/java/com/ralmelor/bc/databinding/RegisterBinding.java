/*
 * Keeps direct references to the views of the register layout (text fields and their
 * TextInputLayout wrappers, radio buttons, an agreement checkbox, several buttons and header
 * frames) so callers can reach them without searching the tree again. The two inflate methods
 * build the layout and hand the new view tree to bind. bind can also wrap a tree the caller
 * inflated itself: it finds each of the 26 child views by id in a fixed order and then calls the
 * private constructor. Once built, the object only stores these references; every field is final
 * and nothing is looked up again.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.shobhitpuri.custombuttons.GoogleSignInButton;

/**
 * Each public field is non-null once an instance exists, because bind throws before the
 * constructor runs if any lookup fails.
 */
public final class RegisterBinding implements ViewBinding {
  /**
   * The top-level view of the layout, typed as RelativeLayout because bind casts the root to that
   * type; callers reach it through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioGroup UtRadioGroup;

  @NonNull
  public final TextView agreement;

  @NonNull
  public final CheckBox agreementCheckbox;

  @NonNull
  public final RadioButton childcare;

  @NonNull
  public final TextInputEditText confirm;

  /**
   * confirmError, emailError, nameError and passwordError are the TextInputLayout views, bound
   * from their own ids and kept apart from the TextInputEditText fields confirm, email, name and
   * password that hold the typed text.
   */
  @NonNull
  public final TextInputLayout confirmError;

  @NonNull
  public final TextView daysTrial;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailError;

  /**
   * Typed as the custom sign-in button class from a third-party library; if the view at
   * R.id.googleButton is of another class, the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final GoogleSignInButton googleButton;

  @NonNull
  public final MaterialButton guestButton;

  @NonNull
  public final FrameLayout header;

  /**
   * Bound from R.id.header_bc; the underscore in the id becomes camel case in the field name, and
   * headerDc follows the same pattern.
   */
  @NonNull
  public final FrameLayout headerBc;

  @NonNull
  public final FrameLayout headerDc;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final LinearLayout layoutRadioType;

  @NonNull
  public final MaterialButton login;

  @NonNull
  public final TextView logindesc;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputLayout nameError;

  /**
   * parent is the radio button from R.id.parent, not a container; inside the inflate method that
   * takes a ViewGroup, the name parent means that argument instead.
   */
  @NonNull
  public final RadioButton parent;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordError;

  @NonNull
  public final Button register;

  @NonNull
  public final LinearLayout socialLayout;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so no argument is null; it
   * just stores each view in its matching field.
   */
  private RegisterBinding(@NonNull RelativeLayout rootView, @NonNull RadioGroup UtRadioGroup,
      @NonNull TextView agreement, @NonNull CheckBox agreementCheckbox,
      @NonNull RadioButton childcare, @NonNull TextInputEditText confirm,
      @NonNull TextInputLayout confirmError, @NonNull TextView daysTrial,
      @NonNull TextInputEditText email, @NonNull TextInputLayout emailError,
      @NonNull GoogleSignInButton googleButton, @NonNull MaterialButton guestButton,
      @NonNull FrameLayout header, @NonNull FrameLayout headerBc, @NonNull FrameLayout headerDc,
      @NonNull ImageView headerImage, @NonNull TextView headerTitle,
      @NonNull LinearLayout layoutRadioType, @NonNull MaterialButton login,
      @NonNull TextView logindesc, @NonNull TextInputEditText name,
      @NonNull TextInputLayout nameError, @NonNull RadioButton parent,
      @NonNull TextInputEditText password, @NonNull TextInputLayout passwordError,
      @NonNull Button register, @NonNull LinearLayout socialLayout) {
    this.rootView = rootView;
    this.UtRadioGroup = UtRadioGroup;
    this.agreement = agreement;
    this.agreementCheckbox = agreementCheckbox;
    this.childcare = childcare;
    this.confirm = confirm;
    this.confirmError = confirmError;
    this.daysTrial = daysTrial;
    this.email = email;
    this.emailError = emailError;
    this.googleButton = googleButton;
    this.guestButton = guestButton;
    this.header = header;
    this.headerBc = headerBc;
    this.headerDc = headerDc;
    this.headerImage = headerImage;
    this.headerTitle = headerTitle;
    this.layoutRadioType = layoutRadioType;
    this.login = login;
    this.logindesc = logindesc;
    this.name = name;
    this.nameError = nameError;
    this.parent = parent;
    this.password = password;
    this.passwordError = passwordError;
    this.register = register;
    this.socialLayout = socialLayout;
  }

  /**
   * Returns the root stored at construction, with the narrower RelativeLayout type rather than
   * View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and LayoutInflater has no container to
   * build its layout params from; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, the addView call throws NullPointerException.
   */
  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes be resolved against it, while attachToRoot
    // false makes inflate return the layout root itself rather than parent, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree carrying this layout's ids, whether from inflate or elsewhere; throws
   * NullPointerException naming the first id not found, and ClassCastException if rootView is not
   * a RelativeLayout or a found view has the wrong class.
   */
  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A full success returns from inside the block, so the statements after it run only after a
    // break.
    missingId: {
      // id is assigned before each lookup, so the order of lookups decides which id is reported
      // when several are missing: with both agreement and login absent, the message names
      // agreement.
      id = R.id.UtRadioGroup;
      RadioGroup UtRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (UtRadioGroup == null) {
        break missingId;
      }

      id = R.id.agreement;
      TextView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.agreementCheckbox;
      CheckBox agreementCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheckbox == null) {
        break missingId;
      }

      id = R.id.childcare;
      RadioButton childcare = ViewBindings.findChildViewById(rootView, id);
      if (childcare == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextInputEditText confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.confirmError;
      TextInputLayout confirmError = ViewBindings.findChildViewById(rootView, id);
      if (confirmError == null) {
        break missingId;
      }

      id = R.id.daysTrial;
      TextView daysTrial = ViewBindings.findChildViewById(rootView, id);
      if (daysTrial == null) {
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

      id = R.id.googleButton;
      GoogleSignInButton googleButton = ViewBindings.findChildViewById(rootView, id);
      if (googleButton == null) {
        break missingId;
      }

      id = R.id.guestButton;
      MaterialButton guestButton = ViewBindings.findChildViewById(rootView, id);
      if (guestButton == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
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

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.layoutRadioType;
      LinearLayout layoutRadioType = ViewBindings.findChildViewById(rootView, id);
      if (layoutRadioType == null) {
        break missingId;
      }

      id = R.id.login;
      MaterialButton login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.logindesc;
      TextView logindesc = ViewBindings.findChildViewById(rootView, id);
      if (logindesc == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameError;
      TextInputLayout nameError = ViewBindings.findChildViewById(rootView, id);
      if (nameError == null) {
        break missingId;
      }

      id = R.id.parent;
      RadioButton parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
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

      id = R.id.register;
      Button register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.socialLayout;
      LinearLayout socialLayout = ViewBindings.findChildViewById(rootView, id);
      if (socialLayout == null) {
        break missingId;
      }

      // The root cast happens only after all 26 lookups succeed, so a missing view is reported
      // ahead of a wrong root type.
      return new RegisterBinding((RelativeLayout) rootView, UtRadioGroup, agreement,
          agreementCheckbox, childcare, confirm, confirmError, daysTrial, email, emailError,
          googleButton, guestButton, header, headerBc, headerDc, headerImage, headerTitle,
          layoutRadioType, login, logindesc, name, nameError, parent, password, passwordError,
          register, socialLayout);
    }
    // getResourceName turns the numeric id into its full resource name, one ending in id/agreement
    // for the example above, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
