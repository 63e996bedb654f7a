/*
 * Supplies two hard-coded states for the billing payment settings screen. Each state is an
 * anonymous subclass of PreviewChildcareAdminBillingSettingsPaymentViewModel that overrides every
 * setting with a fixed value. The first state has online payment off, an information banner
 * offering enrollment, card and bank payments disabled, and the extra-payment and carry-over
 * choices left null. The second has online payment on, no banner, and both payment methods and the
 * later toggles switched on. Each object creates its own state holders, so changing a value in one
 * preview never affects the other.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.payment

import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareInformation
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareInformationAction
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareInformationLevel
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider
import com.ralmelor.bc.ui.theme.components.DropDownHolder
import com.ralmelor.bc.ui.theme.components.DropDownItemField
import java.util.Currency

class PreviewDataProvider: DCThemingPreviewDataProvider<IChildcareAdminBillingSettingsPaymentViewModel>() {
    /**
     * The list order is fixed: the inactive-account state comes first and the active-account state
     * second.
     */
    override fun data() = listOf(
        object : PreviewChildcareAdminBillingSettingsPaymentViewModel() {
            override val transactionFeeTargetChildcare = mutableStateOf(true)
            override val transactionFeeTargetParents = mutableStateOf(false)

            override val onlinePaymentActive = mutableStateOf(false)
            // The explicit nullable type argument lets this value take a ChildcareInformation here
            // and null in the second state.
            override val childcareInformation = mutableStateOf<ChildcareInformation?>(
                ChildcareInformation("Online Payments feature is not activated yet for your account.", ChildcareInformationLevel.INFORMATION, ChildcareInformationAction.ENROLL_ONLINE_PAYMENT))
            override val allowCreditCard = mutableStateOf(false)
            override val allowBankAccount = mutableStateOf(false)
            // Each available JVM currency becomes one dropdown item whose label joins its code and
            // display name. Only the item whose code is EUR starts selected, and every item holds
            // its own selection state. The dropdown order follows the iteration order of the
            // currency set.
            override val currencies = DropDownHolder(Currency.getAvailableCurrencies().map {
                DropDownItemField("${it.currencyCode} | (${it.displayName})", selected = mutableStateOf(it.currencyCode == "EUR"), value = it)
            })
            override val creditCardTransactionFee = mutableStateOf("Credit Card (2.9%)")
            override val invoicePrefix = TextFieldValueHolder("BILL")
            override val latePaymentFees = mutableStateOf(true)
            // The holder's value type comes from the argument, so the fee amount is an Int here
            // and the ACH charge below is a Double.
            override val latePaymentFeeAmount = TextFieldValueHolder(3)
            override val latePaymentFeeApplyAfter = TextFieldValueHolder(2)
            override val pastDueReminder = mutableStateOf(true)
            override val pastDueReminderDaysBetween = TextFieldValueHolder(1)
            override val pastDueReminderNumberOfReminders = TextFieldValueHolder(4)
            override val chargesOnAchTransactions = mutableStateOf(true)
            override val chargeAmountOnAchTransactions = TextFieldValueHolder(2.5)
            // Null alone cannot infer a type, so the type argument must be written out for the
            // value to be a nullable Boolean.
            override val allowExtraPayment = mutableStateOf<Boolean?>(null)
            override val carryOverInvoices = mutableStateOf<Boolean?>(null)
        },
        object : PreviewChildcareAdminBillingSettingsPaymentViewModel() {
            override val transactionFeeTargetChildcare = mutableStateOf(true)
            override val transactionFeeTargetParents = mutableStateOf(false)

            override val onlinePaymentActive = mutableStateOf(true)
            // This state has no banner, which matches online payment being active.
            override val childcareInformation = mutableStateOf<ChildcareInformation?>(null)
            override val creditCardTransactionFee = mutableStateOf("Credit Card (2.9%)")
            override val allowCreditCard = mutableStateOf(true)
            override val allowBankAccount = mutableStateOf(true)
            override val currencies = DropDownHolder(Currency.getAvailableCurrencies().map {
                DropDownItemField("${it.currencyCode} | (${it.displayName})", selected = mutableStateOf(it.currencyCode == "EUR"), value = it)
            })
            override val invoicePrefix = TextFieldValueHolder("BILL")
            override val latePaymentFees = mutableStateOf(true)
            override val latePaymentFeeAmount = TextFieldValueHolder(3)
            override val latePaymentFeeApplyAfter = TextFieldValueHolder(2)
            override val pastDueReminder = mutableStateOf(true)
            override val pastDueReminderDaysBetween = TextFieldValueHolder(1)
            override val pastDueReminderNumberOfReminders = TextFieldValueHolder(4)
            override val chargesOnAchTransactions = mutableStateOf(true)
            override val chargeAmountOnAchTransactions = TextFieldValueHolder(2.5)
            // Unlike the first state, these two choices are set to true instead of null.
            override val allowExtraPayment = mutableStateOf(true)
            override val carryOverInvoices = mutableStateOf(true)

        }
    )
}
