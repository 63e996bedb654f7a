/*
 * Gives previews a base that does nothing. load, save, selectCurrency and every setter return
 * without effect, childcareId is fixed at 1, and saving stays false. The class is abstract, so
 * subclasses must still supply the state values and holders not defined here.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.payment

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.business.childcares.model.TransactionFeeTarget
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import java.util.Currency

abstract class PreviewChildcareAdminBillingSettingsPaymentViewModel : IChildcareAdminBillingSettingsPaymentViewModel {
    override val childcareId: Long = 1L

    override fun load() {
    }

    override fun save(nav: BCNavController) {
    }

    override fun setAllowBankAccount(value: Boolean) {
    }

    override fun setAllowCreditCard(value: Boolean) {
    }

    override fun setAllowExtraPayment(value: Boolean) {
    }

    override fun setCarryOverInvoices(value: Boolean) {
    }

    override fun setChargesOnAchTransactions(value: Boolean) {
    }

    override fun setLatePaymentFees(value: Boolean) {
    }

    override fun setPastDueReminder(value: Boolean) {
    }

    override fun setTransactionFeeTarget(target: TransactionFeeTarget) {
    }

    /**
     * This is a plain mutableStateOf(false) that nothing here ever changes, so a preview never
     * shows a save in progress.
     */
    override val saving: State<Boolean> = mutableStateOf(false)

    override fun selectCurrency(currency: Currency) {
    }
}
