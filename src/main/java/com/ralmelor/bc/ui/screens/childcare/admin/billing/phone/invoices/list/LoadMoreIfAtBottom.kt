/*
 * Asks the view model for the next page only when the observed bottom-reached state is true;
 * otherwise it does nothing.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.list

import androidx.compose.runtime.State

internal suspend fun loadMoreIfAtBottom(reachedBottom: State<Boolean>,
                                        vm: IChildcareAdminInvoicesViewModel) {
    if (reachedBottom.value) {
        vm.loadMore()
    }
}
