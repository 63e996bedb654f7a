/*
 * Builds the family billing list for the childcare admin screen. It first loads the childcares the
 * user may bill for, along with each one's online-payment settings. It then loads the parents of
 * the selected childcare who have active or not-started children and maps them into display rows.
 * The full parent list is kept in allParents, so search filters in memory and restores the list
 * when the query is blank. Childcares must be loaded before parents, because building parent rows
 * reads selectedChildcare.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.list

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import com.ralmelor.bc.business.childcares.GetChildcaresUseCase
import com.ralmelor.bc.business.childcares.model.ChildStatus
import com.ralmelor.bc.business.childcares.parents.GetParentsUseCase
import com.ralmelor.bc.business.childcares.settings.GetChildcareSettingsUseCase
import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase
import com.ralmelor.bc.business.user.model.Privilege
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.format
import com.ralmelor.bc.ui.screens.childcare.admin.AChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuScreen
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Currency
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class ChildcareAdminBillingFamiliesViewModel @Inject constructor(
    @ApplicationContext applicationContext: Context,
    private val savedStateHandle: SavedStateHandle,
    private val nav: ScreenChildcareAdminBillingFamiliesNav,
    private val getChildcares: GetChildcaresUseCase,
    private val getParents: GetParentsUseCase,
    private val getSettings: GetChildcareSettingsUseCase,
    userPrivileges: GetUserPrivilegesUseCase,
    signInKioskConfiguration: SIKGetSignInKioskUseCase,
) : AChildcareAdminLayoutViewModel(
    applicationContext = applicationContext,
    screen = ChildcareAdminMenuScreen.PARENT_BILLING_FAMILIES,
    childcareId = nav.extractChildCareId(savedStateHandle),
    userPrivileges = userPrivileges,
    signInKioskConfiguration = signInKioskConfiguration,
), IChildcareAdminBillingFamiliesViewModel {

    override val searchField = TextFieldValueHolder()
    override val childcares = mutableStateOf<List<Childcare>>(listOf())
    override val parents = mutableStateOf<List<Parent>>(listOf())
    private val allParents = mutableStateOf<List<Parent>>(listOf())

    /**
     * Throws if no childcare has its flag set, for example when the navigation id is not among the
     * fetched childcares.
     */
    override val selectedChildcare get() = childcares.value.first { it.selected.value }

    // Falls back to the childcare id passed through navigation when nothing is selected yet
    override val childcareId get() = childcares.value.firstOrNull { it.selected.value }?.id ?: nav.extractChildCareId(savedStateHandle)

    override suspend fun loadAsync() {
        // Childcares are fetched only on the first load. Later calls, such as after a selection,
        // keep the existing list and flags and reload only the parents.
        if (childcares.value.isEmpty()) loadChildcares()
        loadParents()
    }

    override fun selectChildcare(childcare: IChildcareDropdownViewModel.ViewChildcare) {
        // Sets exactly one flag when the id is in the list. An unknown id clears every flag, which
        // makes selectedChildcare throw on the next parent load.
        childcares.value.forEach {
            it.selected.value = childcare.id == it.id
        }
        load()
    }

    private suspend fun loadParents() {
        parents.value =
            getParents(
                childcareId = childcareId,
                childrenStatus = listOf(ChildStatus.ACTIVE, ChildStatus.NOT_STARTED),
            )
                .sortedBy { it.name }
                .map {
                    // Sorting newest first and taking the head shows the latest invoice date. With
                    // two invoices the later one is shown, and with none the field stays null.
                    val nextBilling = it.nextInvoices.sortedByDescending { invoice -> invoice.date }.firstOrNull()
                    Parent(
                        id = it.id,
                        name = it.name,
                        email = it.email,
                        children = it.children.map { child -> child.name },
                        nextInvoice = nextBilling?.date?.format(),
                        // Auto-pay status only matters when online payment is active for the selected childcare
                        hasAutoPay = if (selectedChildcare.onlinePaymentActive) it.hasAutoPay else null,
                    )
                }

        // Snapshot used by search. Any search text already entered is not reapplied here, so the
        // rows show unfiltered until search() runs again.
        allParents.value = parents.value
    }

    private suspend fun loadChildcares() {
        childcares.value =
            getChildcares(Privilege.ACCESS_PARENT_BILLING)
                .sortedBy { it.name }
                .map {
                    // Settings are fetched one childcare at a time inside the map. Missing
                    // settings count as online payment off through the == true checks.
                    val setting = getSettings(it.id)
                    Childcare(
                        id = it.id,
                        name = it.name,
                        selected = mutableStateOf(childcareId == it.id),
                        currency = it.currency,
                        onlinePaymentActive = setting?.canUseOnlinePayments == true,
                        onlinePaymentAvailableForCountry = setting?.onlinePaymentEnrollmentSettings?.activeForCountry == true,
                    )
                }
    }

    override fun search() {
        if (!searchField.isBlank()) {
            val searchText = searchField.textOrBlank().lowercase()
            parents.value =
                allParents.value
                    .filter {
                        // Case-insensitive substring match on email, any child name, or the parent
                        // name. A query of "SMI" matches a name containing "smith", and a null
                        // email never matches.
                        it.email?.lowercase()?.contains(searchText) == true ||
                            it.children.any { child -> child.lowercase().contains(searchText) } ||
                            it.name.lowercase().contains(searchText)
                    }
        } else {
            parents.value = allParents.value
        }
    }

    /**
     * Dropdown entry that passes id, name and selection state to ViewChildcare and adds the
     * billing-specific currency and payment flags.
     */
    data class Childcare(
        override val id: Long,
        override val name: String,
        override val selected: MutableState<Boolean>,
        val currency: Currency,
        val onlinePaymentActive: Boolean,
        val onlinePaymentAvailableForCountry: Boolean,
    ) : IChildcareDropdownViewModel.ViewChildcare(id, name, selected)

    /**
     * Display row for one family. nextInvoice is an already formatted date, and hasAutoPay is null
     * when online payment is off for the childcare.
     */
    data class Parent(
        val id: Long,
        val name: String,
        val email: String?,
        val children: List<String>,
        val nextInvoice: String?,
        val hasAutoPay: Boolean?,
    )
}
