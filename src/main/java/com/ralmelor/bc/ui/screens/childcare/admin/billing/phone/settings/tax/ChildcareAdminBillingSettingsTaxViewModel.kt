/*
 * Backs the tax settings screen, where an admin edits the childcare's tax id. The childcare id is
 * taken from saved state once, at construction. load fills the text field from the stored
 * settings. save writes the field back through launchLoading, which is given the saving state, and
 * leaves the screen only when manageErrors returns true.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.tax

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.business.childcares.settings.GetChildcareSettingsUseCase
import com.ralmelor.bc.business.childcares.settings.UpdateChildcareSettingsUseCase
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.launchLoading
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.utils.MyContextWrapper
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ChildcareAdminBillingSettingsTaxViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val applicationContext: Context,
    private val getSettings: GetChildcareSettingsUseCase,
    private val updateSettings: UpdateChildcareSettingsUseCase,
    nav: ScreenChildcareAdminBillingSettingsTaxNav
) : ViewModel(), IChildcareAdminBillingSettingsTaxViewModel {

    private val childcareId = nav.extractChildCareId(savedStateHandle)
    override val taxId = TextFieldValueHolder()
    override val saving = mutableStateOf(false)

    /**
     * As a getter, this wraps the application context again on every access instead of caching it.
     */
    private val context: Context get() = MyContextWrapper.wrap(applicationContext)

    override fun load() {
        viewModelScope.launch {
            val settings = getSettings(childcareId)
            // When no settings come back, the field keeps whatever it already holds.
            if (settings != null) {
                // A null stored tax id shows as an empty field.
                taxId.text.value = TextFieldValue(settings.taxId ?: "")
            }
        }
    }

    override fun save(nav: BCNavController) {
        launchLoading(saving) {
            // The field value goes through textOrNull before it is sent as the new tax id.
            val saved = updateSettings(childcareId, taxId = taxId.textOrNull())
            if (saved.manageErrors(context = context))
                nav.popBackStack()
        }
    }
}
