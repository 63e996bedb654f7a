/*
 * Turns domain invoices into display entries for the billing list and builds a bottom sheet of the
 * actions an admin may take on one invoice. toInvoiceData maps each Invoice to an upcoming or a
 * regular entry; for regular ones it converts the domain status with toViewData and toDecoration.
 * invoiceActionsSheet later takes a regular entry's view status, asks the private toActions for
 * the allowed actions in display order, and renders each action's View inside the sheet.
 * Implementers supply only canDeleteInvoices, which gates the Delete action.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.children.GetChildUseCase
import com.ralmelor.bc.business.childcares.model.Invoice
import com.ralmelor.bc.business.childcares.model.InvoiceStatus
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceAction.AddCreditAction
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceAction.CloseInvoiceAction
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceAction.DeleteInvoiceAction
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceAction.EditInvoiceAction
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceAction.EnrollOnlinePaymentAction
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceAction.NotifyOverdueAction
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceAction.OpenInvoiceAction
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceAction.RefundAction
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceAction.SendInvoiceAction
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceAction.SendReceiptAction
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceAction.TakeOfflinePaymentAction
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceAction.TakePaymentAction
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.components.bottomSheet
import com.ralmelor.bc.ui.toCurrencyLabel
import java.util.Currency
import kotlinx.coroutines.CoroutineScope
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/**
 * Shared mapping and action logic for invoices.
 */
interface IInvoiceManager {
    /**
     * Read through .value inside the sheet's composable content, so that scope observes it; its
     * only effect is whether DeleteInvoiceAction is added to a status's action list.
     */
    val canDeleteInvoices: State<Boolean>

    /**
     * Returns a sheet only for RegularInvoiceViewData; any other entry type gives null, so callers
     * must handle null and open nothing. A regular entry always gets a non-null sheet, even when
     * its status maps to an empty action list.
     */
    @Composable
    fun invoiceActionsSheet(
        nav: BCNavController,
        childcareId: Long,
        invoice: InvoiceViewData.InvoiceEntryViewData,
        onlinePaymentActive: Boolean,
        onlinePaymentAvailableOnCountry: Boolean,
        scope: CoroutineScope,
        reloadInvoices: () -> Unit
    ): ((BottomSheetState) -> Unit)? =
        when (invoice) {
            is InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData -> bottomSheet(
                backgroundColor = MaterialTheme.colorScheme.background
            ) { sheet ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = MaterialTheme.colorScheme.background),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The status here is the view status that toInvoiceData produced with
                    // toViewData, so the rows depend only on that enum and the three flags. For
                    // example, OVERDUE with online payment active and delete allowed yields eleven
                    // actions, because Enroll is dropped and the other ten entries plus Delete
                    // remain.
                    invoice.status.toActions(
                        canDeleteInvoices = canDeleteInvoices.value,
                        onlinePaymentActive = onlinePaymentActive,
                        onlinePaymentAvailableOnCountry = onlinePaymentAvailableOnCountry,
                        reloadInvoices = reloadInvoices,
                    )
                        .forEachIndexed { index, action ->
                            if (index > 0) {
                                // A 5 dp gap goes between rows but not before the first, so n
                                // actions get n−1 spacers.
                                Spacer(Modifier.height(5.dp))
                            }
                            // Each action gets the context from the current composition rather
                            // than one passed in by the caller.
                            val context = LocalContext.current
                            // remember keyed on sheet keeps one close lambda across recompositions
                            // and rebuilds it only if the sheet function changes. Calling it sends
                            // BottomSheetState.CLOSE, which lets an action dismiss the sheet.
                            val close = remember(sheet) { { sheet(BottomSheetState.CLOSE) } }
                            // How a row looks and what it does belong to the action's own View;
                            // this loop only supplies the arguments. Close and Delete were built
                            // with reloadInvoices, so they carry the caller's refresh callback.
                            action.View(
                                nav = nav,
                                context = context,
                                childcareId = childcareId,
                                invoice = invoice,
                                scope = scope,
                                hideBottomSheet = close,
                            )
                        }
                }
            }

            else -> null
        }

    /**
     * Maps a domain invoice to [InvoiceViewData.InvoiceEntryViewData].
     * Kid names are resolved via [getKid].
     */
    suspend fun Invoice.toInvoiceData(
        context: Context,
        getKid: GetChildUseCase,
        childcareId: Long,
        currency: Currency
    ): InvoiceViewData.InvoiceEntryViewData = when (this) {
        is Invoice.UpcomingInvoice -> {
            // Each kid id is looked up in turn, and ids whose lookup gives null or a null name are
            // dropped. For example, ids [1, 2, 3] where 2 is not found give "Ann, Ben".
            val kids = kidIds.mapNotNull { getKid(childcareId, it)?.name }.joinToString(", ")
            // For example, parent "Lee" with kids "Ann, Ben" gives "Lee (Ann, Ben)". When no kid
            // resolves, no parentheses are added.
            val customerName = "$parentName ${if (kids.isNotBlank()) "($kids)" else kids}"
            // Upcoming entries carry productId instead of an invoice id, and their status is fixed
            // to UPCOMING. invoiceActionsSheet returns null for this type, so these entries never
            // get an action sheet.
            InvoiceViewData.InvoiceEntryViewData.UpcomingInvoiceViewData(
                productId = productId,
                label = customerName,
                parent = parentName,
                send = sendDate?.let {
                    // The send date uses the locale's medium date style inside the invoices_sent
                    // string. A null sendDate gives an empty string rather than null.
                    context.getString(
                        R.string.invoices_sent,
                        it.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
                    )
                } ?: "",
                amount = total.toCurrencyLabel(currency = currency),
                status = InvoiceViewData.InvoiceStatusViewData.UPCOMING,
                productName = productName,
                isBillingProgram = isBillingProgram
            )
        }

        is Invoice.RegularInvoice -> {
            // Regular entries keep kid names as a list instead of joined text and use the invoice
            // number as the label. The domain status is converted twice: to a view status, which
            // drives toActions, and to a strike-through decoration.
            InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData(
                id = id,
                label = number,
                parent = parentName,
                children = kidIds
                    .mapNotNull { getKid(childcareId, it)?.name },
                dueDate = context.getString(
                    R.string.invoices_due,
                    dueDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
                ),
                decoration = status.toDecoration(),
                amount = total.toCurrencyLabel(currency = currency),
                status = status.toViewData()
            )
        }
    }


    /**
     * Maps domain [InvoiceStatus] to [InvoiceViewData.InvoiceStatusViewData].
     */
    fun InvoiceStatus.toViewData(): InvoiceViewData.InvoiceStatusViewData = when (this) {
        // The when has no else branch, so adding a constant to InvoiceStatus stops compilation
        // until it is mapped here. Most names carry over unchanged.
        InvoiceStatus.UP_COMING -> InvoiceViewData.InvoiceStatusViewData.UPCOMING
        InvoiceStatus.CARRIED_OVER -> InvoiceViewData.InvoiceStatusViewData.CARRIED_OVER
        // PARTIALLY_PAID becomes PARTIAL, which is separate from PARTIALLY_APPLIED; in toActions
        // the latter shares the OPEN list.
        InvoiceStatus.PARTIALLY_PAID -> InvoiceViewData.InvoiceStatusViewData.PARTIAL
        // A sent invoice is shown as UNPAID, which toActions groups with the other payable
        // statuses.
        InvoiceStatus.SENT -> InvoiceViewData.InvoiceStatusViewData.UNPAID
        InvoiceStatus.PAID -> InvoiceViewData.InvoiceStatusViewData.PAID
        InvoiceStatus.DRAFT -> InvoiceViewData.InvoiceStatusViewData.DRAFT
        InvoiceStatus.OVERDUE -> InvoiceViewData.InvoiceStatusViewData.OVERDUE
        InvoiceStatus.CLOSED -> InvoiceViewData.InvoiceStatusViewData.CLOSED
        // UNKNOWN becomes OTHER, for which toActions returns no actions.
        InvoiceStatus.UNKNOWN -> InvoiceViewData.InvoiceStatusViewData.OTHER
        InvoiceStatus.OPEN -> InvoiceViewData.InvoiceStatusViewData.OPEN
        InvoiceStatus.TO_SEND -> InvoiceViewData.InvoiceStatusViewData.TO_SEND
        InvoiceStatus.PROCESSING -> InvoiceViewData.InvoiceStatusViewData.PROCESSING
        InvoiceStatus.VALIDATING -> InvoiceViewData.InvoiceStatusViewData.VALIDATING
        InvoiceStatus.FAILED -> InvoiceViewData.InvoiceStatusViewData.FAILED
        InvoiceStatus.ERROR -> InvoiceViewData.InvoiceStatusViewData.ERROR
        InvoiceStatus.VOID -> InvoiceViewData.InvoiceStatusViewData.VOID
        InvoiceStatus.DELETE -> InvoiceViewData.InvoiceStatusViewData.DELETE
        InvoiceStatus.VIEWED -> InvoiceViewData.InvoiceStatusViewData.VIEWED
        InvoiceStatus.ATTEMPTED -> InvoiceViewData.InvoiceStatusViewData.ATTEMPTED
        InvoiceStatus.WAITING -> InvoiceViewData.InvoiceStatusViewData.WAITING
        InvoiceStatus.PAUSED -> InvoiceViewData.InvoiceStatusViewData.PAUSED
        InvoiceStatus.PARTIALLY_APPLIED -> InvoiceViewData.InvoiceStatusViewData.PARTIALLY_APPLIED
        InvoiceStatus.CHECKING -> InvoiceViewData.InvoiceStatusViewData.CHECKING
        InvoiceStatus.ARCHIVED -> InvoiceViewData.InvoiceStatusViewData.ARCHIVED
        InvoiceStatus.HOLD -> InvoiceViewData.InvoiceStatusViewData.HOLD
    }

    /**
     * Returns line-through decoration for carried over or closed invoices, none otherwise.
     */
    fun InvoiceStatus.toDecoration(): TextDecoration =
        when (this) {
            // Only these two statuses are struck through. ARCHIVED shares CLOSED's action list in
            // toActions but keeps no decoration.
            InvoiceStatus.CARRIED_OVER,
            InvoiceStatus.CLOSED -> TextDecoration.LineThrough

            else -> TextDecoration.None
        }

    /**
     * Available actions for each invoice status. Delete is offered only when [canDeleteInvoices] is true; enrolling in online payment only when [onlinePaymentActive] is false and [onlinePaymentAvailableOnCountry] is true.
     */
    private fun InvoiceViewData.InvoiceStatusViewData.toActions(
        canDeleteInvoices: Boolean,
        onlinePaymentActive: Boolean,
        onlinePaymentAvailableOnCountry: Boolean,
        reloadInvoices: () -> Unit,
    ): List<InvoiceAction> =
        when (this) {
            // DRAFT gives an empty list, so the sheet opens with an empty column.
            InvoiceViewData.InvoiceStatusViewData.DRAFT -> emptyList()

            // Paid invoices offer no sending, payment, credit or close; they offer Refund and Send
            // receipt instead.
            InvoiceViewData.InvoiceStatusViewData.PAID ->
                listOfNotNull(
                    EditInvoiceAction,
                    RefundAction,
                    OpenInvoiceAction,
                    SendReceiptAction,
                    if (canDeleteInvoices) DeleteInvoiceAction(reloadInvoices) else null
                )

            // List order is display order, top to bottom. TakePayment and EnrollOnlinePayment
            // exclude each other: active gives Take, inactive with country support gives Enroll,
            // and inactive without it gives neither. These statuses get no Close action.
            InvoiceViewData.InvoiceStatusViewData.OPEN,
            InvoiceViewData.InvoiceStatusViewData.PARTIALLY_APPLIED ->
                listOfNotNull(
                    EditInvoiceAction,
                    SendInvoiceAction,
                    if (onlinePaymentActive) TakePaymentAction else null,
                    if (!onlinePaymentActive && onlinePaymentAvailableOnCountry) EnrollOnlinePaymentAction else null,
                    TakeOfflinePaymentAction,
                    AddCreditAction,
                    OpenInvoiceAction,
                    if (canDeleteInvoices) DeleteInvoiceAction(reloadInvoices) else null
                )

            // Overdue adds NotifyOverdue, Refund and Close to the payable set. For example, online
            // payment inactive, country supported and delete not allowed give nine rows: Edit,
            // Notify, Send, Enroll, Offline, Credit, Refund, Open, Close.
            InvoiceViewData.InvoiceStatusViewData.OVERDUE ->
                listOfNotNull(
                    EditInvoiceAction,
                    NotifyOverdueAction,
                    SendInvoiceAction,
                    if (onlinePaymentActive) TakePaymentAction else null,
                    if (!onlinePaymentActive && onlinePaymentAvailableOnCountry) EnrollOnlinePaymentAction else null,
                    TakeOfflinePaymentAction,
                    AddCreditAction,
                    RefundAction,
                    OpenInvoiceAction,
                    CloseInvoiceAction(reloadInvoices),
                    if (canDeleteInvoices) DeleteInvoiceAction(reloadInvoices) else null
                )

            // Same list as OPEN with Close added before Delete; these statuses get no Refund or
            // NotifyOverdue.
            InvoiceViewData.InvoiceStatusViewData.UPCOMING,
            InvoiceViewData.InvoiceStatusViewData.ERROR,
            InvoiceViewData.InvoiceStatusViewData.TO_SEND,
            InvoiceViewData.InvoiceStatusViewData.FAILED,
            InvoiceViewData.InvoiceStatusViewData.UNPAID,
            InvoiceViewData.InvoiceStatusViewData.PAUSED,
            InvoiceViewData.InvoiceStatusViewData.VIEWED,
            InvoiceViewData.InvoiceStatusViewData.ATTEMPTED ->
                listOfNotNull(
                    EditInvoiceAction,
                    SendInvoiceAction,
                    if (onlinePaymentActive) TakePaymentAction else null,
                    if (!onlinePaymentActive && onlinePaymentAvailableOnCountry) EnrollOnlinePaymentAction else null,
                    TakeOfflinePaymentAction,
                    AddCreditAction,
                    OpenInvoiceAction,
                    CloseInvoiceAction(reloadInvoices),
                    if (canDeleteInvoices) DeleteInvoiceAction(reloadInvoices) else null
                )

            // Carried-over invoices get no sending, payment or credit, only editing, viewing,
            // closing and optional deletion.
            InvoiceViewData.InvoiceStatusViewData.CARRIED_OVER ->
                listOfNotNull(
                    EditInvoiceAction,
                    OpenInvoiceAction,
                    CloseInvoiceAction(reloadInvoices),
                    if (canDeleteInvoices) DeleteInvoiceAction(reloadInvoices) else null
                )

            // No Close and no Delete, whatever canDeleteInvoices is. Every entry here is non-null,
            // so listOfNotNull keeps all four.
            InvoiceViewData.InvoiceStatusViewData.PROCESSING ->
                listOfNotNull(EditInvoiceAction, SendInvoiceAction, RefundAction, OpenInvoiceAction)

            // Same as PROCESSING plus Close; Delete is still never offered for these statuses.
            InvoiceViewData.InvoiceStatusViewData.CHECKING,
            InvoiceViewData.InvoiceStatusViewData.WAITING,
            InvoiceViewData.InvoiceStatusViewData.VALIDATING ->
                listOfNotNull(
                    EditInvoiceAction,
                    SendInvoiceAction,
                    RefundAction,
                    OpenInvoiceAction,
                    CloseInvoiceAction(reloadInvoices)
                )

            // Send receipt comes first here, whereas Edit leads in most other lists.
            InvoiceViewData.InvoiceStatusViewData.CLOSED,
            InvoiceViewData.InvoiceStatusViewData.ARCHIVED ->
                listOfNotNull(
                    SendReceiptAction,
                    EditInvoiceAction,
                    OpenInvoiceAction,
                    if (canDeleteInvoices) DeleteInvoiceAction(reloadInvoices) else null
                )

            // Held invoices allow only offline payment: no online payment, no enrolment, no credit
            // and no refund.
            InvoiceViewData.InvoiceStatusViewData.HOLD ->
                listOfNotNull(
                    EditInvoiceAction,
                    SendInvoiceAction,
                    TakeOfflinePaymentAction,
                    OpenInvoiceAction,
                    CloseInvoiceAction(reloadInvoices),
                    if (canDeleteInvoices) DeleteInvoiceAction(reloadInvoices) else null
                )

            // Same rows as CLOSED and ARCHIVED, with Close added before the optional Delete.
            InvoiceViewData.InvoiceStatusViewData.DELETE,
            InvoiceViewData.InvoiceStatusViewData.VOID ->
                listOfNotNull(
                    SendReceiptAction,
                    EditInvoiceAction,
                    OpenInvoiceAction,
                    CloseInvoiceAction(reloadInvoices),
                    if (canDeleteInvoices) DeleteInvoiceAction(reloadInvoices) else null
                )

            // PARTIAL, which comes from PARTIALLY_PAID, puts Refund right after Edit. Otherwise it
            // matches the OPEN list, again without Close.
            InvoiceViewData.InvoiceStatusViewData.PARTIAL ->
                listOfNotNull(
                    EditInvoiceAction,
                    RefundAction,
                    SendInvoiceAction,
                    if (onlinePaymentActive) TakePaymentAction else null,
                    if (!onlinePaymentActive && onlinePaymentAvailableOnCountry) EnrollOnlinePaymentAction else null,
                    TakeOfflinePaymentAction,
                    AddCreditAction,
                    OpenInvoiceAction,
                    if (canDeleteInvoices) DeleteInvoiceAction(reloadInvoices) else null
                )

            // OTHER, which comes from UNKNOWN, offers nothing, just like DRAFT.
            InvoiceViewData.InvoiceStatusViewData.OTHER -> emptyList()
        }
}
