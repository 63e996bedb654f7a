/*
 * Gathers the views of the login layout into one object: email and password inputs with their
 * TextInputLayout wrappers, sign-in and account buttons, header views, two ComposeView hosts and
 * the layouts that hold them. inflate builds the tree from R.layout.login and passes its root to
 * bind. bind resolves all eighteen children by ID, one at a time in field order, and stops at the
 * first one missing. The private constructor only stores what bind found, so a returned binding
 * has every field set. getRoot hands back the RelativeLayout root for placing on screen.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralmelor.bc.R;
import com.shobhitpuri.custombuttons.GoogleSignInButton;

/** A view binding for layout R.layout.login */
public final class LoginBinding implements ViewBinding {
  /**
   * The layout's root view, as cast in bind. It is the only field not found by ID.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final MaterialButton createAccountButton;

  /**
   * The editable field where the email is typed; emailError is the TextInputLayout found
   * separately under its own ID.
   */
  @NonNull public final TextInputEditText email;

  @NonNull public final TextInputLayout emailError;

  /**
   * The name is used exactly as the R.id entry spells it, so renaming the field alone would break
   * nothing, but renaming the ID would.
   */
  @NonNull public final MaterialButton forgotPassowodButton;

  /**
   * A button type from the com.shobhitpuri.custombuttons library. A view with this ID must be of
   * that class, or the assignment in bind fails.
   */
  @NonNull public final GoogleSignInButton googleButton;

  @NonNull public final FrameLayout header;

  /**
   * headerBc and headerDc are both FrameLayouts found by their own IDs, header_bc and header_dc.
   */
  @NonNull public final FrameLayout headerBc;

  @NonNull public final FrameLayout headerDc;

  @NonNull public final ImageView headerImage;

  @NonNull public final TextView headerTitle;

  @NonNull public final Button login;

  /**
   * A ComposeView shows nothing until Compose content is set on it, and this binding sets none.
   */
  @NonNull public final ComposeView loginCreateAccountFromGiftCard;

  @NonNull public final LinearLayout mainLoginLayout;

  @NonNull public final TextInputEditText password;

  @NonNull public final TextInputLayout passwordError;

  @NonNull public final LinearLayout socialLayout;

  /**
   * Also a ComposeView with no content set by the binding; its container, twofactorLoginLayout, is
   * bound as a separate field.
   */
  @NonNull public final ComposeView twoFactorLoginView;

  @NonNull public final LinearLayout twofactorLoginLayout;

  /**
   * Private and takes nineteen views, the root plus each looked-up child, so the only way to build
   * it is bind.
   */
  private LoginBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton createAccountButton, @NonNull TextInputEditText email,
      @NonNull TextInputLayout emailError, @NonNull MaterialButton forgotPassowodButton,
      @NonNull GoogleSignInButton googleButton, @NonNull FrameLayout header,
      @NonNull FrameLayout headerBc, @NonNull FrameLayout headerDc,
      @NonNull ImageView headerImage, @NonNull TextView headerTitle, @NonNull Button login,
      @NonNull ComposeView loginCreateAccountFromGiftCard,
      @NonNull LinearLayout mainLoginLayout, @NonNull TextInputEditText password,
      @NonNull TextInputLayout passwordError, @NonNull LinearLayout socialLayout,
      @NonNull ComposeView twoFactorLoginView, @NonNull LinearLayout twofactorLoginLayout) {
    this.rootView = rootView;
    this.createAccountButton = createAccountButton;
    this.email = email;
    this.emailError = emailError;
    this.forgotPassowodButton = forgotPassowodButton;
    this.googleButton = googleButton;
    this.header = header;
    this.headerBc = headerBc;
    this.headerDc = headerDc;
    this.headerImage = headerImage;
    this.headerTitle = headerTitle;
    this.login = login;
    this.loginCreateAccountFromGiftCard = loginCreateAccountFromGiftCard;
    this.mainLoginLayout = mainLoginLayout;
    this.password = password;
    this.passwordError = passwordError;
    this.socialLayout = socialLayout;
    this.twoFactorLoginView = twoFactorLoginView;
    this.twofactorLoginLayout = twofactorLoginLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false stops the inflater from returning the parent in place of the new root. The manual
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup, so on a break id names exactly the view that was
    // not found. Checks run in the order of the constructor's parameters.
    missingId: {
      id = R.id.createAccountButton;
      MaterialButton createAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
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

      id = R.id.forgotPassowodButton;
      MaterialButton forgotPassowodButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassowodButton == null) {
        break missingId;
      }

      // findChildViewById returns a generic type. A view with this ID but of another class makes
      // this assignment throw ClassCastException rather than break out.
      id = R.id.googleButton;
      GoogleSignInButton googleButton = ViewBindings.findChildViewById(rootView, id);
      if (googleButton == null) {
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

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      // IDs written in snake case in R, such as this one, map to camel-case fields.
      id = R.id.login_create_account_from_gift_card;
      ComposeView loginCreateAccountFromGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (loginCreateAccountFromGiftCard == null) {
        break missingId;
      }

      id = R.id.main_login_layout;
      LinearLayout mainLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLoginLayout == null) {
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

      id = R.id.socialLayout;
      LinearLayout socialLayout = ViewBindings.findChildViewById(rootView, id);
      if (socialLayout == null) {
        break missingId;
      }

      // The two-factor views are checked last. A layout lacking them fails only after every
      // earlier view has been found.
      id = R.id.two_factor_login_view;
      ComposeView twoFactorLoginView = ViewBindings.findChildViewById(rootView, id);
      if (twoFactorLoginView == null) {
        break missingId;
      }

      id = R.id.twofactor_login_layout;
      LinearLayout twofactorLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (twofactorLoginLayout == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The RelativeLayout cast is the last
      // thing that can fail here.
      return new LoginBinding((RelativeLayout) rootView, createAccountButton, email, emailError,
          forgotPassowodButton, googleButton, header, headerBc, headerDc, headerImage, headerTitle,
          login, loginCreateAccountFromGiftCard, mainLoginLayout, password, passwordError,
          socialLayout, twoFactorLoginView, twofactorLoginLayout);
    }
    // The resource name gives the failing ID as text, for example the twofactor_login_layout
    // entry, rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
