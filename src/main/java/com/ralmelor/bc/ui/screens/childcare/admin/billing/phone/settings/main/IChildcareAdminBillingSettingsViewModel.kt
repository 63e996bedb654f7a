package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.main

import androidx.compose.runtime.State
import com.ralmelor.bc.ui.screens.childcare.admin.IChildcareAdminLayoutViewModelTemp
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel

/**
 * The billing settings menu's model: the childcares to choose from, and whether the bank account
 * entry shows (the selected childcare uses online payments).
 */
interface IChildcareAdminBillingSettingsViewModel : IChildcareAdminLayoutViewModelTemp, IChildcareDropdownViewModel {
    val showBankAccount: State<Boolean>
}
