package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.bankaccount

import androidx.compose.runtime.State

/**
 * The bank account screen's model: the account number of the childcare's payouts (null until
 * loaded or when there is none).
 */
interface IChildcareAdminBillingSettingsBankAccountViewModel {
    val bankAccountNumber: State<String?>

    fun load()
}
