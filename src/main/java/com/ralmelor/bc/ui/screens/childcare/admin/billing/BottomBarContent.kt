/*
 * Lays out the billing bar's buttons inside the caller's Row, each with weight 1 so they split the
 * width evenly. Invoices navigates by route string, and the other entries delegate to action
 * objects. Each button's content is drawn by its own item class.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.business.user.model.Privilege
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.IChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.theme.components.BCButtonNoBackground

/**
 * The billing bottom bar: invoices (the route of ScreenChildcareAdminInvoicesNav), families,
 * reports (with the reports privilege) and settings, each entry sharing the bar's width.
 */
@Composable
internal fun RowScope.BottomBarContent(vm: IChildcareAdminLayoutViewModel, nav: BCNavController) {
    // launchSingleTop stops a tap while invoices is already on top from stacking a second copy of
    // that screen.
    BCButtonNoBackground(
        onClick = { nav.navigate("childcares/${vm.childcareId}/invoices") { launchSingleTop = true } },
        modifier = Modifier.weight(1f),
        contentPadding = PaddingValues(2.dp),
    ) {
        with(ChildcareAdminBillingInvoicesItem(vm)) { Content() }
    }
    BCButtonNoBackground(
        onClick = ChildcareAdminBillingFamiliesNavAction(nav, vm),
        modifier = Modifier.weight(1f),
        contentPadding = PaddingValues(2.dp),
    ) {
        with(ChildcareAdminBillingFamiliesItem(vm)) { Content() }
    }
    // Privileges that are not loaded yet (null) hide the reports button, as does a missing
    // privilege. With three buttons, each takes a third of the width instead of a quarter.
    if (vm.privileges.value?.has(Privilege.ACCESS_PARENT_BILLING_REPORTS) == true) {
        BCButtonNoBackground(
            onClick = ChildcareAdminBillingReportsNavAction(nav, vm),
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(2.dp),
        ) {
            with(ReportsButtonContent(vm)) { invoke() }
        }
    }
    BCButtonNoBackground(
        onClick = GotoBillingSettingsAction(nav, vm),
        modifier = Modifier.weight(1f),
        contentPadding = PaddingValues(2.dp),
    ) {
        with(SettingsButtonContent(vm)) { invoke() }
    }
}
