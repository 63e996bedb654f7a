/*
 * Contract between the branding settings screen and its state holder: the field holders and
 * read-only State flags the UI observes, and the four actions it calls. It extends IBCHttpValues,
 * so implementers must also supply HTTP values.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.branding

import android.net.Uri
import androidx.compose.runtime.State
import com.ralmelor.bc.repository.http.IBCHttpValues
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.theme.components.address.AddressFieldManager
import com.ralmelor.bc.ui.theme.components.phone.PhoneFieldManager

interface IChildcareAdminBillingSettingsBrandingViewModel: IBCHttpValues {

    val name: TextFieldValueHolder
    val addressFieldManager: AddressFieldManager
    val phone: PhoneFieldManager
    val email: TextFieldValueHolder
    val customMessage: TextFieldValueHolder
    /**
     * Read-only here; the UI changes it only through setLogoOnly, and the photo only through
     * selectPhoto.
     */
    val logoOnly: State<Boolean>

    val photo: State<Uri?>

    val saving: State<Boolean>
    val loading: State<Boolean>
    val loaded: State<Boolean>

    fun load()
    fun save(nav: BCNavController)
    fun selectPhoto(uri: Uri?)
    fun setLogoOnly(value: Boolean)
}
