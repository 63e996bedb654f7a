package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.list

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

/**
 * The first action of a family's sheet: opens the parent's details (the route of the settings'
 * ScreenChildcareParentEditNav), where the special billing setup is made.
 */
internal fun firstActionClick(
    nav: BCNavController,
    vm: IChildcareAdminBillingFamiliesViewModel,
    parent: ChildcareAdminBillingFamiliesViewModel.Parent
): () -> Unit = {
    nav.navigate("childcares/${vm.childcareId}/parents/${parent.id}") { launchSingleTop = true }
}
