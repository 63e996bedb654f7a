/*
 * Supplies preview data for the billing branding settings screen as one anonymous view model built
 * on PreviewChildcareAdminBillingSettingsBrandingViewModel, with fixed sample values for each
 * field. The address and phone managers are created and filled through init inside apply, so each
 * is already populated when the preview reads it.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.branding

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.business.childcares.model.Phone
import com.ralmelor.bc.business.childcares.model.USAddress
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider
import com.ralmelor.bc.ui.theme.components.address.AddressFieldManager
import com.ralmelor.bc.ui.theme.components.phone.PhoneFieldManager

class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareAdminBillingSettingsBrandingViewModel>() {
  /**
   * Returns a one-element list, so the themed preview base class gets exactly one view-model state
   * to render.
   */
  override fun data(): List<IChildcareAdminBillingSettingsBrandingViewModel> = listOf(
    object : PreviewChildcareAdminBillingSettingsBrandingViewModel() {
      override val name: TextFieldValueHolder = TextFieldValueHolder("2. Iceborough Campus")
      override val addressFieldManager: AddressFieldManager = AddressFieldManager(true).apply {
        init(
          USAddress(
            "1 rue de l'Exemple",
            "appt B",
            "Exampleville",
            "00000",
            "NY"
          ),
          "FR"
        )
      }
      override val phone: PhoneFieldManager = PhoneFieldManager().apply {
        init(
          Phone(
            "US",
            "0600000000"
          ),
          "US"
        )
      }
      override val email: TextFieldValueHolder = TextFieldValueHolder("contact@childcare.example")
      // Only a read-only State is exposed here, and it is fixed at false.
      override val logoOnly: State<Boolean> = mutableStateOf(false)
      override val customMessage: TextFieldValueHolder = TextFieldValueHolder("Hello Parents!\n\nFind here your invoice!")
      // The photo state is nullable; it holds a parsed placeholder Uri here, so previews show a
      // set photo rather than the null case.
      override val photo: MutableState<Uri?> = mutableStateOf(Uri.parse("https://placehold.co/600x400"))
    }
  )
}
