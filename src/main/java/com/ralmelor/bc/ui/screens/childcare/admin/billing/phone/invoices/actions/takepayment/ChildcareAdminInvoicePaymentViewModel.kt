/*
 * Drives the screen where an admin takes a payment on one invoice. load() reads the childcare,
 * then its payment settings, then the invoice, and publishes the results as Compose state that the
 * screen observes. paymentConfirmed() clears the cached invoice, shows success, and leaves the
 * screen after a pause. The childcare and invoice ids come from the navigation arguments, and HTTP
 * header values are forwarded to the injected BCHttpValues.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.takepayment

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralmelor.bc.business.childcares.GetChildcareUseCase
import com.ralmelor.bc.business.childcares.billing.invoices.ClearRegularInvoiceCacheUseCase
import com.ralmelor.bc.business.childcares.billing.invoices.GetRegularInvoiceUseCase
import com.ralmelor.bc.business.childcares.settings.GetChildcareSettingsUseCase
import com.ralmelor.bc.repository.http.BCHttpValues
import com.ralmelor.bc.repository.http.IBCHttpValues
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.toCurrencyLabel
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hilt builds this view model, and every IBCHttpValues member is forwarded to bcHttpValues by
 * delegation.
 */
@HiltViewModel
class ChildcareAdminInvoicePaymentViewModel @Inject constructor(
        savedStateHandle: SavedStateHandle,
        private val getChildcare: GetChildcareUseCase,
        private val getInvoice: GetRegularInvoiceUseCase,
        private val getSettings: GetChildcareSettingsUseCase,
        private val clearCache: ClearRegularInvoiceCacheUseCase,
        nav: ScreenChildcareAdminInvoicePaymentNav,
        private val bcHttpValues: BCHttpValues,
) : ViewModel(),
        IChildcareAdminInvoicePaymentViewModel,
        IBCHttpValues by bcHttpValues {

    /**
     * Holds the coroutine started by paymentConfirmed and is reassigned on each call.
     */
    private var paymentDone: Job? = null

    // region params
    override var childcareId = nav.extractChildCareId(savedStateHandle)

    /**
     * The invoice fetch and the cache clear both use this id, so they always target the same
     * invoice.
     */
    private var invoiceId = nav.extractInvoiceId(savedStateHandle)
    // endregion

    // region vars
    override val invoice = mutableStateOf<InvoiceData?>(null)

    /**
     * Both payment flags start false and become true only when the loaded settings allow that
     * payment method.
     */
    override val creditCardAllowed = mutableStateOf(false)
    override val bankAccountAllowed = mutableStateOf(false)
    override val paymentSuccess = mutableStateOf(false)
    override val displayLoader = mutableStateOf(false)

    override val amount = TextFieldValueHolder()
    // endregion

    // region lifecycle
    override fun load() {
        // The loader is hidden here only on two paths: a missing childcare, or settings that allow
        // neither card nor bank account. Otherwise it stays shown after load finishes.
        displayLoader.value = true
        viewModelScope.launch {
            // Without a childcare there is no currency to format the balance, so loading stops
            // before the settings and the invoice are read.
            val childcare = getChildcare(childcareId) ?: run {
                displayLoader.value = false
                return@launch
            }

            getSettings(childcareId)?.let {
                creditCardAllowed.value = it.paymentConfiguration.allowCreditCard
                bankAccountAllowed.value = it.paymentConfiguration.allowBankAccount

                if (!creditCardAllowed.value && !bankAccountAllowed.value)
                    displayLoader.value = false
            }

            // If no invoice is found, invoice stays null. For a balance of 12.5, balance keeps
            // 12.5 and balanceLabel holds that value formatted in the childcare's currency.
            getInvoice(childcareId, invoiceId)?.let {
                invoice.value =
                    InvoiceData(
                        it.id,
                        it.number,
                        it.parentName,
                        it.balance,
                        it.balance.toCurrencyLabel(childcare.currency)
                    )
            }
        }
    }
    // endregion

    override fun paymentConfirmed(nav: BCNavController) {
        paymentDone =
            viewModelScope.launch {
                paymentDone?.cancel()

                // update invoice at next load
                clearCache(childcareId, invoiceId)

                // paymentSuccess is set before the delay, so the screen shows the success state
                // for two seconds before it closes.
                paymentSuccess.value = true

                delay(2000)
                nav.popBackStack()
            }
    }

    /**
     * Invoice fields shown on screen. balance stays numeric, and balanceLabel holds the same value
     * as display text.
     */
    data class InvoiceData(
            val id: Long,
            val number: String,
            val parent: String,
            val balance: Float,
            val balanceLabel: String
    )
}
