/*
 * Loads more invoices when a bottom-reached state is true.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.edit

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

internal class ReachedBottomLoader(
    private val reachedBottom: State<Boolean>,
    private val vm: IChildcareParentViewModel
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reads the state once per call and does nothing when it is false.
        if (reachedBottom.value) vm.loadMoreInvoices()
    }

}
