/*
 * Supplies fixed state and empty actions for the invoice list screen's view model interface, so
 * the screen can be rendered in a preview without loading anything. Every action method here has
 * an empty body, so nothing a preview user taps changes any of the state below. Subclasses fill in
 * the parts that differ between previews: the childcare list, the invoice entries and the
 * information banner.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.list

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.APreviewChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuScreen
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel
import java.util.Currency
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Left abstract because childcares, invoices and childcareInformation are not defined here; each
 * anonymous subclass in the preview provider supplies those three.
 */
abstract class PreviewChildcareAdminInvoicesViewModel :
    APreviewChildcareAdminLayoutViewModel(), IChildcareAdminInvoicesViewModel {
    override val childcareId: Long = 1L
    /**
     * The flags for online payment, country availability and enrollment authorization are all
     * true, with the currency fixed to USD.
     */
    override val selectedChildcare: ChildcareAdminInvoicesViewModel.Childcare =
        ChildcareAdminInvoicesViewModel.Childcare(
            id = 1L, name = "My Childcare", selected = mutableStateOf(true),
            currency = Currency.getInstance("USD"),
            onlinePaymentActive = true, onlinePaymentAvailableOnCountry = true, onlineEnrollmentAuthorized = true
        )

    override val searchField: TextFieldValueHolder = TextFieldValueHolder()

    /**
     * Starts on ALL and stays there, because changeInvoiceTab does nothing.
     */
    override val selectedInvoiceTab: State<ChildcareAdminInvoiceSelectedTab> =
        mutableStateOf(ChildcareAdminInvoiceSelectedTab.ALL)

    override val screen: ChildcareAdminMenuScreen = ChildcareAdminMenuScreen.PARENT_BILLING_INVOICES
    override val noData: State<Boolean> = mutableStateOf(false)
    override val canDeleteInvoices: State<Boolean> = mutableStateOf(false)
    override val loadingMore: State<Boolean> = mutableStateOf(false)
    /**
     * No dispatcher is given, so coroutines launched here run on Dispatchers.Default. With a plain
     * Job, a failing child cancels the whole scope.
     */
    override val scope: CoroutineScope = CoroutineScope(Job())
    override fun changeInvoiceTab(tab: ChildcareAdminInvoiceSelectedTab) {
    }

    override fun delete(invoiceId: Long) {
    }

    override fun loadMore() {
    }

    override fun notifyOverdue(invoiceId: Long) {
    }

    override fun reloadTab() {
    }

    override fun search() {
    }

    override fun selectChildcare(childcare: IChildcareDropdownViewModel.ViewChildcare) {
    }

    override fun send(invoiceId: Long) {
    }

    override fun sendReceipt(invoiceId: Long) {
    }

}
