/*
 * Gives fixed answers for the ids, headers, scope, flags and load calls. parent and invoices stay
 * abstract, so each preview subclass must supply its own data, and every load call does nothing.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.edit

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

abstract class PreviewChildcareParentViewModel : IChildcareParentViewModel {
    override fun headers(): Map<String, String> = emptyMap()
    override val childcareId: Long = 1
    override val parentId: Long = 1
    /**
     * A standalone Job is tied to no lifecycle, so anything launched in this scope keeps running
     * until that Job is cancelled.
     */
    override val scope: CoroutineScope = CoroutineScope(Job())
    override val canDeleteInvoices: State<Boolean> = mutableStateOf(true)
    override fun loadParent() {}
    override fun loadMoreInvoices() {}
    override fun reloadInvoices() = Unit

    override val onlinePaymentActive: State<Boolean> = mutableStateOf(true)
    override val onlinePaymentAvailableOnCountry: State<Boolean> = mutableStateOf(true)

}
