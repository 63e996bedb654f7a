/*
 * Backs the screen that records an offline payment against one invoice. load() fetches the
 * childcare and the invoice and publishes an InvoiceData with a currency-formatted balance. The UI
 * then edits the amount, note, payment mode, date and receipt flag held here. recordPayment
 * validates the amount against that balance, requires a payment mode, then calls the use case with
 * saving toggled and pops back once it succeeds. The invoice must be loaded before a parsable
 * amount is validated, because its balance is read as non-null.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.recordofflinepayment

import android.content.Context
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.DisplayMode
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.GetChildcareUseCase
import com.ralmelor.bc.business.childcares.billing.invoices.GetRegularInvoiceUseCase
import com.ralmelor.bc.business.childcares.billing.invoices.InvoiceRecordOfflinePaymentUseCase
import com.ralmelor.bc.business.childcares.model.TransactionMethod
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.launchLoading
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.theme.components.DropDownHolder
import com.ralmelor.bc.ui.theme.components.DropDownItemField
import com.ralmelor.bc.ui.toCurrencyLabel
import com.ralmelor.bc.utils.MyContextWrapper
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@HiltViewModel
class ChildcareAdminInvoiceRecordOfflinePaymentViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val applicationContext: Context,
    private val getChildcare: GetChildcareUseCase,
    private val getInvoice: GetRegularInvoiceUseCase,
    private val offlinePayment: InvoiceRecordOfflinePaymentUseCase,
    nav: ScreenChildcareAdminInvoiceRecordOfflinePaymentNav
) : ViewModel(), IChildcareAdminInvoiceRecordOfflinePaymentViewModel {

    /**
     * Both ids come from the saved navigation arguments and are reused unchanged by load() and
     * recordPayment().
     */
    private var childcareId = nav.extractChildCareId(savedStateHandle)
    private var invoiceId = nav.extractInvoiceId(savedStateHandle)

    /**
     * Stays null until load() finds both the childcare and the invoice.
     */
    override val invoice: MutableState<InvoiceData?> = mutableStateOf(null)
    override val amount: TextFieldValueHolder = TextFieldValueHolder()
    override val note: TextFieldValueHolder = TextFieldValueHolder()
    override val selectedPaymentMode: MutableState<OfflinePaymentKindData?> = mutableStateOf(null)
    /**
     * Set false when a save starts and back to true on either error or success, so the action
     * cannot be repeated while a call is running.
     */
    override val paymentEnabled: MutableState<Boolean> = mutableStateOf(true)
    override val saving: MutableState<Boolean> = mutableStateOf(false)
    /**
     * The initial selection and the displayed month are both the current instant, so the picker
     * opens on today with today already chosen.
     */
    override val date: DatePickerState = DatePickerState(
        Locale.getDefault(),
        ZonedDateTime.now().toInstant().toEpochMilli(),
        ZonedDateTime.now().toInstant().toEpochMilli(),
        DatePickerDefaults.YearRange,
        DisplayMode.Picker
    )
    override val sendReceipt: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Wrapped again on every access, and used for every string resolved for labels and error
     * messages.
     */
    private val context: Context
        get() = MyContextWrapper.wrap(applicationContext)

    /**
     * Null when no date is selected. Otherwise the date is formatted in UTC, as the picker stores it, using the
     * locale's short date style.
     */
    override val dateLabel: String?
        get() = date.selectedDateMillis?.run {
            val zoned = ZonedDateTime.ofInstant(
                Instant.ofEpochMilli(this),
                ZoneOffset.UTC,
            )
            zoned.format(
                DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT),
            )
        }

    /**
     * If the childcare is missing the coroutine returns without touching any state. If the invoice
     * is missing, the invoice state stays null; the childcare is needed only for its currency when
     * formatting the balance.
     */
    override fun load() {
        viewModelScope.launch {
            val childcare = getChildcare(childcareId) ?: return@launch
            val invoice = getInvoice(childcareId, invoiceId)

            if (invoice != null)
                this@ChildcareAdminInvoiceRecordOfflinePaymentViewModel.invoice.value = InvoiceData(
                    number = invoice.number,
                    parent = invoice.parentName,
                    balance = invoice.balance,
                    balanceLabel = toCurrencyLabel(invoice.balance, childcare.currency)
                )
        }
    }

    /**
     * Built once at construction in enum declaration order, with labels resolved at that moment.
     * Each isSelected flag is computed from selectedPaymentMode as it is then, which is still
     * null.
     */
    override val paymentModes: DropDownHolder<OfflinePaymentKindData> = DropDownHolder(
        items = OfflinePaymentKindData.values()
            .map { kind ->
                DropDownItemField(
                    label = context.getString(kind.label),
                    isSelected = mutableStateOf(selectedPaymentMode.value == kind),
                    value = kind
                )
            },
    )

    override fun selectPaymentMode(mode: OfflinePaymentKindData) {
        selectedPaymentMode.value = mode
    }

    override fun recordPayment(nav: BCNavController) {
        // The amount's old errors are cleared first, so each attempt shows only the problems found
        // this time.
        amount.clearErrors()

        // A blank amount or one above the invoice balance blocks the payment
        val amountError = if (amount.isBlank()) {
            amount.isError.value = true
            amount.supportingText.value = context.getString(R.string.record_offline_credit_amount_mandatory)
            true
        } else {
            // Text that does not parse as a Float gives an error, as does a parsed value above
            // the balance.
            kotlin.runCatching { amount.textOrBlank().toFloat() }
                .getOrNull()
                ?.let {
                    // Example with a balance of 50: "60" fails here with the greater-than-balance
                    // message, "50" passes, and "abc" fails to parse and falls to the run block
                    // with the mandatory message.
                    if (it > invoice.value!!.balance) {
                        amount.isError.value = true
                        amount.supportingText.value = context.getString(R.string.record_offline_credit_amount_greater_than_balance)
                        true
                    } else
                        false
                } ?: run {
                    amount.isError.value = true
                    amount.supportingText.value = context.getString(R.string.record_offline_credit_amount_mandatory)
                    true
                }
        }

        // The mode error is set even when the amount is invalid. The save starts only when a mode
        // is chosen and the amount passed.
        if (selectedPaymentMode.value == null) {
            paymentModes.error.value = true
            paymentModes.supportingText.value = context.getString(R.string.record_offline_credit_payment_method_mandatory)
        } else if (!amountError) {
            paymentEnabled.value = false
            launchLoading(saving) {
                if (offlinePayment(
                        childcareId = childcareId,
                        invoiceId = invoiceId,
                        amount = amount.textOrNull()?.toFloat() ?: 0F,
                        method = when (selectedPaymentMode.value) {
                            // selectedPaymentMode was checked non-null above, so the null case
                            // only satisfies the exhaustive when and maps the same way as UNKNOWN.
                            null,
                            OfflinePaymentKindData.UNKNOWN -> TransactionMethod.UNKNOWN
                            OfflinePaymentKindData.E_TRANSFER -> TransactionMethod.E_TRANSFER
                            OfflinePaymentKindData.CHECK -> TransactionMethod.CHECK
                            OfflinePaymentKindData.CASH -> TransactionMethod.CASH
                            OfflinePaymentKindData.GIFT_CARD -> TransactionMethod.GIFT_CARD
                            OfflinePaymentKindData.BANK_TRANSFER -> TransactionMethod.BANK_TRANSFER
                            OfflinePaymentKindData.CREDIT -> TransactionMethod.CREDIT
                            OfflinePaymentKindData.LATE_FEE -> TransactionMethod.LATE_FEE
                            OfflinePaymentKindData.CARD -> TransactionMethod.CARD
                        },
                        date = ZonedDateTime.ofInstant(
                            Instant.ofEpochMilli(date.selectedDateMillis ?: 0), ZoneOffset.UTC
                        ).toLocalDate().atStartOfDay(ZoneId.systemDefault()),
                        note = note.textOrNull(),
                        sendReceipts = sendReceipt.value
                    )
                        .onError {
                            // Re-enables the action after a failed call so the user can retry.
                            paymentEnabled.value = true
                        }
                        .manageErrors(context = context)
                ) {
                    // Runs only when the chained result is true; the screen then closes.
                    paymentEnabled.value = true
                    nav.popBackStack()
                }
            }
        }
    }

    /**
     * balance stays raw for comparison with the typed amount, while balanceLabel is only for
     * display.
     */
    data class InvoiceData(
        val number: String,
        val parent: String,
        val balance: Float,
        val balanceLabel: String
    )

    /**
     * label holds a string resource id resolved through context. The declaration order sets the
     * dropdown order, with UNKNOWN last.
     */
    enum class OfflinePaymentKindData(val label: Int) {
        E_TRANSFER(R.string.invoices_record_offline_e_transfer),
        CHECK(R.string.invoices_record_offline_check),
        CASH(R.string.invoices_record_offline_cash),
        GIFT_CARD(R.string.invoices_record_offline_gift_card),
        BANK_TRANSFER(R.string.invoices_record_offline_bank_transfer),
        CREDIT(R.string.invoices_record_offline_credit),
        LATE_FEE(R.string.invoices_record_offline_late_fee),
        CARD(R.string.invoices_record_offline_late_card),
        UNKNOWN(R.string.invoices_record_offline_unknown)
    }

}
