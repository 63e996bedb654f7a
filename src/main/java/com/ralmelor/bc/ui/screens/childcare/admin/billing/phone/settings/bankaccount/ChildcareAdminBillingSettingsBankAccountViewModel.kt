/*
 * Holds one childcare's bank account number as Compose state. The id comes from the navigation
 * arguments once, at construction. load starts a coroutine in viewModelScope that fetches the
 * settings through the use case and publishes the account number.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.bankaccount

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.business.childcares.settings.GetChildcareSettingsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ChildcareAdminBillingSettingsBankAccountViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getSettings: GetChildcareSettingsUseCase,
    nav: ScreenChildcareAdminBillingSettingsBankAccountNav
) : ViewModel(), IChildcareAdminBillingSettingsBankAccountViewModel {

    /**
     * Construction throws if the back stack entry has no childcare id argument.
     */
    private val childcareId: Long = nav.extractChildCareId(savedStateHandle)

    override val bankAccountNumber = mutableStateOf<String?>(null)

    override fun load() {
        viewModelScope.launch {
            // Null settings leave the current value unchanged, while settings without a bank
            // account set it to null. Each call to load starts a new coroutine.
            getSettings(childcareId)?.let { settings ->
                bankAccountNumber.value = settings.bankAccount?.accountNumber
            }
        }
    }
}
