package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.open

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.repository.http.IBCHttpValues
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The invoice's page on the server, reached through the same authenticated redirect as the card
 * payment page.
 */
@HiltViewModel
class ChildcareAdminOpenInvoicesViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    nav: ScreenChildcareAdminOpenInvoicesNav,
    httpValues: IBCHttpValues,
) : ViewModel(), IChildcareAdminOpenInvoicesViewModel, IBCHttpValues by httpValues {
    private val invoiceId = nav.extractInvoiceId(savedStateHandle)

    override val url: String = BCPreferences.getAppServerUrl() + "web-auth-redirect?path=/invoices/$invoiceId%3Fapp%3Dtrue"
}
