/*
 * Drives a screen that refunds or voids one payment transaction of an invoice. `load` fetches the
 * childcare, the invoice and its transactions, then fills Compose states with formatted labels.
 * `selectTransaction` records the chosen transaction and sets an information or warning banner for
 * it. `refund` checks that a transaction is selected, calls the refund use case with the optional
 * note, and pops the screen when `manageErrors` returns true. `refund` needs a selection, which
 * the UI can only offer after `load` has filled `transactions`.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.refund

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.GetChildcareUseCase
import com.ralmelor.bc.business.childcares.billing.invoices.GetRegularInvoiceUseCase
import com.ralmelor.bc.business.childcares.billing.invoices.GetTransactionsUseCase
import com.ralmelor.bc.business.childcares.billing.invoices.RefundTransactionUseCase
import com.ralmelor.bc.business.childcares.model.TransactionMeanOfPayment
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.format
import com.ralmelor.bc.ui.launchLoading
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareInformation
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareInformationLevel
import com.ralmelor.bc.ui.toCurrencyLabel
import com.ralmelor.bc.utils.MyContextWrapper
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime
import javax.inject.Inject

@HiltViewModel
class ChildcareAdminInvoiceRefundViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val applicationContext: Context,
    private val getChildcare: GetChildcareUseCase,
    private val getInvoice: GetRegularInvoiceUseCase,
    private val getTransactions: GetTransactionsUseCase,
    private val refundTransaction: RefundTransactionUseCase,
    nav: ScreenChildcareAdminInvoiceRefundNav,
) : ViewModel(), IChildcareAdminInvoiceRefundViewModel {

    /**
     * Both ids are read once from the saved state through the nav helper and stay fixed for the
     * life of the view model.
     */
    override val childcareId: Long = nav.extractChildCareId(savedStateHandle)
    private val invoiceId: Long = nav.extractInvoiceId(savedStateHandle)

    /**
     * Stays null until `load` succeeds, and stays null if the childcare or the invoice lookup
     * returns null.
     */
    override val invoice = mutableStateOf<InvoiceData?>(null)
    /**
     * Null means not loaded yet; an empty list means the invoice has no refundable or voidable
     * transaction.
     */
    override val transactions = mutableStateOf<List<TransactionData>?>(null)
    override val note = TextFieldValueHolder()
    /**
     * Written only by `selectTransaction` and read by `refund`, so the UI cannot change the choice
     * except through that method.
     */
    private val selectedTransaction = mutableStateOf<TransactionData?>(null)
    override val transactionSelectionError: MutableState<String?> = mutableStateOf(null)
    override val childcareInformation = mutableStateOf<ChildcareInformation?>(null)
    override val saving = mutableStateOf(false)

    /**
     * A new wrapper is built on each call, and every user-facing string in this class is resolved
     * through it.
     */
    private fun getContext(): Context {
        return MyContextWrapper.wrap(applicationContext)
    }

    override fun load() {
        viewModelScope.launch {
            // If either lookup returns null, the coroutine ends quietly and no state is updated.
            val c = getChildcare(childcareId) ?: return@launch
            val i = getInvoice(childcareId, invoiceId) ?: return@launch
            invoice.value = InvoiceData(
                number = i.number,
                parent = i.parentName,
                paidLabel = i.paid.toCurrencyLabel(c.currency)!!,
                paid = i.paid,
            )
            // Transactions are fetched only after the invoice loads, so `transactions` is never
            // filled without `invoice`.
            val allTransactions = getTransactions(childcareId, invoiceId)
            // A transaction is kept if it is refundable or voidable; all others are hidden from
            // the user.
            val refundableTransactions = allTransactions.filter { it.isRefundable || it.isVoidable }
            transactions.value = refundableTransactions.map {
                // `selected` starts true only when exactly one transaction remains, so with three
                // candidates every item starts unselected.
                TransactionData(
                    id = it.id,
                    selected = mutableStateOf(refundableTransactions.size == 1),
                    amount = it.amount.toCurrencyLabel(c.currency)!!,
                    date = it.date.format()!!,
                    showVoidInformation = it.isVoidable,
                    showBankRefundWarning = it.isRefundable
                            && it.meanOfPayment == TransactionMeanOfPayment.BANK
                            && it.date.isAfter(LocalDateTime.now().minusDays(60)),
                )
            }
            // automatically select the only transaction the user have
            transactions.value?.let {
                // A single candidate is passed through `selectTransaction`, so its banner appears
                // without a tap.
                if (it.size == 1) {
                    selectTransaction(it[0])
                }
            }
        }
    }

    override fun selectTransaction(transaction: TransactionData) {
        // Only the private selection and the banner change here; the `selected` flags inside each
        // `TransactionData` are left as they are.
        selectedTransaction.value = transaction
        // The void message wins when both flags are set; with neither flag the banner is cleared.
        if (transaction.showVoidInformation) {
            childcareInformation.value = ChildcareInformation(
                message = getContext().getString(R.string.invoice_refund_void_void_information),
                level = ChildcareInformationLevel.INFORMATION,
                action = null,
            )
        } else if (transaction.showBankRefundWarning) {
            childcareInformation.value = ChildcareInformation(
                message = getContext().getString(R.string.invoice_refund_void_ach_warning),
                level = ChildcareInformationLevel.WARNING,
                action = null,
            )
        } else {
            childcareInformation.value = null
        }
    }

    override fun refund(nav: BCNavController) {
        // The previous error is cleared first, so a successful retry does not keep showing an old
        // message.
        transactionSelectionError.value = null
        if (selectedTransaction.value == null) {
            transactionSelectionError.value = getContext().getString(R.string.invoice_refund_void_no_selected_transaction)
        } else {
            // The use-case call runs inside `launchLoading`, with `saving` passed as the loader.
            launchLoading(viewModel = this, loader = saving) {
                val result = refundTransaction(
                    childcareId = childcareId,
                    invoiceId = invoiceId,
                    transactionId = selectedTransaction.value!!.id,
                    note = note.textOrNull(),
                )
                // The screen is popped only when `manageErrors` returns true; otherwise the user
                // stays on this screen.
                if (result.manageErrors(context = getContext())) {
                    nav.popBackStack()
                }
            }
        }
    }

    /**
     * `paidLabel` is `paid` formatted in the childcare's currency.
     */
    data class InvoiceData(
        val number: String,
        val parent: String,
        val paidLabel: String,
        val paid: Float,
    )

    /**
     * `date` and `amount` hold display strings, while `id` is the value sent to the refund use
     * case.
     */
    data class TransactionData(
        val id: Long,
        val date: String,
        val selected: MutableState<Boolean> = mutableStateOf(false),
        val amount: String,
        val showVoidInformation: Boolean,
        val showBankRefundWarning: Boolean,
    )
}
