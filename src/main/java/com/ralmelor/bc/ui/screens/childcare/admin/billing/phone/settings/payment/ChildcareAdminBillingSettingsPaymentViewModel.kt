/*
 * Loads one childcare's payment settings into observable Compose state, lets the screen change
 * them through small setters, and validates and stores them on save. load() fetches the settings
 * in a coroutine and fills every field, picking an enrollment banner along the way. The currency
 * drop-down list is built once when the view model is created and is kept in step with the private
 * currency field by selectCurrency. save() clears earlier field errors, checks the numbers only
 * for features that are switched on, then calls the update use case under the saving state and
 * leaves the screen when manageErrors returns true.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.payment

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.model.TransactionFeeTarget
import com.ralmelor.bc.business.childcares.settings.GetChildcareSettingsUseCase
import com.ralmelor.bc.business.childcares.settings.UpdateChildcareSettingsUseCase
import com.ralmelor.bc.business.user.GetUserUseCase
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.launchLoading
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareInformation
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareInformationAction
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareInformationLevel
import com.ralmelor.bc.ui.theme.components.DropDownHolder
import com.ralmelor.bc.ui.theme.components.DropDownItemField
import com.ralmelor.bc.utils.MyContextWrapper

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.Currency

import javax.inject.Inject

import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class ChildcareAdminBillingSettingsPaymentViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val applicationContext: Context,
    private val getSettings: GetChildcareSettingsUseCase,
    private val getUser: GetUserUseCase,
    private val updateSettings: UpdateChildcareSettingsUseCase,
    nav: ScreenChildcareAdminBillingSettingsPaymentNav,
) : ViewModel(), IChildcareAdminBillingSettingsPaymentViewModel {
    /**
     * A getter, so each access wraps applicationContext again; every user-facing string in this
     * class is read through it.
     */
    private val context
        get() = MyContextWrapper.wrap(applicationContext)

    /**
     * Read once at construction from the saved navigation arguments; load and save both use it to
     * address the settings.
     */
    override val childcareId = nav.extractChildCareId(savedStateHandle)

    override val onlinePaymentActive = mutableStateOf(false)
    override val invoicePrefix = TextFieldValueHolder()
    override val latePaymentFees = mutableStateOf(false)
    override val latePaymentFeeAmount = TextFieldValueHolder()
    override val latePaymentFeeApplyAfter = TextFieldValueHolder()
    override val pastDueReminder = mutableStateOf(false)
    override val pastDueReminderDaysBetween = TextFieldValueHolder()
    override val pastDueReminderNumberOfReminders = TextFieldValueHolder()
    /**
     * Null means no banner is shown; load sets a value only when online payments are off but
     * enrollment is open for the country.
     */
    override val childcareInformation = mutableStateOf<ChildcareInformation?>(null)
    override val saving = mutableStateOf(false)

    // Currency that the paymentSettings has configured
    private var currency: Currency? = null

    /**
     * Built while the currency field is still null, so every item starts unselected until load
     * calls selectCurrency. Items are sorted by ISO code and labelled like "USD | (US Dollar)",
     * where the name comes from Currency.displayName and so follows the default locale.
     */
    override val currencies = Currency
        .getAvailableCurrencies()
        .sortedBy { it.currencyCode }
        .fold(mutableListOf<DropDownItemField<Currency>>()) { acc, currency ->
            val text = currency.currencyCode + " | (" + currency.displayName + ")"
            acc.add(
                DropDownItemField(
                    text = text,
                    selected = mutableStateOf(this@ChildcareAdminBillingSettingsPaymentViewModel.currency == currency),
                    element = currency
                )
            )
            // fold must return the accumulator so the next currency is added to the same list.
            acc
        }
        .let(::DropDownHolder)
    override val chargesOnAchTransactions = mutableStateOf(false)
    override val chargeAmountOnAchTransactions = TextFieldValueHolder()
    override val allowBankAccount = mutableStateOf(false)
    override val allowCreditCard = mutableStateOf(false)
    override val creditCardTransactionFee = mutableStateOf("")
    override val transactionFeeTargetChildcare = mutableStateOf(false)
    override val transactionFeeTargetParents = mutableStateOf(false)
    /**
     * Null marks a feature that is not active for this childcare; load fills these only when the
     * matching feature flag is on, and save sends whatever value they hold, null included.
     */
    override val allowExtraPayment = mutableStateOf<Boolean?>(null)
    override val carryOverInvoices = mutableStateOf<Boolean?>(null)

    /**
     * Each call starts a new coroutine; if the use case returns null, the method returns early and
     * every field keeps its current value.
     */
    override fun load() {
        viewModelScope.launch {
            val settings = getSettings(childcareId) ?: return@launch
            onlinePaymentActive.value = settings.canUseOnlinePayments

            // Banner only when online payments are unusable but enrollment is active for the
            // country; in both other cases it is cleared to null.
            childcareInformation.value = if (settings.canUseOnlinePayments) {
                null
            } else if (!settings.onlinePaymentEnrollmentSettings.activeForCountry) {
                null
            } else {
                val user = getUser()

                ChildcareInformation(
                    message = context.getString(R.string.childcare_admin_information_enroll_online_payment),
                    level = ChildcareInformationLevel.INFORMATION,
                    action = if (!settings.onlinePaymentEnrollmentSettings.authorized) {
                        ChildcareInformationAction.ASK_ONLINE_PAYMENT_ENROLLMENT
                    } else if (user != null && user.trialEndDate == null) {
                        ChildcareInformationAction.ENROLL_ONLINE_PAYMENT
                    } else {
                        ChildcareInformationAction.ENROLL_ONLINE_PAYMENT_TRIAL_ACCOUNT
                    }
                )
            }

            val paymentConfiguration = settings.paymentConfiguration

            // With online payments usable the currency is forced to USD whatever is stored;
            // otherwise the stored currency is shown. Either way selectCurrency must find it in
            // the list.
            if (settings.canUseOnlinePayments) {
                selectCurrency(Currency.getInstance("USD"))
            } else {
                selectCurrency(paymentConfiguration.currency)
            }
            // Also sets the credit card fee text, so it runs before the screen reads
            // creditCardTransactionFee.
            setTransactionFeeTarget(paymentConfiguration.transactionFeeTarget)
            allowCreditCard.value = paymentConfiguration.allowCreditCard
            allowBankAccount.value = paymentConfiguration.allowBankAccount
            // Missing stored values become empty text fields instead of the string "null".
            invoicePrefix.text.value = TextFieldValue(paymentConfiguration.invoicePrefix ?: "")
            latePaymentFees.value = paymentConfiguration.latePaymentFeeActive
            latePaymentFeeAmount.text.value = TextFieldValue(paymentConfiguration.latePaymentFeeAmount?.toString() ?: "")
            latePaymentFeeApplyAfter.text.value = TextFieldValue(paymentConfiguration.latePaymentFeesAfterXDays?.toString() ?: "")
            pastDueReminder.value = paymentConfiguration.reminder.active
            pastDueReminderDaysBetween.text.value = TextFieldValue(paymentConfiguration.reminder.dayBetweenReminders?.toString() ?: "")
            pastDueReminderNumberOfReminders.text.value =
                TextFieldValue(paymentConfiguration.reminder.numberOfReminders?.toString() ?: "")
            chargesOnAchTransactions.value = paymentConfiguration.achReturnedFeeActive
            chargeAmountOnAchTransactions.text.value = TextFieldValue(paymentConfiguration.achReturnedFeeAmount?.toString() ?: "")
            // Without the feature flag the field stays null, which save then passes on unchanged.
            if (settings.carriedOverInvoicesFeatureActive)
                carryOverInvoices.value = paymentConfiguration.allowCarryOverInvoices
            if (settings.extraPaymentFeatureActive)
                allowExtraPayment.value = paymentConfiguration.allowExtraPayment

        }
    }

    /**
     * Only PARENTS and CHILDCARE set a flag; PARENT leaves both flags false yet gets the parents'
     * fee text. Since save maps a false childcare flag to PARENTS, a loaded PARENT is stored as
     * PARENTS when online payments are active.
     */
    override fun setTransactionFeeTarget(target: TransactionFeeTarget) {
        transactionFeeTargetParents.value = target == TransactionFeeTarget.PARENTS
        transactionFeeTargetChildcare.value = target == TransactionFeeTarget.CHILDCARE

        creditCardTransactionFee.value = when (target) {
            // The percentage is passed as a format argument into the localized fee string.
            TransactionFeeTarget.PARENTS, TransactionFeeTarget.PARENT -> context.getString(R.string.billing_settings_invoice_payment_credit_card_fee, "2.987%")
            TransactionFeeTarget.CHILDCARE -> context.getString(R.string.billing_settings_invoice_payment_credit_card_fee, "2.9%")
        }
    }

    /**
     * The field is assigned before the list is updated; first() throws NoSuchElementException when
     * the currency is not among the available ones, leaving every item unselected.
     */
    override fun selectCurrency(currency: Currency) {
        this.currency = currency
        // Clearing all items first keeps exactly one item selected after the match is set.
        currencies.items.forEach { it.selected.value = false }
        currencies
            .items
            .first { it.element == currency }
            .selected
            .value = true
    }

    override fun setChargesOnAchTransactions(value: Boolean) {
        chargesOnAchTransactions.value = value
    }

    override fun setPastDueReminder(value: Boolean) {
        pastDueReminder.value = value
    }

    override fun setLatePaymentFees(value: Boolean) {
        latePaymentFees.value = value
    }

    override fun setAllowBankAccount(value: Boolean) {
        allowBankAccount.value = value
    }

    override fun setAllowCreditCard(value: Boolean) {
        allowCreditCard.value = value
    }

    /**
     * Sets a non-null value even when the feature is inactive, and that value is sent on the next
     * save.
     */
    override fun setAllowExtraPayment(value: Boolean) {
        allowExtraPayment.value = value
    }

    override fun setCarryOverInvoices(value: Boolean) {
        carryOverInvoices.value = value
    }

    /**
     * nav is used only to pop the screen after a successful update.
     */
    override fun save(nav: BCNavController) {
        // Reset errors
        latePaymentFeeAmount.clearErrors()
        latePaymentFeeApplyAfter.clearErrors()
        pastDueReminderDaysBetween.clearErrors()
        pastDueReminderNumberOfReminders.clearErrors()
        chargeAmountOnAchTransactions.clearErrors()

        // Check errors
        var errorStatus = false
        // Checks run only while late fees are on. Example: an amount of "5.5" passes
        // toFloatOrNull, but an apply-after value of "2.5" fails toIntOrNull and flags that field.
        if (latePaymentFees.value) {
            if (latePaymentFeeAmount.textOrNull()?.toFloatOrNull() == null) {
                latePaymentFeeAmount.isError.value = true
                latePaymentFeeAmount.supportingText.value = context.getString(R.string.billing_settings_invoice_payment_fees_amount_mandatory)
                errorStatus = true
            }
            if (latePaymentFeeApplyAfter.textOrNull()?.toIntOrNull() == null) {
                latePaymentFeeApplyAfter.isError.value = true
                latePaymentFeeApplyAfter.supportingText.value =
                    context.getString(R.string.billing_settings_invoice_payment_fees_apply_mandatory)
                errorStatus = true
            }
        }

        // Same pattern as the late fee checks: both reminder fields must parse as whole numbers
        // while reminders are on.
        if (pastDueReminder.value) {
            if (pastDueReminderDaysBetween.textOrNull()?.toIntOrNull() == null) {
                pastDueReminderDaysBetween.isError.value = true
                pastDueReminderDaysBetween.supportingText.value =
                    context.getString(R.string.billing_settings_invoice_payment_reminders_frequency_mandatory)
                errorStatus = true
            }
            if (pastDueReminderNumberOfReminders.textOrNull()?.toIntOrNull() == null) {
                pastDueReminderNumberOfReminders.isError.value = true
                pastDueReminderNumberOfReminders.supportingText.value =
                    context.getString(R.string.billing_settings_invoice_payment_reminders_number_mandatory)
                errorStatus = true
            }
        }

        // Check fields
        if (chargesOnAchTransactions.value && chargeAmountOnAchTransactions.textOrNull()?.toFloatOrNull() == null) {
            // The ACH check is part of the same if-else as the save, so a failing ACH amount
            // blocks saving on its own, and errorStatus then only matters when the ACH check
            // passes.
            chargeAmountOnAchTransactions.isError.value = true
            chargeAmountOnAchTransactions.supportingText.value =
                context.getString(R.string.billing_settings_invoice_payment_parents_recharging_mandatory)
        } else if (!errorStatus) {
            // The update runs inside launchLoading with the saving state passed in; no save starts
            // when any check above failed.
            launchLoading(saving) {
                // Numbers are parsed again here; a disabled feature still sends a value when its
                // text parses, and null when it does not.
                val result = updateSettings(
                    childcareId,
                    invoicePrefix = invoicePrefix.textOrNull(),
                    currency = currency,
                    latePaymentFeeActive = latePaymentFees.value,
                    latePaymentFeeAmount = latePaymentFeeAmount.textOrNull()?.toFloatOrNull(),
                    lateFeesAfterXDays = latePaymentFeeApplyAfter.textOrNull()?.toIntOrNull(),
                    reminderActive = pastDueReminder.value,
                    reminderDayBetweenReminders = pastDueReminderDaysBetween.textOrNull()?.toIntOrNull(),
                    reminderNumberOfReminders = pastDueReminderNumberOfReminders.textOrNull()?.toIntOrNull(),
                    achReturnedFeeActive = chargesOnAchTransactions.value,
                    achReturnedFeeAmount = chargeAmountOnAchTransactions.textOrNull()?.toFloatOrNull(),
                    allowBankAccount = allowBankAccount.value.takeIf { onlinePaymentActive.value },
                    allowCreditCard = allowCreditCard.value.takeIf { onlinePaymentActive.value },
                    transactionFeeTarget = if (onlinePaymentActive.value) {
                        // Only the childcare flag is read, so any other state, both flags false
                        // included, is stored as PARENTS.
                        if (transactionFeeTargetChildcare.value) TransactionFeeTarget.CHILDCARE else TransactionFeeTarget.PARENTS
                    } else null,
                    allowExtraPayment = allowExtraPayment.value,
                    allowCarryOverInvoices = carryOverInvoices.value,
                )

                // The screen is popped only when manageErrors, given the wrapped context, returns
                // true.
                if (result.manageErrors(context = context)) {
                    nav.popBackStack()
                }
            }
        }
    }
}
