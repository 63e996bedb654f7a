/*
 * Defines the contract that the payment screen reads, so the screen can run against either the
 * real view model or a preview one. It exposes read-only state, the amount field and two actions.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.takepayment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.ralmelor.bc.repository.http.IBCHttpValues
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

interface IChildcareAdminInvoicePaymentViewModel: IBCHttpValues {
    // region params
    val childcareId: Long
    // endregion

    // region vars
    val invoice: State<ChildcareAdminInvoicePaymentViewModel.InvoiceData?>

    val creditCardAllowed: State<Boolean>
    val bankAccountAllowed: State<Boolean>

    val amount: TextFieldValueHolder

    val paymentSuccess: State<Boolean>

    /**
     * This is mutable, unlike the other state here, so the screen itself can show or hide the
     * loader.
     */
    val displayLoader: MutableState<Boolean>
    // endregion

    // region lifecycle
    fun load()
    // endregion

    fun paymentConfirmed(nav: BCNavController)

}
