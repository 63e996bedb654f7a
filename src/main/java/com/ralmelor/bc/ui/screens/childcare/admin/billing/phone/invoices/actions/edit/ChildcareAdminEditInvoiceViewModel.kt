/*
 * Loads one childcare invoice for editing and saves the changed due date, parent and charges.
 * `load` runs in a coroutine: it reads the childcare's currency, the invoice, its children and its
 * transactions, and builds an `InvoiceData` snapshot held in Compose state. From the invoice
 * status and charge types it then decides which parts stay editable. Charge editing is delegated
 * to `EditChargeVMActions`, which `load` initialises and `save` reads back, so `load` must finish
 * before `save` can send anything. `save` turns the picker's UTC millis back into a date, rebuilds
 * the charges and pops the screen when the edit succeeds.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit

import android.content.Context
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.DisplayMode
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.style.TextDecoration
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.GetChildcareUseCase
import com.ralmelor.bc.business.childcares.billing.invoices.EditInvoiceUseCase
import com.ralmelor.bc.business.childcares.billing.invoices.GetRegularInvoiceUseCase
import com.ralmelor.bc.business.childcares.billing.invoices.GetTransactionsUseCase
import com.ralmelor.bc.business.childcares.children.GetChildUseCase
import com.ralmelor.bc.business.childcares.model.Charge
import com.ralmelor.bc.business.childcares.model.ChargeType
import com.ralmelor.bc.business.childcares.model.InvoiceStatus
import com.ralmelor.bc.business.childcares.model.TransactionMethod
import com.ralmelor.bc.business.childcares.model.TransactionStatus
import com.ralmelor.bc.business.childcares.model.TransactionType
import com.ralmelor.bc.repository.http.IBCHttpValues
import com.ralmelor.bc.ui.launchLoading
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges.EditChargeVMActions
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges.IEditChargeActions
import com.ralmelor.bc.ui.toCurrencyLabel
import com.ralmelor.bc.utils.MyContextWrapper
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Currency
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * Hilt-injected view model that mixes its own invoice state with two delegated interfaces:
 * charge-list handling comes from `editChargeVM` and HTTP helpers come from `httpValues`, so
 * members such as `charges` and `manageErrors` used below resolve through those delegates.
 */
@HiltViewModel
class ChildcareAdminEditInvoiceViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val applicationContext: Context,
    private val getChildcare: GetChildcareUseCase,
    private val getTransactions: GetTransactionsUseCase,
    private val getInvoice: GetRegularInvoiceUseCase,
    private val editInvoice: EditInvoiceUseCase,
    private val getChild: GetChildUseCase,
    nav: ScreenChildcareAdminEditInvoiceNav,
    private val editChargeVM: EditChargeVMActions,
    private val httpValues: IBCHttpValues
) : ViewModel(),
    IChildcareAdminEditInvoiceViewModel,
    IEditChargeActions by editChargeVM,
    IBCHttpValues by httpValues {
    /**
     * Set only inside `load` from the fetched childcare; reading it before that assignment throws
     * `UninitializedPropertyAccessException`, and every currency label below depends on it.
     */
    override lateinit var currency: Currency
    /**
     * Both ids come from the navigation arguments in the saved state, so they survive process
     * recreation without a reload of the arguments.
     */
    override val childcareId = nav.extractChildCareId(savedStateHandle)
    private val invoiceId = nav.extractInvoiceId(savedStateHandle)

    /**
     * Null until `load` finds the invoice; it stays null when the invoice lookup returns null.
     */
    override val invoice = mutableStateOf<InvoiceData?>(null)

    /**
     * True when at least one of charges, parent or due date can be changed; recomputed at the end
     * of `load`.
     */
    override val editable = mutableStateOf(true)
    /**
     * Cleared in `load` for non-draft invoices with distribution or subsidy charges or a settled
     * status; never set back to true here.
     */
    override val parentEditable = mutableStateOf(true)
    override val canDeleteInvoices = mutableStateOf(false)
    override val dueDateEditable = mutableStateOf(true)
    /**
     * Carries the same localized reason string given to the charge editor for distribution or
     * subsidy charges; stays null for the status-only lock.
     */
    override val parentNotEditableMessage = mutableStateOf<String?>(null)

    override val saving = mutableStateOf(false)

    /**
     * Each access wraps the application context again, so strings resolved from it follow whatever
     * configuration the wrapper applies at that moment.
     */
    private val context: Context
        get() = MyContextWrapper.wrap(applicationContext)

    /**
     * Fire-and-forget load in `viewModelScope`; results appear only through the state fields, and
     * an early return leaves them at their previous values.
     */
    override fun load() {
        viewModelScope.launch {
            getChildcare(childcareId)?.also {
                currency = it.currency
            }
            // A missing invoice aborts the whole load, so transactions, editability and the charge
            // editor are never initialised.
            val invoice = getInvoice(
                childcareId = childcareId,
                id = invoiceId,
            ) ?: return@launch
            // Children that cannot be fetched are silently dropped, which also drops their parents
            // from the candidate list.
            val children = invoice.kidIds.mapNotNull {
                getChild(
                    childcareId = childcareId,
                    id = it
                )
            }
            // One list of candidate parents per child; the invoice's current parent is marked
            // selected so the picker opens on it.
            val parents = children.map {
                it.parents.map { p ->
                    ParentData(
                        id = p.id,
                        name = p.name.orEmpty(),
                        photoUrl = p.pictureUri,
                        selected = mutableStateOf(p.id == invoice.parentId)
                    )
                }
            }
            // Only the parents shared by every child of the invoice can be picked
            val intersectedParents = when {
                // `reduce` throws on an empty list, so an invoice with no resolvable children
                // needs this branch and gets no candidates.
                parents.isEmpty() -> {
                    emptyList()
                }
                else -> {
                    // Starts from the first child's list and intersects each following list into
                    // it, keeping the first list's order; with a single child the list is returned
                    // unchanged.
                    parents.reduce { acc, elem -> (acc intersect elem.toSet()).toList() }
                }
            }
            val transactions = getTransactions(
                childcareId = childcareId,
                invoiceId = invoiceId
            )

            // Qualified with the class name because the local `invoice` shadows the state field of
            // the same name.
            this@ChildcareAdminEditInvoiceViewModel.invoice.value = InvoiceData(
                id = invoice.id,
                name = invoice.number,
                total = invoice.total.toCurrencyLabel(currency),
                paid = invoice.paid.toCurrencyLabel(currency),
                paidWithFee = invoice.paidWithFee.toCurrencyLabel(currency),
                parent = ParentData(
                    id = invoice.parentId,
                    name = invoice.parentName,
                    photoUrl = invoice.parentPhotoUrl,
                ),
                dueDate = DatePickerState(
                    locale = Locale.getDefault(),
                    initialSelectedDateMillis = invoice.dueDate
                        .atStartOfDay()
                        .toInstant(ZoneOffset.UTC)
                        .toEpochMilli(),
                    initialDisplayedMonthMillis = invoice.dueDate
                        .atStartOfDay()
                        .toInstant(ZoneOffset.UTC)
                        .toEpochMilli(),
                    yearRange = DatePickerDefaults.YearRange,
                    initialDisplayMode = DisplayMode.Picker
                ),
                parents = intersectedParents,
                sentOn = invoice.sendDate?.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)),
                status = invoice.status.toViewData(),
                decoration = invoice.status.toDecoration(),
                parentsEditable = false,
                transactions = transactions.map { transaction ->
                    TransactionData(
                        date = transaction.date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)),
                        type = when (transaction.type) {
                            // An exhaustive `when` over the enum without `else`, so adding a
                            // `TransactionType` value will not compile until it gets a label here.
                            TransactionType.OFFLINE_PAYMENT -> context.getString(R.string.invoice_transaction_offline_payment)
                            TransactionType.PAYMENT -> context.getString(R.string.invoice_transaction_payment)
                            TransactionType.REFUND -> context.getString(R.string.invoice_transaction_refund)
                            TransactionType.REFUNDED -> context.getString(R.string.invoice_transaction_refunded)
                            TransactionType.VOID -> context.getString(R.string.invoice_transaction_void)
                            TransactionType.VOIDED -> context.getString(R.string.invoice_transaction_voided)
                            TransactionType.CREDIT -> context.getString(R.string.invoice_transaction_credit)
                            TransactionType.LATE_FEE -> context.getString(R.string.invoice_transaction_late_fee)
                            TransactionType.UNKNOWN -> context.getString(R.string.invoice_transaction_unknown)
                            TransactionType.CANCELED -> context.getString(R.string.invoice_transaction_canceled)
                        },
                        method = when (transaction.method) {
                            // Same exhaustive mapping for payment methods; a new
                            // `TransactionMethod` value must be added here too.
                            TransactionMethod.UNKNOWN -> context.getString(R.string.invoice_transaction_method_unknown)
                            TransactionMethod.E_TRANSFER -> context.getString(R.string.invoice_transaction_method_e_transfer)
                            TransactionMethod.CHECK -> context.getString(R.string.invoice_transaction_method_check)
                            TransactionMethod.CASH -> context.getString(R.string.invoice_transaction_method_cash)
                            TransactionMethod.GIFT_CARD -> context.getString(R.string.invoice_transaction_method_gift_card)
                            TransactionMethod.BANK_TRANSFER -> context.getString(R.string.invoice_transaction_method_bank_transfer)
                            TransactionMethod.CREDIT -> context.getString(R.string.invoice_transaction_method_credit)
                            TransactionMethod.LATE_FEE -> context.getString(R.string.invoice_transaction_method_late_fee)
                            TransactionMethod.CARD -> context.getString(R.string.invoice_transaction_method_card)
                        },
                        customer = transaction.customer,
                        paidBy = transaction.paidBy.orEmpty(),
                        note = transaction.note.orEmpty(),
                        status = transaction.status,
                        amount = (if (transaction.totalRefunded > 0) {
                            -transaction.totalRefunded
                        } else {
                            // A refunded transaction shows the negated refunded total instead of
                            // its amount; for example, amount 50 with totalRefunded 20 is labelled
                            // as -20, while totalRefunded 0 keeps 50.
                            transaction.amount
                        }).toCurrencyLabel(currency),
                        amountWithFee = transaction.amountWithFee.toCurrencyLabel(currency),
                    )
                }
            )
            // Any recorded transaction locks the charges first; the status checks below can only
            // lock more, never unlock.
            var chargesEditable = transactions.isEmpty()
            var chargesEditableCause =
                if (transactions.isNotEmpty()) context.getString(R.string.invoice_edition_charges_disabled_cause_transactions)
                else null
            // Drafts skip these checks, so a draft keeps its parent editable and locks charges
            // only when it has transactions.
            if (invoice.status != InvoiceStatus.DRAFT) {
                // Distribution is checked before subsidy, so an invoice carrying both gets the
                // divided message rather than the subsidies one.
                if (invoice.charges.any { it.type == ChargeType.DISTRIBUTION }) {
                    chargesEditable = false
                    context.getString(R.string.invoice_edition_charges_disabled_cause_divided).also {
                        chargesEditableCause = it
                        parentEditable.value = false
                        parentNotEditableMessage.value = it
                    }
                } else if (invoice.charges.any { it.type == ChargeType.SUBSIDY }) {
                    chargesEditable = false
                    context.getString(R.string.invoice_edition_charges_disabled_cause_subsidies).also {
                        chargesEditableCause = it
                        parentEditable.value = false
                        parentNotEditableMessage.value = it
                    }
                } else if (invoice.status == InvoiceStatus.CLOSED
                    || invoice.status == InvoiceStatus.PAID
                    || invoice.status == InvoiceStatus.CARRIED_OVER
                    || invoice.status == InvoiceStatus.PARTIALLY_PAID
                    || invoice.status == InvoiceStatus.UNKNOWN) {
                    chargesEditable = false
                    parentEditable.value = false
                }
            }
            // The due date stays editable for statuses outside this list; for example, a partially
            // paid invoice keeps an editable due date even though its charges and parent are
            // locked.
            dueDateEditable.value = listOf(
                InvoiceStatus.UNKNOWN,
                InvoiceStatus.PAID,
                InvoiceStatus.CLOSED,
                InvoiceStatus.ARCHIVED,
                InvoiceStatus.DELETE,
                InvoiceStatus.VOID,
                InvoiceStatus.CARRIED_OVER
            ).contains(invoice.status).not()
            // By De Morgan this is true when any of the three parts is editable; it is false only
            // when charges, parent and due date are all locked.
            editable.value = !(!chargesEditable && !parentEditable.value && !dueDateEditable.value)
            // Hands the charge list and the computed lock to the shared charge editor, whose
            // `charges` state `save` later reads.
            editChargeVM.init(
                childcareId = childcareId,
                currency = currency,
                editable = chargesEditable,
                notEditableCause = chargesEditableCause,
                chargesOfInvoice = invoice.charges.map {
                    // The charge type is not carried into the editor data, which is why `save` has
                    // to assign one.
                    EditChargeVMActions.ChildcareBillingEditChargeData(
                        id = it.id,
                        name = it.name,
                        description = it.description,
                        note = it.note,
                        quantity = it.quantity,
                        amount = it.amount,
                        currency = currency,
                        childName = it.childName
                    )
                }
            )
        }
    }

    /**
     * Copies the invoice with the first parent whose `selected` flag is set, so the new state
     * value triggers recomposition; `first` throws when no candidate is selected.
     */
    override fun changeParent() {
        val invoice = invoice.value ?: return
        this.invoice.value = invoice.copy(
            parent = invoice.parents.first { it.selected.value }
        )
    }

    /**
     * Does nothing when the invoice has not been loaded; otherwise it runs under `launchLoading`
     * with the `saving` flag.
     */
    override fun save(nav: BCNavController) {
        launchLoading(saving) {
            val invoice = invoice.value ?: return@launchLoading
            val parentId = invoice.parent.id
            // The date picker stores the selected day as UTC midnight
            val dueDate = invoice.dueDate.selectedDateMillis?.let { instant ->
                ZonedDateTime.ofInstant(
                    Instant.ofEpochMilli(instant),
                    ZoneOffset.UTC
                ).toLocalDate()
            } ?: LocalDate.now()

            // Every edited charge is sent with a fresh random id and type `CHARGE`, whatever id or
            // type the charge had when it was loaded.
            val charges = charges.value.map {
                Charge(
                    id = UUID.randomUUID().toString(),
                    name = it.name,
                    description = it.description,
                    note = it.note,
                    quantity = it.quantity,
                    amount = it.amount,
                    type = ChargeType.CHARGE,
                )
            }

            // The screen is popped only when `manageErrors` returns true for the edit result;
            // otherwise the user stays on the screen.
            if (editInvoice(
                    childcareId = childcareId,
                    invoiceId = invoiceId,
                    dueDate = dueDate,
                    parentId = parentId,
                    charges = charges
                ).manageErrors(context = context)
            ) {
                nav.popBackStack()
            }
        }
    }

    /**
     * Immutable snapshot of the invoice for the UI, except that `dueDate` is a live picker state
     * whose selection changes without a copy.
     */
    data class InvoiceData(
        val id: Long,
        val name: String,
        val total: String,
        val paid: String,
        val paidWithFee: String,
        val sentOn: String?,
        val parent: ParentData,
        val parents: List<ParentData>,
        val status: InvoiceViewData.InvoiceStatusViewData,
        val decoration: TextDecoration = TextDecoration.None,
        val parentsEditable: Boolean,
        val transactions: List<TransactionData>,
        val dueDate: DatePickerState
    ) {
        /**
         * Formats the picker's selected millis as a UTC date so the label shows the same day
         * `load` stored; it is an empty string when nothing is selected.
         */
        val dueLabel: String
            get() = dueDate.selectedDateMillis
                ?.let {
                    ZonedDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneOffset.UTC)
                        .format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
                }
                ?: ""
    }

    /**
     * `selected` is mutable state so the parent picker can toggle a choice in place without
     * rebuilding the invoice snapshot.
     */
    data class ParentData(
        val id: Long,
        val name: String,
        val photoUrl: String,
        val selected: MutableState<Boolean> = mutableStateOf(false),
    )

    /**
     * All fields except `status` are localized or formatted strings built in `load`, so the UI
     * only displays them.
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
        val amountWithFee: String,
    )
}
