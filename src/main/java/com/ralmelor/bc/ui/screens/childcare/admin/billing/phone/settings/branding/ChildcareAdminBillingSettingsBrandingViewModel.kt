/*
 * Holds the editable billing branding settings of one childcare, whose id is read from the saved
 * navigation state. load fills the text holders, the address and phone managers, the logo-only
 * flag and the logo Uri from the settings use case, then marks them loaded. save clears old
 * errors, validates the fields and sends every value to the update use case only when all checks
 * pass. It leaves the screen when that call succeeds. HTTP values come by delegation to the
 * injected BCHttpValues.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.branding

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.net.toUri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.settings.GetChildcareSettingsUseCase
import com.ralmelor.bc.business.childcares.settings.UpdateChildcareSettingsUseCase
import com.ralmelor.bc.repository.http.BCHttpValues
import com.ralmelor.bc.repository.http.IBCHttpValues
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.launchLoading
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.theme.components.address.AddressFieldManager
import com.ralmelor.bc.ui.theme.components.phone.PhoneFieldManager
import com.ralmelor.bc.utils.MyContextWrapper
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.delay
import javax.inject.Inject

@HiltViewModel
class ChildcareAdminBillingSettingsBrandingViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val applicationContext: Context,
    private val getSettings: GetChildcareSettingsUseCase,
    private val updateSettings: UpdateChildcareSettingsUseCase,
    nav: ScreenChildcareAdminBillingSettingsBrandingNav,
    bcHttpValues: BCHttpValues,
) : ViewModel(), IChildcareAdminBillingSettingsBrandingViewModel, IBCHttpValues by bcHttpValues {

    /**
     * Read once at construction, so every load and save in this view model's life targets the same
     * childcare.
     */
    private val childcareId: Long = nav.extractChildCareId(savedStateHandle)

    override val name = TextFieldValueHolder()
    override val addressFieldManager = AddressFieldManager(true)
    override val phone = PhoneFieldManager(true)
    override val email = TextFieldValueHolder()
    override val customMessage = TextFieldValueHolder()
    override val logoOnly = mutableStateOf(false)

    /**
     * Starts null and becomes the stored logo URL parsed to a Uri, or whatever selectPhoto last
     * set; save sends this value as is.
     */
    override val photo = mutableStateOf(null as Uri?)

    /**
     * Re-wrapped on each read, so error and support strings are resolved through the wrapped
     * application context, not an activity.
     */
    private val context: Context
        get() = MyContextWrapper.wrap(applicationContext)

    override val saving = mutableStateOf(false)
    override val loading = mutableStateOf(false)
    /**
     * Set only after a non-null settings result, and checked by load to avoid overwriting fields
     * the user may already have edited.
     */
    override val loaded = mutableStateOf(false)

    override fun load() {
        launchLoading(loading) {
            // Waits before fetching; nothing is fetched if the settings are already loaded.
            delay(3000)
            if (loaded.value) return@launchLoading
            // On a null result no field changes and loaded stays false, so a later load call
            // fetches again.
            getSettings(childcareId)?.let { settings ->
                name.text.value = TextFieldValue(settings.brandedName)
                addressFieldManager.init(settings.address, settings.country)
                phone.init(settings.phone, settings.country)
                email.text.value = TextFieldValue(settings.email)
                // A missing custom message shows as an empty field.
                customMessage.text.value = TextFieldValue(settings.customMessageOnInvoice.orEmpty())
                logoOnly.value = settings.onlyLogoOnInvoice
                photo.value = settings.logoUrl?.toUri()
                loaded.value = true
            }
        }
    }

    override fun save(nav: BCNavController) {
        // Errors from an earlier attempt are cleared first, so only the problems found by this run
        // stay visible.
        name.clearErrors()
        addressFieldManager.clearErrors()
        email.clearErrors()
        customMessage.clearErrors()
        var hasError = false
        if (name.textOrNull() == null) {
            hasError = true
            name.isError.value = true
            name.supportingText.value =
                context.getString(R.string.billing_settings_branding_name_mandatory)
        }
        if (!addressFieldManager.valid()) {
            hasError = true
        }
        if (email.textOrNull() == null) {
            hasError = true
            email.isError.value = true
            email.supportingText.value =
                context.getString(R.string.billing_settings_branding_email_mandatory)
        }
        if (!phone.valid(context)) {
            hasError = true
        }
        // A message of 301 characters sets the error and skips saving even if every other field is
        // valid; at 300 or fewer, saving depends only on hasError.
        if (customMessage.textOrBlank().length > 300) {
            customMessage.isError.value = true
            customMessage.supportingText.value =
                context.getString(R.string.billing_settings_branding_custom_message_too_long)
        } else if (!hasError) {
            launchLoading(saving) {
                if (updateSettings(
                    childcareId = childcareId,
                    address = addressFieldManager.address(),
                    onlyLogoOnInvoice = logoOnly.value,
                    brandedName = name.textOrNull(),
                    email = email.textOrNull(),
                    phone = phone.phone(context),
                    customMessageOnInvoice = customMessage.textOrNull(),
                    photo = photo.value,
                ).manageErrors(context = context)) {
                    // The screen is popped only when manageErrors on the update result returns
                    // true; otherwise the user stays on the form.
                    nav.popBackStack()
                }
            }
        }
    }

    override fun selectPhoto(uri: Uri?) {
        photo.value = uri
    }

    override fun setLogoOnly(value: Boolean) {
        logoOnly.value = value
    }
}
