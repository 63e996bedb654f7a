/*
 * Loads the transactions of one invoice in a childcare, turns each one into display-ready text and
 * publishes the result as a Compose state list. The childcare and invoice IDs are read from
 * navigation state when the view model is built. Calling load() fetches the childcare for its
 * currency, then the transactions, and maps each into a TransactionData row. The list stays empty
 * until load() finishes, and each later call replaces it. Edit-charge actions and HTTP values are
 * not handled here but forwarded to injected objects through interface delegation.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.GetChildcareUseCase
import com.ralmelor.bc.business.childcares.billing.invoices.GetTransactionsUseCase
import com.ralmelor.bc.business.childcares.model.TransactionMethod
import com.ralmelor.bc.business.childcares.model.TransactionStatus
import com.ralmelor.bc.business.childcares.model.TransactionType
import com.ralmelor.bc.repository.http.IBCHttpValues
import com.ralmelor.bc.ui.toCurrencyLabel
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges.EditChargeVMActions
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges.IEditChargeActions
import com.ralmelor.bc.utils.MyContextWrapper
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.launch
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import java.util.Currency
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * Every IEditChargeActions member is forwarded to editChargeVM and every IBCHttpValues member to
 * httpValues, so this class itself only adds the transaction list and load().
 */
@HiltViewModel
class ChildcareAdminShowInvoiceTransactionsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val applicationContext: Context,
    private val getChildcare: GetChildcareUseCase,
    private val getTransactions: GetTransactionsUseCase,
    nav: ScreenChildcareAdminEditInvoiceNav,
    private val editChargeVM: EditChargeVMActions,
    private val httpValues: IBCHttpValues
) : ViewModel(), IChildcareAdminShowInvoiceTransactionsViewModel, IEditChargeActions by editChargeVM, IBCHttpValues by httpValues {

    /**
     * Called again for every label lookup in load(), so each string is resolved through a newly
     * wrapped context rather than through applicationContext directly.
     */
    private fun getContext(): Context = MyContextWrapper.wrap(applicationContext)

    /**
     * Both IDs are read once, at construction, and are passed unchanged to every fetch in load().
     */
    private val childcareId = nav.extractChildCareId(savedStateHandle)
    private val invoiceId = nav.extractInvoiceId(savedStateHandle)

    /**
     * One display row per transaction: every field is preformatted text except status, which stays
     * an enum so the UI can branch on it.
     */
    data class TransactionData(
        val date: String,
        val type: String,
        val method: String,
        val customer: String,
        val paidBy: String,
        val note: String,
        val status: TransactionStatus,
        val amount: String,
        val amountWithFee: String
    )

    /**
     * Starts empty and is replaced as a whole list on each load, never appended to, so observers
     * see either the old rows or the new ones.
     */
    override val transactions = mutableStateOf(emptyList<TransactionData>())
    /**
     * Runs in viewModelScope, so the work is cancelled when the view model is cleared; if two
     * calls overlap, whichever finishes last sets the list.
     */
    override fun load() {
        viewModelScope.launch {
            val childcare = getChildcare(childcareId)
            // USD is used whenever the childcare lookup returns null or the childcare has no
            // currency, and it is then applied to every amount in the list.
            val currency = childcare?.currency ?: Currency.getInstance("USD")
            // Rows keep the order returned by the use case; an empty result publishes an empty
            // list.
            getTransactions(childcareId, invoiceId).let{ tr ->
                transactions.value = (tr.map { t ->
                    TransactionData(
                        date = t.date.format(
                            DateTimeFormatter
                                .ofLocalizedDate(FormatStyle.MEDIUM)
                        ),
                        type = when(t.type){
                            // This when is used as a value with no else branch, so a new
                            // TransactionType constant will not compile until it gets its own
                            // label here.
                            TransactionType.OFFLINE_PAYMENT -> getContext().getString(R.string.invoice_transaction_offline_payment)
                            TransactionType.PAYMENT -> getContext().getString(R.string.invoice_transaction_payment)
                            TransactionType.REFUND -> getContext().getString(R.string.invoice_transaction_refund)
                            TransactionType.REFUNDED -> getContext().getString(R.string.invoice_transaction_refunded)
                            TransactionType.VOID -> getContext().getString(R.string.invoice_transaction_void)
                            TransactionType.VOIDED -> getContext().getString(R.string.invoice_transaction_voided)
                            TransactionType.CREDIT -> getContext().getString(R.string.invoice_transaction_credit)
                            TransactionType.LATE_FEE -> getContext().getString(R.string.invoice_transaction_late_fee)
                            TransactionType.UNKNOWN -> getContext().getString(R.string.invoice_transaction_unknown)
                            TransactionType.CANCELED -> getContext().getString(R.string.invoice_transaction_canceled)
                        },
                        method = when(t.method){
                            // Same exhaustive mapping for the payment method; TransactionMethod
                            // and TransactionType are separate enums, so matching names such as
                            // CREDIT or LATE_FEE map to different strings.
                            TransactionMethod.UNKNOWN -> getContext().getString(R.string.invoice_transaction_method_unknown)
                            TransactionMethod.E_TRANSFER -> getContext().getString(R.string.invoice_transaction_method_e_transfer)
                            TransactionMethod.CHECK -> getContext().getString(R.string.invoice_transaction_method_check)
                            TransactionMethod.CASH -> getContext().getString(R.string.invoice_transaction_method_cash)
                            TransactionMethod.GIFT_CARD -> getContext().getString(R.string.invoice_transaction_method_gift_card)
                            TransactionMethod.BANK_TRANSFER -> getContext().getString(R.string.invoice_transaction_method_bank_transfer)
                            TransactionMethod.CREDIT -> getContext().getString(R.string.invoice_transaction_method_credit)
                            TransactionMethod.LATE_FEE -> getContext().getString(R.string.invoice_transaction_method_late_fee)
                            TransactionMethod.CARD -> getContext().getString(R.string.invoice_transaction_method_card)
                        },
                        customer = t.customer,
                        paidBy = t.paidBy ?: "-",
                        note = t.note ?: "",
                        status = t.status,
                        amountWithFee = t.amountWithFee.toCurrencyLabel(currency),
                        // A refunded transaction shows the refunded total as a negative amount
                        amount = (
                            if(t.totalRefunded > 0f) {
                                -t.totalRefunded
                            } else{
                                // For example, amount 50 with totalRefunded 12.5 is shown as
                                // -12.5, and with totalRefunded 0 it is shown as 50; a negative
                                // totalRefunded also falls through to amount.
                                t.amount
                            }
                        ).toCurrencyLabel(currency)
                    )
                })
            }

        }


    }
}
