/*
 * Backs the admin invoice list screen by holding, as Compose state, the childcare dropdown, the
 * current tab, the visible invoice rows and the paging, search and permission flags. loadAsync
 * builds the childcare list once, reads the delete privilege, then loads the first page for the
 * current tab. Tab changes, deletes and reloads restart from skip 0, while loadMore appends using
 * the current row count as the offset. The draft tab uses its own drafts use case; the other tabs
 * map to a SearchInvoiceKind for getInvoices. A non-blank search field sends paging through one
 * debounced search job that each new search cancels first.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.list

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.GetChildcaresUseCase
import com.ralmelor.bc.business.childcares.billing.invoices.DeleteInvoiceUseCase
import com.ralmelor.bc.business.childcares.billing.invoices.GetDraftOneTimeChargeProductsUseCase
import com.ralmelor.bc.business.childcares.billing.invoices.GetInvoicesUseCase
import com.ralmelor.bc.business.childcares.billing.invoices.NotifyInvoiceOverdueUseCase
import com.ralmelor.bc.business.childcares.billing.invoices.SearchInvoicesUseCase
import com.ralmelor.bc.business.childcares.billing.invoices.SendInvoiceUseCase
import com.ralmelor.bc.business.childcares.billing.invoices.SendReceiptUseCase
import com.ralmelor.bc.business.childcares.children.GetChildUseCase
import com.ralmelor.bc.business.childcares.model.ImmediateOneTimeChargeSchedule
import com.ralmelor.bc.business.childcares.model.NextInvoiceOneTimeChargeSchedule
import com.ralmelor.bc.business.childcares.model.SearchInvoiceKind
import com.ralmelor.bc.business.childcares.settings.GetChildcareSettingsUseCase
import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase
import com.ralmelor.bc.business.user.GetUserUseCase
import com.ralmelor.bc.business.user.model.Privilege
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.toCurrencyLabel
import com.ralmelor.bc.ui.screens.childcare.admin.AChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuScreen
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareInformation
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareInformationAction
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareInformationLevel
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Currency
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * The childcare id handed to the base class comes from the navigation arguments in
 * savedStateHandle, not from the dropdown.
 */
@HiltViewModel
class ChildcareAdminInvoicesViewModel @Inject constructor(
    @ApplicationContext applicationContext: Context,
    private val savedStateHandle: SavedStateHandle,
    private val nav: ScreenChildcareAdminInvoicesNav,
    private val getChildcares: GetChildcaresUseCase,
    private val getInvoices: GetInvoicesUseCase,
    internal val searchInvoices: SearchInvoicesUseCase,
    private val getDrafts: GetDraftOneTimeChargeProductsUseCase,
    internal val getKid: GetChildUseCase,
    private val deleteInvoice: DeleteInvoiceUseCase,
    private val notifyInvoiceOverdue: NotifyInvoiceOverdueUseCase,
    private val sendInvoice: SendInvoiceUseCase,
    private val getSettings: GetChildcareSettingsUseCase,
    private val sendInvoiceReceipt: SendReceiptUseCase,
    private val getUser: GetUserUseCase,
    userPrivileges: GetUserPrivilegesUseCase,
    signInKioskConfiguration: SIKGetSignInKioskUseCase,
) : AChildcareAdminLayoutViewModel(applicationContext,
    ChildcareAdminMenuScreen.PARENT_BILLING_INVOICES, nav.extractChildCareId(savedStateHandle), userPrivileges, signInKioskConfiguration),
    IChildcareAdminInvoicesViewModel {
    /**
     * Dropdown entry that also carries the currency and online-payment flags read from settings in
     * loadChildcares; selected is mutable state so the selection can be toggled in place without
     * rebuilding the list.
     */
    data class Childcare(
        override val id: Long,
        override val name: String,
        override val selected: MutableState<Boolean>,
        val currency: Currency,
        val onlinePaymentActive: Boolean,
        val onlinePaymentAvailableOnCountry: Boolean,
        val onlineEnrollmentAuthorized: Boolean,
    ) : IChildcareDropdownViewModel.ViewChildcare(
    id, name, selected)

    override val childcares: MutableState<List<Childcare>> = mutableStateOf(listOf())
    override val invoices = mutableStateOf(listOf<InvoiceViewData.InvoiceEntryViewData>())
    override val noData = mutableStateOf(false)
    /**
     * Falls back to the navigation argument when no entry is selected, which is the case while
     * loadChildcares runs on an empty list; that fallback is how the initial selection is matched.
     */
    override val childcareId: Long get() {
        val selectedChildcare = childcares.value.find { it.selected.value }
        return selectedChildcare?.id ?: nav.extractChildCareId(savedStateHandle)
    }
    /**
     * Throws NoSuchElementException when no entry is selected, for example before loadChildcares
     * has filled the list.
     */
    override val selectedChildcare: Childcare get() {
        return childcares.value.first { it.selected.value }
    }
    override val childcareInformation = mutableStateOf<ChildcareInformation?>(null)

    override val selectedInvoiceTab = mutableStateOf(ChildcareAdminInvoiceSelectedTab.ALL)
    override val searchField = TextFieldValueHolder()
    /**
     * Latest debounced search, kept so the next search or a tab change can cancel it before it
     * writes rows.
     */
    private var searchJob: Deferred<Unit>? = null

    override suspend fun loadAsync() {
        // Only the first load builds the list, so later loads keep the user's current selection.
        if (childcares.value.isEmpty()) loadChildcares()
        // Privileges that are not yet known count as no delete permission.
        canDeleteInvoices.value = privileges.value?.has(Privilege.DELETE_INVOICES) ?: false
        startLoadInvoices()
    }

    override fun selectChildcare(childcare: IChildcareDropdownViewModel.ViewChildcare) {
        // Exactly the entry with the matching id becomes selected; an id missing from the list
        // leaves none selected, and the loaders then return without fetching.
        childcares.value.forEach { it.selected.value = childcare.id == it.id }
        selectedInvoiceTab.value = ChildcareAdminInvoiceSelectedTab.ALL
        load()
    }

    override val scope: CoroutineScope = viewModelScope
    private suspend fun loadChildcares() {
        // The privilege array is spread into the use case's varargs.
        val _childcares = getChildcares(*arrayOf(Privilege.ACCESS_PARENT_BILLING))
        // Entries are sorted by name, and settings are fetched one childcare at a time; missing
        // settings make all three online-payment flags false.
        childcares.value = _childcares.sortedBy { it.name }.map {
            val settings = getSettings(it.id)
            val onlinePaymentEnrollmentSettings = settings?.onlinePaymentEnrollmentSettings
            // childcareId still reads the old, empty list here, so this compares against the
            // navigation argument.
            Childcare(id = it.id, name = it.name, selected = mutableStateOf(it.id == childcareId), it.currency,
                onlinePaymentActive = settings?.canUseOnlinePayments ?: false,
                onlinePaymentAvailableOnCountry = onlinePaymentEnrollmentSettings?.activeForCountry ?: false,
                onlineEnrollmentAuthorized = onlinePaymentEnrollmentSettings?.authorized ?: false)
        }
    }

    /**
     * Always restarts from the first page of the current tab.
     */
    private suspend fun startLoadInvoices() {
        when (selectedInvoiceTab.value) {
            ChildcareAdminInvoiceSelectedTab.ALL -> loadInvoices(skip = 0, kind = SearchInvoiceKind.ALL)
            ChildcareAdminInvoiceSelectedTab.UPCOMING -> loadInvoices(skip = 0, kind = SearchInvoiceKind.UPCOMING)
            ChildcareAdminInvoiceSelectedTab.DRAFT -> loadDrafts(skip = 0)
            ChildcareAdminInvoiceSelectedTab.OVERDUE -> loadInvoices(skip = 0, kind = SearchInvoiceKind.OVERDUE)
        }
    }

    override fun changeInvoiceTab(tab: ChildcareAdminInvoiceSelectedTab) {
        loadTab(tab, force = false)
    }

    override fun reloadTab() {
        loadTab(selectedInvoiceTab.value, force = true)
    }

    private fun loadTab(tab: ChildcareAdminInvoiceSelectedTab, force: Boolean) {
        // A non-forced call with the already selected tab does nothing, so tapping the current tab
        // does not refetch; reloadTab passes force to refetch anyway.
        if (force || tab != selectedInvoiceTab.value) {
            noData.value = false
            searchField.clear()
            // Cancelling here stops a search still waiting in its delay from filling the new tab
            // with stale rows.
            searchJob?.cancel()
            loadingMore.value = false
            selectedInvoiceTab.value = tab
            invoices.value = listOf()
            // A null kind means the draft tab, which has no SearchInvoiceKind.
            toSearchKind(tab).also {
                scope.launch {
                    if (it != null) loadInvoices(skip = 0, kind = it)
                    else loadDrafts(skip = 0)
                }
            }
        }
    }

    override fun delete(invoiceId: Long) {
        scope.launch {
            // The list is reloaded from skip 0 only when manageErrors returns true, so the deleted
            // row disappears and paging restarts.
            if (deleteInvoice(childcareId, invoiceId).manageErrors(arrayOf(), context)) {
                toSearchKind(selectedInvoiceTab.value).also {
                    if (it == null) loadDrafts(skip = 0)
                    else loadInvoices(skip = 0, kind = it)
                }
            }
        }
    }

    /**
     * These send actions do not refresh the list; their results only go through manageErrors.
     */
    override fun notifyOverdue(invoiceId: Long) {
        scope.launch {
            notifyInvoiceOverdue(childcareId, invoiceId).manageErrors(arrayOf(), context)
        }
    }

    override fun send(invoiceId: Long) {
        scope.launch {
            sendInvoice(childcareId, invoiceId).manageErrors(arrayOf(), context)
        }
    }

    override fun sendReceipt(invoiceId: Long) {
        scope.launch {
            sendInvoiceReceipt(childcareId, invoiceId).manageErrors(arrayOf(), context)
        }
    }

    private suspend fun loadDrafts(skip: Int) {
        // Returns silently when no childcare is selected.
        val childcare = childcares.value.find { it.selected.value } ?: return
        val drafts = getDrafts(childcare.id, skip)
        // A positive skip appends to the current rows; skip 0 replaces them. Unlike loadInvoices,
        // this does not update noData.
        invoices.value = (if (skip > 0) invoices.value else listOf()) + drafts.map {
            // One getKid call per kid id; ids that resolve to null are dropped from the names.
            val kidsName = it.kidIds.mapNotNull { getKid(childcare.id, it)?.name }
            InvoiceViewData.InvoiceEntryViewData.DraftInvoiceViewData(
                id = it.id,
                label = it.name,
                children = kidsName,
                amount = it.amount?.toCurrencyLabel(childcare.currency) ?: "",
                schedule = when (it.schedule) {
                    is NextInvoiceOneTimeChargeSchedule -> context.getString(R.string.invoices_next_invoice)
                    is ImmediateOneTimeChargeSchedule -> context.getString(R.string.invoices_immediately)
                },
            )
        }
    }

    override val loadingMore = mutableStateOf(false)
    override val canDeleteInvoices = mutableStateOf(false)

    /**
     * The offset is the number of rows already shown; with 25 rows, the next page is requested
     * with skip 25.
     */
    override fun loadMore() {
        loadingMore.value = true
        toSearchKind(selectedInvoiceTab.value).also {
            if (it != null) {
                if (searchField.isBlank())
                    scope.launch {
                        loadInvoices(invoices.value.size, it)
                        loadingMore.value = false
                    }
                else searchInvoices(invoices.value.size)
            } else scope.launch {
                loadDrafts(invoices.value.size)
                loadingMore.value = false
            }
        }
    }

    private fun toSearchKind(tab: ChildcareAdminInvoiceSelectedTab): SearchInvoiceKind? =
        when (tab) {
            ChildcareAdminInvoiceSelectedTab.ALL -> SearchInvoiceKind.ALL
            ChildcareAdminInvoiceSelectedTab.UPCOMING -> SearchInvoiceKind.UPCOMING
            ChildcareAdminInvoiceSelectedTab.DRAFT -> null
            ChildcareAdminInvoiceSelectedTab.OVERDUE -> SearchInvoiceKind.OVERDUE
        }

    /**
     * A blank query is ignored. A search switches the tab state to ALL without going through
     * loadTab, so the current rows stay until results arrive.
     */
    override fun search() {
        if (!searchField.isBlank()) {
            selectedInvoiceTab.value = ChildcareAdminInvoiceSelectedTab.ALL
            searchInvoices(skip = 0)
        }
    }

    private fun searchInvoices(skip: Int) {
        if (!searchField.isBlank()) {
            val childcare = childcares.value.find { it.selected.value }
            if (childcare != null) {
                scope.launch {
                    // cancelAndJoin waits until the previous search has fully stopped, so only one
                    // search at a time can write to invoices.
                    searchJob?.cancelAndJoin()
                    searchJob = async {
                        // debounce while the user is typing
                        delay(500)
                        val searchResult =
                            searchInvoices(childcare.id, searchField.textOrBlank(), skip = skip)
                        invoices.value = (if (skip > 0) invoices.value else listOf()) +
                                searchResult.map {
                                    it.toInvoiceData(context, getKid, childcare.id, childcare.currency)
                                }
                        // After an appended page this is true only if the whole list is empty.
                        noData.value = invoices.value.isEmpty()
                        loadingMore.value = false
                    }
                }
            }
        }
    }

    private suspend fun loadInvoices(skip: Int, kind: SearchInvoiceKind) {
        val childcare = childcares.value.find { it.selected.value } ?: return
        // The banner appears only when online payment is not active but is available in the
        // childcare's country. The action is ASK when enrollment is not authorized, ENROLL for a
        // known user with no trial end date, and the trial-account action otherwise, including
        // when getUser returns null. The banner is recomputed on every page, including loadMore.
        childcareInformation.value = if (!childcare.onlinePaymentActive && childcare.onlinePaymentAvailableOnCountry) {
            val user = getUser()
            ChildcareInformation(
                message = context.getString(R.string.childcare_admin_information_enroll_online_payment),
                level = ChildcareInformationLevel.INFORMATION,
                action = when {
                    !childcare.onlineEnrollmentAuthorized -> ChildcareInformationAction.ASK_ONLINE_PAYMENT_ENROLLMENT
                    user != null && user.trialEndDate == null -> ChildcareInformationAction.ENROLL_ONLINE_PAYMENT
                    else -> ChildcareInformationAction.ENROLL_ONLINE_PAYMENT_TRIAL_ACCOUNT
                }
            )
        } else null
        // Fetches the requested page; rows are merged below by the same append-or-replace rule
        // used for drafts.
        val invoiceList = getInvoices(childcare.id, kind, skip = skip)
        invoices.value = (if (skip > 0) invoices.value else listOf()) +
                invoiceList.map {
                    it.toInvoiceData(context, getKid, childcare.id, childcare.currency)
                }
        noData.value = invoices.value.isEmpty()
    }
}
