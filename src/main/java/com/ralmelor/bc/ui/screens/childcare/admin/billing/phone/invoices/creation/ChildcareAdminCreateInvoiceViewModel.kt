/*
 * Drives the screen that creates or edits a one-time-charge invoice for a childcare. load first
 * resolves the childcare's currency. For a new invoice it starts empty charge and child editors.
 * For an existing draft it fills the charge, child and schedule editors from the stored invoice.
 * Both save actions run validate, show a loading flag and pick a use case by invoice id:
 * AddOneTimeChargeUseCase for a new invoice, UpdateProductUseCase otherwise. On success they pop
 * the back stack. load must finish before saving, because currency and invoice are set only there.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.creation

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.GetChildcareUseCase
import com.ralmelor.bc.business.childcares.billing.charges.AddOneTimeChargeUseCase
import com.ralmelor.bc.business.childcares.billing.invoices.GetDraftInvoiceUseCase
import com.ralmelor.bc.business.childcares.billing.invoices.UpdateProductUseCase
import com.ralmelor.bc.business.childcares.children.GetChildUseCase
import com.ralmelor.bc.business.childcares.children.GetChildrenUseCase
import com.ralmelor.bc.business.childcares.model.Charge
import com.ralmelor.bc.business.childcares.model.ChargeType
import com.ralmelor.bc.business.childcares.model.ImmediateOneTimeChargeSchedule
import com.ralmelor.bc.business.childcares.model.InvoiceCreationStatus
import com.ralmelor.bc.business.childcares.model.NextInvoiceOneTimeChargeSchedule
import com.ralmelor.bc.repository.http.BCHttpValues
import com.ralmelor.bc.repository.http.IBCHttpValues
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.launchLoading
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.creation.schedule.EditScheduleActions
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.creation.schedule.IEditScheduleActions
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.IEditableNameData
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges.EditChargeVMActions
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges.IEditChargeActions
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.children.ChildcareAdminBillingChildSelection
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.children.EditChildrenVMActions
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.children.IEditChildrenVMActions
import com.ralmelor.bc.utils.MyContextWrapper

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.Currency
import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * Members such as charges, children, schedule and their error states are not declared here. They
 * resolve through the delegated interfaces to editChargeVM, editChildren and editSchedule, so this
 * class reads and writes the same state the delegates own.
 */
@HiltViewModel
class ChildcareAdminCreateInvoiceViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val applicationContext: Context,
    private val getChildcare: GetChildcareUseCase,
    private val getInvoice: GetDraftInvoiceUseCase,
    private val getKids: GetChildrenUseCase,
    private val getKid: GetChildUseCase,
    private val createInvoice: AddOneTimeChargeUseCase,
    private val updateProduct: UpdateProductUseCase,
    nav: ScreenChildcareAdminCreateInvoiceNav,
    private val bcHttpValues: BCHttpValues,
    private val editChargeVM: EditChargeVMActions,
    private val editChildren: EditChildrenVMActions,
    private val editSchedule: EditScheduleActions
) : ViewModel(), IChildcareAdminCreateInvoiceViewModel, IEditChargeActions by editChargeVM,
    IEditChildrenVMActions by editChildren, IBCHttpValues by bcHttpValues,
    IEditScheduleActions by editSchedule {

    private companion object {
        // Invoice id used when a new invoice is being created
        const val NEW_INVOICE_ID = -20L
    }

    /**
     * This getter runs on every access, so each string lookup in validate and each manageErrors
     * call gets a freshly wrapped application context.
     */
    private val context
        get() = MyContextWrapper.wrap(applicationContext)

    /**
     * Both ids come from the navigation arguments. An invoiceId equal to NEW_INVOICE_ID puts load,
     * saveAsDraft and saveAndActivate into creation mode.
     */
    private val childcareId: Long = nav.extractChildCareId(savedStateHandle)
    private val invoiceId: Long = nav.extractInvoiceId(savedStateHandle)
    /**
     * This is assigned only in load, after the childcare resolves. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var currency: Currency

    /**
     * This stays null until load completes. It remains null if the childcare or draft lookup
     * returns null.
     */
    override val invoice = mutableStateOf<InvoiceData?>(null)

    /**
     * This is set to true only when the loaded invoice's state is "ACTIVE".
     */
    override val activeOTCEdition = mutableStateOf(false)
    /**
     * saveAndActivate and saveAsDraft each use their own flag, so only the pressed action shows
     * progress.
     */
    override val saving = mutableStateOf(false)
    override val savingDraft = mutableStateOf(false)

    override fun load() {
        viewModelScope.launch {
            // If the childcare is not found, load stops here. The editors stay uninitialized and
            // invoice stays null.
            currency = getChildcare(childcareId)?.currency ?: return@launch
            if (invoiceId == NEW_INVOICE_ID) {
                editChargeVM.init(childcareId, currency)
                // Only children with at least one financially responsible parent are offered, and
                // none are preselected. The schedule editor is not set up here; validateChildren
                // sets it up once a selection is accepted.
                editChildren.init(getKids(childcareId).filter { it.parents.any { it.financiallyResponsible } }, emptyList())
                invoice.value = InvoiceData(NEW_INVOICE_ID, TextFieldValueHolder())
            } else {

                // If the draft lookup returns null, load stops before anything is shown.
                val existingInvoice = getInvoice(childcareId, invoiceId) ?: return@launch

                invoice.value = InvoiceData(existingInvoice.id, TextFieldValueHolder(existingInvoice.name))

                // Every charge is shown in the childcare's currency, taken from the currency field
                // rather than from the charge.
                editChargeVM.init(childcareId, currency, chargesOfInvoice = existingInvoice.charges.map { charge ->
                    EditChargeVMActions.ChildcareBillingEditChargeData(
                        id = charge.id,
                        name = charge.name,
                        description = charge.description,
                        note = charge.note,
                        quantity = charge.quantity,
                        amount = charge.amount,
                        currency = currency,
                        childName = charge.childName
                    )
                })
                // Preselected children are resolved one by one, and ids for which getKid returns
                // null are dropped. An "ACTIVE" invoice makes the child selection read-only.
                editChildren.init(getKids(childcareId).filter { it.parents.any { it.financiallyResponsible } }, existingInvoice.kidIds.mapNotNull { id -> getKid(childcareId, id) }, editable = !(existingInvoice.state == "ACTIVE"))
                // For a NextInvoiceOneTimeChargeSchedule this passes true, false, null, null. For
                // an ImmediateOneTimeChargeSchedule it passes false, true, its paymentDue, and the
                // negation of notifyParents; for example, notifyParents = true gives false.
                editSchedule.init(childcareId, children.value.filter { it.selected.value }.map { it.id }, existingInvoice.schedule is NextInvoiceOneTimeChargeSchedule, existingInvoice.schedule is ImmediateOneTimeChargeSchedule, (existingInvoice.schedule as? ImmediateOneTimeChargeSchedule)?.paymentDue, when (val schedule = existingInvoice.schedule) {
                    is NextInvoiceOneTimeChargeSchedule -> null
                    is ImmediateOneTimeChargeSchedule -> !schedule.notifyParents
                }, editable = !(existingInvoice.state == "ACTIVE"))
                // The same "ACTIVE" check as the editable flags above also drives the
                // activeOTCEdition flag.
                activeOTCEdition.value = existingInvoice.state == "ACTIVE"
            }
        }
    }

    /**
     * The result comes straight from editChildren. Only on success is the schedule re-initialised
     * with the selected ids, and that happens in a coroutine, so the caller gets the Boolean
     * before the schedule refresh finishes.
     */
    override fun validateChildren(children: List<ChildcareAdminBillingChildSelection>): Boolean {
        return editChildren.validateChildren(children).apply {
            if (this) {
                // Refresh the schedule for the newly selected children
                viewModelScope.launch {
                    editSchedule.init(childcareId, children.filter { it.selected.value }.map { it.id })
                }

            }
        }
    }

    override fun saveAsDraft(nav: BCNavController) {
        if (invoiceId == NEW_INVOICE_ID) {
            createInvoice(nav, InvoiceCreationStatus.DRAFT, savingDraft)
        } else {
            updateInvoice(nav, InvoiceCreationStatus.DRAFT, savingDraft)
        }
    }

    override fun saveAndActivate(nav: BCNavController) {
        if (invoiceId == NEW_INVOICE_ID) {
            createInvoice(nav, InvoiceCreationStatus.ACTIVE, saving)
        } else {
            updateInvoice(nav, InvoiceCreationStatus.ACTIVE, saving)
        }
    }

    /**
     * Every charge gets a new random UUID, so the ids loaded into the charge editor are not sent
     * back. The name comes from the invoice's text field, which requires load to have set invoice.
     */
    private fun updateInvoice(nav: BCNavController, status: InvoiceCreationStatus, loader: MutableState<Boolean>) {
        if (validate()) {
            launchLoading(loader) {
                val res = updateProduct(status,
                    childcareId, invoiceId,
                    children.value.filter { it.selected.value }.map { it.id },
                    invoice.value!!.name.textOrBlank(),
                    schedule.value!!.let {
                        // With immediately true, and paymentDue and sendInvoice both null, this
                        // yields ImmediateOneTimeChargeSchedule(0, true). With immediately false,
                        // the stored values are ignored.
                        if (it.immediately) ImmediateOneTimeChargeSchedule(it.paymentDue ?: 0, it.sendInvoice ?: true) else NextInvoiceOneTimeChargeSchedule
                    },
                    charges = charges.value.map {
                        Charge(UUID.randomUUID().toString(), it.name, it.description, it.note, it.quantity, it.amount, type = ChargeType.CHARGE)
                    })
                // The screen closes only when manageErrors returns true; otherwise the user stays
                // on the form.
                if (res.manageErrors(context = context)) {
                    nav.popBackStack()
                }
            }
        }
    }

    /**
     * The typed invoice name is not used here. A draft is named by joining the selected children's
     * names, so "A" and "B" give "A, B", while an activation passes an empty string.
     */
    private fun createInvoice(nav: BCNavController, status: InvoiceCreationStatus, loader: MutableState<Boolean>) {
        if (validate()) {
            launchLoading(loader) {
                val res = createInvoice(
                    childcareId,
                    children.value.filter { it.selected.value }.map { it.id },
                    if (status == InvoiceCreationStatus.DRAFT) children.value.filter { it.selected.value }.joinToString(", ") { it.name } else "",
                    schedule.value!!.let {
                        if (it.immediately) ImmediateOneTimeChargeSchedule(it.paymentDue ?: 0, it.sendInvoice ?: true) else NextInvoiceOneTimeChargeSchedule
                    },
                    charges = charges.value.map {
                        Charge(UUID.randomUUID().toString(), it.name, it.description, it.note, it.quantity, it.amount, type = ChargeType.CHARGE)
                    },
                    status
                )
                if (res.manageErrors(context = context)) {
                    nav.popBackStack()
                }
            }
        }
    }

    /**
     * All three checks run without short-circuiting, so every missing section gets its error
     * message in a single pass. Errors set earlier are not cleared here.
     */
    private fun validate(): Boolean {
        var invalid = false
        if (charges.value.isEmpty()) {
            chargesError.value = context.getString(R.string.invoice_create_charge_mandatory)
            invalid = true
        }

        // This rejects both an empty list and a list in which no child is selected.
        if (children.value.isEmpty() || children.value.count { it.selected.value } == 0) {
            childrenError.value = context.getString(R.string.invoice_create_child_mandatory)
            invalid = true
        }

        if (schedule.value == null) {
            scheduleError.value = context.getString(R.string.invoice_create_schedule_mandatory)
            invalid = true
        }

        return !invalid
    }

    /**
     * This holds the invoice id and its editable name field. clearErrors forwards to the name
     * holder.
     */
    data class InvoiceData(val id: Long, override val name: TextFieldValueHolder) : IEditableNameData {
        fun clearErrors() {
            name.clearErrors()
        }
    }
}
