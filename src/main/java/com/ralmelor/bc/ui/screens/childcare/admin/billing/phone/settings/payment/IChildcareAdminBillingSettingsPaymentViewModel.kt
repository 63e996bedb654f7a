/*
 * Declares what the payment-settings screen reads and drives. Observable State values and text
 * holders expose each setting. load, save, selectCurrency and the set functions change them.
 * saving reports whether a save is running.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.payment

import androidx.compose.runtime.State
import com.ralmelor.bc.business.childcares.model.TransactionFeeTarget
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareInformation
import com.ralmelor.bc.ui.theme.components.DropDownHolder
import java.util.Currency

/**
 * Extends IChildcareInformation, so every implementation must also provide that interface's
 * members.
 */
interface IChildcareAdminBillingSettingsPaymentViewModel : IChildcareInformation {
    val allowBankAccount: State<Boolean>
    val allowCreditCard: State<Boolean>
    /**
     * Unlike the other switches, this one and carryOverInvoices are nullable, so they can be null
     * as well as true or false. Their setters accept only a non-null Boolean.
     */
    val allowExtraPayment: State<Boolean?>
    val carryOverInvoices: State<Boolean?>
    /**
     * Text holders such as this one carry typed input. The Boolean switches are read-only State
     * values, changed only through the matching set functions.
     */
    val chargeAmountOnAchTransactions: TextFieldValueHolder
    val chargesOnAchTransactions: State<Boolean>
    val childcareId: Long
    val creditCardTransactionFee: State<String>
    val currencies: DropDownHolder<Currency>
    val invoicePrefix: TextFieldValueHolder
    val latePaymentFeeAmount: TextFieldValueHolder
    val latePaymentFeeApplyAfter: TextFieldValueHolder
    val latePaymentFees: State<Boolean>
    val onlinePaymentActive: State<Boolean>
    val pastDueReminder: State<Boolean>
    val pastDueReminderDaysBetween: TextFieldValueHolder
    val pastDueReminderNumberOfReminders: TextFieldValueHolder
    val saving: State<Boolean>
    /**
     * The fee target is read through two separate Boolean states but written through a single
     * setTransactionFeeTarget call.
     */
    val transactionFeeTargetChildcare: State<Boolean>
    val transactionFeeTargetParents: State<Boolean>

    fun load()

    fun save(nav: BCNavController)

    fun selectCurrency(currency: Currency)

    fun setAllowBankAccount(value: Boolean)

    fun setAllowCreditCard(value: Boolean)

    fun setAllowExtraPayment(value: Boolean)

    fun setCarryOverInvoices(value: Boolean)

    fun setChargesOnAchTransactions(value: Boolean)

    fun setLatePaymentFees(value: Boolean)

    fun setPastDueReminder(value: Boolean)

    fun setTransactionFeeTarget(target: TransactionFeeTarget)
}
