package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.branding

import android.net.Uri
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

/**
 * Base for previews: idle flags, actions that do nothing, no HTTP headers. Subclasses supply the
 * field values.
 */
abstract class PreviewChildcareAdminBillingSettingsBrandingViewModel: IChildcareAdminBillingSettingsBrandingViewModel {
    override val saving: State<Boolean> = mutableStateOf(false)
    override val loading: State<Boolean> = mutableStateOf(false)
    override val loaded: State<Boolean> = mutableStateOf(false)
    override fun load(){}
    override fun save(nav: BCNavController){}
    override fun selectPhoto(uri: Uri?) {}
    override fun setLogoOnly(value: Boolean) {}
    override fun headers(): Map<String, String> = mapOf()
}
