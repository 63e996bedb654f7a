/*
 * Binds the accountsettings layout to typed fields so callers reach each account-settings widget
 * without calling findViewById themselves. inflate turns the layout resource into a view tree and
 * hands it to bind. bind looks up every required child by ID in a fixed order and builds the
 * binding only once all twenty-seven have been found. The root must be a LinearLayout, and all
 * field references stay fixed after binding.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;
import com.ralmelor.widgets.CircleImageView;
import com.ralmelor.widgets.CircleNoPhotoImageView;

public final class AccountsettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton accountEmail;

  @NonNull
  public final MaterialButton accountName;

  @NonNull
  public final MaterialButton accountPassword;

  @NonNull
  public final MaterialButton accountPhone;

  @NonNull
  public final MaterialButton accountPhoneList;

  @NonNull
  public final LinearLayout accountPinCodes;

  @NonNull
  public final Button createAccountButton;

  @NonNull
  public final MaterialButton deleteAccountButton;

  @NonNull
  public final CheckBox kidSummaryEmailCheckbox;

  @NonNull
  public final TextView kidSummaryEmailTitle;

  @NonNull
  public final CircleNoPhotoImageView nophoto;

  @NonNull
  public final CircleImageView photo;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final LinearLayout rowCreateAccount;

  @NonNull
  public final LinearLayout rowEmail;

  @NonNull
  public final LinearLayout rowKidSummaryEmail;

  @NonNull
  public final LinearLayout rowPassword;

  @NonNull
  public final LinearLayout rowSummaryEmail;

  @NonNull
  public final LinearLayout rowUserType;

  @NonNull
  public final MaterialButton subscriptionButton;

  @NonNull
  public final LinearLayout subscriptionLayout;

  @NonNull
  public final CheckBox summaryEmailCheckbox;

  @NonNull
  public final TextView summaryEmailDesc;

  @NonNull
  public final TextView summaryEmailTitle;

  @NonNull
  public final RadioButton typeNannyRadio;

  @NonNull
  public final RadioButton typeParentRadio;

  /**
   * A ComposeView hosts Jetpack Compose content inside this view-based layout. Its layout ID is
   * upgrade_account_with_qr_code_section_account_settings, which the field name renders in camel
   * case.
   */
  @NonNull
  public final ComposeView upgradeAccountWithQrCodeSectionAccountSettings;

  /**
   * Private so that bind is the only way to construct a binding, and bind passes its arguments in
   * exactly this order. Many parameters share a type: eight child LinearLayouts besides the root,
   * and seven MaterialButtons. A reordering would therefore still compile but wire the wrong views
   * to the fields.
   */
  private AccountsettingsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton accountEmail,
      @NonNull MaterialButton accountName, @NonNull MaterialButton accountPassword,
      @NonNull MaterialButton accountPhone, @NonNull MaterialButton accountPhoneList,
      @NonNull LinearLayout accountPinCodes, @NonNull Button createAccountButton,
      @NonNull MaterialButton deleteAccountButton, @NonNull CheckBox kidSummaryEmailCheckbox,
      @NonNull TextView kidSummaryEmailTitle, @NonNull CircleNoPhotoImageView nophoto,
      @NonNull CircleImageView photo, @NonNull RadioGroup radioGroup,
      @NonNull LinearLayout rowCreateAccount, @NonNull LinearLayout rowEmail,
      @NonNull LinearLayout rowKidSummaryEmail, @NonNull LinearLayout rowPassword,
      @NonNull LinearLayout rowSummaryEmail, @NonNull LinearLayout rowUserType,
      @NonNull MaterialButton subscriptionButton, @NonNull LinearLayout subscriptionLayout,
      @NonNull CheckBox summaryEmailCheckbox, @NonNull TextView summaryEmailDesc,
      @NonNull TextView summaryEmailTitle, @NonNull RadioButton typeNannyRadio,
      @NonNull RadioButton typeParentRadio,
      @NonNull ComposeView upgradeAccountWithQrCodeSectionAccountSettings) {
    this.rootView = rootView;
    this.accountEmail = accountEmail;
    this.accountName = accountName;
    this.accountPassword = accountPassword;
    this.accountPhone = accountPhone;
    this.accountPhoneList = accountPhoneList;
    this.accountPinCodes = accountPinCodes;
    this.createAccountButton = createAccountButton;
    this.deleteAccountButton = deleteAccountButton;
    this.kidSummaryEmailCheckbox = kidSummaryEmailCheckbox;
    this.kidSummaryEmailTitle = kidSummaryEmailTitle;
    this.nophoto = nophoto;
    this.photo = photo;
    this.radioGroup = radioGroup;
    this.rowCreateAccount = rowCreateAccount;
    this.rowEmail = rowEmail;
    this.rowKidSummaryEmail = rowKidSummaryEmail;
    this.rowPassword = rowPassword;
    this.rowSummaryEmail = rowSummaryEmail;
    this.rowUserType = rowUserType;
    this.subscriptionButton = subscriptionButton;
    this.subscriptionLayout = subscriptionLayout;
    this.summaryEmailCheckbox = summaryEmailCheckbox;
    this.summaryEmailDesc = summaryEmailDesc;
    this.summaryEmailTitle = summaryEmailTitle;
    this.typeNannyRadio = typeNannyRadio;
    this.typeParentRadio = typeParentRadio;
    this.upgradeAccountWithQrCodeSectionAccountSettings = upgradeAccountWithQrCodeSectionAccountSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountsettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent-derived layout parameters are
    // applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountsettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent is passed only so the inflater can build layout
    // parameters for the root. Attaching is done by hand below so that bind receives the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.accountsettings, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountsettingsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup fails, it still holds the ID that was not
    // found for the error message after the block.
    int id;
    // Labeled block: any missing view breaks out to the throw that follows it. The return at its
    // end is reached only when all twenty-seven lookups succeed.
    missingId: {
      id = R.id.accountEmail;
      // Lookups run in field order and stop at the first absent view; once one view is missing,
      // later IDs are never searched.
      MaterialButton accountEmail = ViewBindings.findChildViewById(rootView, id);
      if (accountEmail == null) {
        break missingId;
      }

      id = R.id.accountName;
      MaterialButton accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.accountPassword;
      MaterialButton accountPassword = ViewBindings.findChildViewById(rootView, id);
      if (accountPassword == null) {
        break missingId;
      }

      id = R.id.accountPhone;
      MaterialButton accountPhone = ViewBindings.findChildViewById(rootView, id);
      if (accountPhone == null) {
        break missingId;
      }

      id = R.id.accountPhoneList;
      MaterialButton accountPhoneList = ViewBindings.findChildViewById(rootView, id);
      if (accountPhoneList == null) {
        break missingId;
      }

      // The result type of findChildViewById is inferred from the variable. A view of a different
      // class under this ID would fail with a ClassCastException rather than the missing-ID error.
      id = R.id.accountPinCodes;
      LinearLayout accountPinCodes = ViewBindings.findChildViewById(rootView, id);
      if (accountPinCodes == null) {
        break missingId;
      }

      id = R.id.createAccountButton;
      Button createAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }

      id = R.id.deleteAccountButton;
      MaterialButton deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.kidSummaryEmailCheckbox;
      CheckBox kidSummaryEmailCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (kidSummaryEmailCheckbox == null) {
        break missingId;
      }

      id = R.id.kidSummaryEmailTitle;
      TextView kidSummaryEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (kidSummaryEmailTitle == null) {
        break missingId;
      }

      // nophoto and photo are both required, so the layout must contain each one whatever its
      // visibility.
      id = R.id.nophoto;
      CircleNoPhotoImageView nophoto = ViewBindings.findChildViewById(rootView, id);
      if (nophoto == null) {
        break missingId;
      }

      id = R.id.photo;
      CircleImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rowCreateAccount;
      LinearLayout rowCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (rowCreateAccount == null) {
        break missingId;
      }

      id = R.id.rowEmail;
      LinearLayout rowEmail = ViewBindings.findChildViewById(rootView, id);
      if (rowEmail == null) {
        break missingId;
      }

      id = R.id.rowKidSummaryEmail;
      LinearLayout rowKidSummaryEmail = ViewBindings.findChildViewById(rootView, id);
      if (rowKidSummaryEmail == null) {
        break missingId;
      }

      id = R.id.rowPassword;
      LinearLayout rowPassword = ViewBindings.findChildViewById(rootView, id);
      if (rowPassword == null) {
        break missingId;
      }

      id = R.id.rowSummaryEmail;
      LinearLayout rowSummaryEmail = ViewBindings.findChildViewById(rootView, id);
      if (rowSummaryEmail == null) {
        break missingId;
      }

      id = R.id.rowUserType;
      LinearLayout rowUserType = ViewBindings.findChildViewById(rootView, id);
      if (rowUserType == null) {
        break missingId;
      }

      id = R.id.subscriptionButton;
      MaterialButton subscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionButton == null) {
        break missingId;
      }

      id = R.id.subscriptionLayout;
      LinearLayout subscriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionLayout == null) {
        break missingId;
      }

      id = R.id.summaryEmailCheckbox;
      CheckBox summaryEmailCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (summaryEmailCheckbox == null) {
        break missingId;
      }

      id = R.id.summaryEmailDesc;
      TextView summaryEmailDesc = ViewBindings.findChildViewById(rootView, id);
      if (summaryEmailDesc == null) {
        break missingId;
      }

      id = R.id.summaryEmailTitle;
      TextView summaryEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (summaryEmailTitle == null) {
        break missingId;
      }

      id = R.id.typeNannyRadio;
      RadioButton typeNannyRadio = ViewBindings.findChildViewById(rootView, id);
      if (typeNannyRadio == null) {
        break missingId;
      }

      id = R.id.typeParentRadio;
      RadioButton typeParentRadio = ViewBindings.findChildViewById(rootView, id);
      if (typeParentRadio == null) {
        break missingId;
      }

      // The resource name uses underscores while the Java name is camel case, so an error for this
      // view reports the underscored name.
      id = R.id.upgrade_account_with_qr_code_section_account_settings;
      ComposeView upgradeAccountWithQrCodeSectionAccountSettings = ViewBindings.findChildViewById(rootView, id);
      if (upgradeAccountWithQrCodeSectionAccountSettings == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout. Any other root type throws a
      // ClassCastException here, after all lookups have already passed.
      return new AccountsettingsBinding((LinearLayout) rootView, accountEmail, accountName,
          accountPassword, accountPhone, accountPhoneList, accountPinCodes, createAccountButton,
          deleteAccountButton, kidSummaryEmailCheckbox, kidSummaryEmailTitle, nophoto, photo,
          radioGroup, rowCreateAccount, rowEmail, rowKidSummaryEmail, rowPassword, rowSummaryEmail,
          rowUserType, subscriptionButton, subscriptionLayout, summaryEmailCheckbox,
          summaryEmailDesc, summaryEmailTitle, typeNannyRadio, typeParentRadio,
          upgradeAccountWithQrCodeSectionAccountSettings);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name. For example, if
    // accountEmail is found but accountName is not, id still holds R.id.accountName when the block
    // exits, so the message ends in id/accountName.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
