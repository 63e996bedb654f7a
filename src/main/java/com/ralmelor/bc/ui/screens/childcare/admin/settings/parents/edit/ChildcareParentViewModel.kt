/*
 * Loads and holds the state for a screen about one parent of a childcare, along with that parent's
 * invoices fetched page by page. loadParent runs first: it reads the childcare's currency, the
 * online payment flags, the parent and the user's privileges, and only then loads the first
 * invoice page. Invoices are converted using the currency captured by loadParent, so pages fetched
 * before it finishes use the USD default. All work runs in viewModelScope and writes to Compose
 * state objects that the screen observes.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.edit

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.business.childcares.GetChildcareUseCase
import com.ralmelor.bc.business.childcares.children.GetChildUseCase
import com.ralmelor.bc.business.childcares.model.Parent
import com.ralmelor.bc.business.childcares.parents.GetParentInvoicesUseCase
import com.ralmelor.bc.business.childcares.parents.GetParentUseCase
import com.ralmelor.bc.business.childcares.settings.GetChildcareSettingsUseCase
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase
import com.ralmelor.bc.business.user.model.Privilege
import com.ralmelor.bc.repository.http.BCHttpValues
import com.ralmelor.bc.repository.http.IBCHttpValues
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData
import com.ralmelor.bc.utils.MyContextWrapper
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Currency
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class ChildcareParentViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val applicationContext: Context,
    private val bcHttpValues: BCHttpValues,
    private val getChildcare: GetChildcareUseCase,
    private val getParent: GetParentUseCase,
    private val getInvoices: GetParentInvoicesUseCase,
    private val getKid: GetChildUseCase,
    private val getSettings: GetChildcareSettingsUseCase,
    private val getPrivileges: GetUserPrivilegesUseCase,
    nav: ScreenChildcareParentEditNav
) : ViewModel(),
    IChildcareParentViewModel,
    IBCHttpValues by bcHttpValues {

    /**
     * Re-wrapped on every read, so each invoice conversion gets a freshly wrapped application
     * context.
     */
    private val context: Context
        get() = MyContextWrapper.wrap(applicationContext)

    /**
     * Both ids are read once from the navigation arguments and stay fixed for the view model's
     * lifetime.
     */
    override val childcareId: Long = nav.extractchildCareId(savedStateHandle)
    override val parentId: Long = nav.extractParentId(savedStateHandle)
    override val parent: MutableState<ChildcareParentViewParent?> = mutableStateOf(null)
    override val invoices: MutableState<List<InvoiceViewData.InvoiceEntryViewData>> = mutableStateOf(emptyList())
    override val canDeleteInvoices: MutableState<Boolean> = mutableStateOf(false)
    override val onlinePaymentActive: MutableState<Boolean> = mutableStateOf(false)
    override val onlinePaymentAvailableOnCountry: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Stays USD if the childcare lookup returns null.
     */
    private var currency: Currency = Currency.getInstance("USD")
    override val scope: CoroutineScope = viewModelScope

    override fun loadParent() {
        viewModelScope.launch {
            // A null childcare leaves the currency unchanged.
            getChildcare(childcareId)?.let {
                currency = it.currency
            }

            // Null settings leave both payment flags false.
            getSettings(childcareId)?.let {
                onlinePaymentActive.value = it.canUseOnlinePayments
                onlinePaymentAvailableOnCountry.value = it.onlinePaymentEnrollmentSettings.activeForCountry
            }

            // A null result clears the parent back to null.
            parent.value = getParent(childcareId, parentId)?.toView()

            getPrivileges(childcareId).let {
                canDeleteInvoices.value = it.has(Privilege.DELETE_INVOICES)

                // Without billing access the invoice list is never loaded and stays empty.
                if (it.has(Privilege.ACCESS_PARENT_BILLING)) {
                    loadInvoices(0)
                }
            }
        }
    }

    override fun loadMoreInvoices() {
        viewModelScope.launch {
            // The number of invoices already shown is the offset, so with 20 loaded the next
            // request uses skip 20.
            loadInvoices(skip = invoices.value.size)
        }
    }

    override fun reloadInvoices() {
        viewModelScope.launch {
            loadInvoices(skip = 0)
        }
    }

    // With skip > 0 the fetched page is appended to the current list, otherwise it replaces it.
    private suspend fun loadInvoices(skip: Int) {
        val newResults = getInvoices(
            childcareId = childcareId,
            parentId = parentId,
            skip = skip,
        ).map {
            // Each entry is converted with the childcare's currency and the child lookup, which
            // supply display data.
            it.toInvoiceData(context, getKid, childcareId, currency)
        }
        // Reloading with skip 0 drops every earlier page.
        invoices.value = (if (skip > 0) invoices.value else emptyList()) + newResults
    }

    /**
     * Children are reduced to their names, and a null picture string gives a null photo.
     */
    private fun Parent.toView() = ChildcareParentViewParent(
        id = id,
        name = name,
        email = email,
        phone = phone,
        kids = children.map { it.name },
        pinCode = pinCode,
        photo = pictureUri?.let { Uri.parse(it) },
    )
}
