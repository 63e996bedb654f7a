/*
 * Builds the bottom bar for the billing admin screen as a full-width row of equal-width buttons,
 * each of which navigates through nav to an admin route. The caller invokes the instance inside a
 * RowScope. The view model supplies string lookup and the current privileges, which decide whether
 * a reports button appears between manual operations and settings.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.business.user.model.Privilege
import com.ralmelor.bc.business.user.model.UserPrivileges
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.IChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton

/**
 * Holds only the view model and the navigator and keeps no state of its own, so each invoke
 * rebuilds the bar from their current values.
 */
internal class ChildcareAdminBillingBottomAppBarContent(
    private val vm: IChildcareAdminLayoutViewModel,
    private val nav: BCNavController
) {

    @Composable
    operator fun RowScope.invoke() = with(vm) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {

            // Every button gets weight 1f, so the row's width is split evenly: each of four
            // buttons takes a quarter, or a fifth each when the reports button is added.
            BCBackgroundButton(
                modifier = Modifier.weight(1f),
                onClick = {
                    nav.navigate(ChildcareRoutes.Admin.DEPOSIT_REQUESTS, freeArgument = 1)
                },
                contentPadding = PaddingValues(2.dp),
            ) {
                Text(context.getString(R.string.parent_billing_button_deposit_requests))
            }

            BCBackgroundButton(
                modifier = Modifier.weight(1f),
                onClick = { nav.navigate(ChildcareRoutes.Admin.RESTART_BILLING_ACCOUNT) },
                contentPadding = PaddingValues(2.dp),
            ) {
                Text(context.getString(R.string.parent_billing_button_restart_account))
            }

            BCBackgroundButton(
                modifier = Modifier.weight(1f),
                onClick = { nav.navigate(ChildcareRoutes.Admin.MANUAL_BILLING_OPERATIONS) },
                contentPadding = PaddingValues(2.dp),
            ) {
                Text(context.getString(R.string.parent_billing_button_manual_operations))
            }

            // The reports button is only shown once privileges are loaded and grant access
            val userPrivileges: UserPrivileges? = vm.privileges.value
            if (userPrivileges != null) {
                // Without this privilege the row keeps four buttons.
                if (userPrivileges.has(Privilege.ACCESS_PARENT_BILLING_REPORTS)) {
                    BCBackgroundButton(
                        modifier = Modifier.weight(1f),
                        onClick = { nav.navigate(ChildcareRoutes.Admin.BILLING_REPORTS) },
                        contentPadding = PaddingValues(2.dp),
                    ) {
                        Text(context.getString(R.string.parent_billing_button_reports))
                    }
                }
            }

            // Settings stays last whatever the privileges are, so only its width changes.
            BCBackgroundButton(
                modifier = Modifier.weight(1f),
                onClick = { nav.navigate(ChildcareRoutes.Admin.SETTINGS) },
                contentPadding = PaddingValues(2.dp),
            ) {
                Text(context.getString(R.string.parent_settings))
            }
        }

    }

}
