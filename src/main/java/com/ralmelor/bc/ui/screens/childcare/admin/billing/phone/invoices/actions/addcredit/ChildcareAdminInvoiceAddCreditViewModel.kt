/*
 * Backs the screen that adds a credit to one invoice. The childcare and invoice ids are read from
 * the saved navigation state. load() fetches both records and publishes a summary whose balance
 * label uses the childcare's currency. addCredit() checks the name and amount fields against that
 * summary, then calls the use case while the saving flag is tracked, and goes back only on
 * success. addCredit relies on load having already published the invoice before it compares the
 * amount to the balance.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.addcredit

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.GetChildcareUseCase
import com.ralmelor.bc.business.childcares.billing.invoices.AddCreditOnInvoiceUseCase
import com.ralmelor.bc.business.childcares.billing.invoices.GetRegularInvoiceUseCase
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.launchLoading
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.toCurrencyLabel
import com.ralmelor.bc.utils.MyContextWrapper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class ChildcareAdminInvoiceAddCreditViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val applicationContext: Context,
    private val getChildcare: GetChildcareUseCase,
    private val getInvoice: GetRegularInvoiceUseCase,
    private val addCreditOnInvoice: AddCreditOnInvoiceUseCase,
    nav: ScreenChildcareAdminInvoiceAddCreditNav,
) : ViewModel(), IChildcareAdminInvoiceAddCreditViewModel {
    /**
     * Both ids are read once, at construction, through the nav helper from the SavedStateHandle.
     */
    private var childcareId: Long = nav.extractChildCareId(savedStateHandle)
    private var invoiceId: Long = nav.extractInvoiceId(savedStateHandle)

    /**
     * Recomputed on every access, so each error-string lookup goes through a fresh
     * MyContextWrapper.wrap of the application context.
     */
    private val context: Context
        get() {
            return MyContextWrapper.wrap(applicationContext)
        }

    /**
     * Snapshot for the UI: balance stays numeric for the amount check, while balanceLabel is the
     * same value formatted for display.
     */
    data class InvoiceData(
        val number: String,
        val parent: String,
        val balance: Float,
        val balanceLabel: String,
    )

    override val invoice = mutableStateOf<InvoiceData?>(null)
    override val creditName = TextFieldValueHolder()
    override val amount = TextFieldValueHolder()
    override val description = TextFieldValueHolder()
    override val note = TextFieldValueHolder()
    override val saving = mutableStateOf(false)

    /**
     * If either lookup returns null, invoice keeps its previous value (null at first), so the UI
     * gets no summary.
     */
    override fun load() {
        viewModelScope.launch {
            getChildcare(childcareId)?.let { childcare ->
                getInvoice(childcareId, invoiceId)?.let { invoice ->
                    this@ChildcareAdminInvoiceAddCreditViewModel.invoice.value = InvoiceData(
                        number = invoice.number,
                        parent = invoice.parentName,
                        balance = invoice.balance,
                        balanceLabel = invoice.balance.toCurrencyLabel(childcare.currency)
                    )
                }
            }
        }
    }

    override fun addCredit(nav: BCNavController) {
        // Clears earlier errors first, so a field that is now valid no longer shows an old
        // message.
        creditName.clearErrors()
        amount.clearErrors()
        var hasError = false
        if (creditName.isBlank()) {
            hasError = true
            creditName.isError.value = true
            creditName.supportingText.value = context.getString(R.string.invoice_add_credit_name_mandatory)
        }
        // An amount that fails toFloatOrNull, such as "12,5" or "abc", gets the same mandatory
        // message as an empty field.
        if (amount.isBlank() || amount.textOrBlank().toFloatOrNull() == null) {
            hasError = true
            amount.isError.value = true
            amount.supportingText.value = context.getString(R.string.invoice_add_credit_amount_mandatory)
        } else if (runCatching { amount.textOrBlank().toFloat() }.getOrNull()
                ?.let { it > invoice.value!!.balance } == true
        ) {
            // An amount above the balance is rejected, for example 150 against 100, while exactly
            // 100 passes. This returns at once, but any name error set above stays visible.
            amount.isError.value = true
            amount.supportingText.value = context.getString(R.string.invoice_add_credit_amount_greater_than_balance)
            return
        }
        // hasError is set only by the two mandatory checks; the balance check has already returned
        // on its own.
        if (hasError) return

        // The saving state is handed to launchLoading, and the interface exposes it to the UI
        // while the use case runs.
        launchLoading(saving) {
            val result = addCreditOnInvoice(
                childcareId,
                invoiceId,
                creditName.textOrBlank(),
                amount.textOrNull()?.toFloat() ?: 0f,
                description.textOrNull(),
                note.textOrNull()
            )
            // The screen is popped only when manageErrors returns true; otherwise it stays open
            // for another attempt.
            if (result.manageErrors(emptyArray(), context)) {
                nav.popBackStack()
            }
        }
    }
}
