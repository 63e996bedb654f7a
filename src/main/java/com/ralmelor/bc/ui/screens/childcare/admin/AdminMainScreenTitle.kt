/*
 * Chooses the header for the childcare admin layout from the view model's current screen. Each of
 * the five billing and five enrollment screens maps to its own title string. The subtitle is the
 * long name of the parent menu that lists the screen among its sub-menus. Any other screen renders
 * no header.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.ScreenTitle

@Composable
fun AdminMainScreenTitle(vm: IChildcareAdminLayoutViewModel) = with(vm) {
    when (screen) {
        //Billing
        ChildcareAdminMenuScreen.PARENT_BILLING_BILLING_PROGRAMS -> {
            // The subtitle can be null, and it is passed to ScreenTitle unchanged.
            ScreenTitle(
                title = stringResource(id = R.string.billing_programs),
                subtitle = subTitle(screen),
            )
        }
        ChildcareAdminMenuScreen.PARENT_BILLING_REPORTS -> {
            ScreenTitle(
                title = stringResource(id = R.string.billing_reports),
                subtitle = subTitle(screen),
            )
        }
        ChildcareAdminMenuScreen.PARENT_BILLING_FAMILIES -> {
            ScreenTitle(
                title = stringResource(id = R.string.billing_families_title),
                subtitle = subTitle(screen),
            )
        }
        ChildcareAdminMenuScreen.PARENT_BILLING_INVOICES -> {
            ScreenTitle(
                title = stringResource(id = R.string.invoices_title),
                subtitle = subTitle(screen),
            )
        }
        ChildcareAdminMenuScreen.PARENT_BILLING_SETTINGS -> {
            ScreenTitle(
                title = stringResource(id = R.string.billing_settings_main_title),
                subtitle = subTitle(screen),
            )
        }
        //Enrollment
        ChildcareAdminMenuScreen.ENROLLMENT_FORMS -> {
            ScreenTitle(
                title = stringResource(id = R.string.enrollment_forms_title),
                subtitle = subTitle(screen),
            )
        }
        ChildcareAdminMenuScreen.ENROLLMENT_STORE -> {
            ScreenTitle(
                title = stringResource(id = R.string.enrollment_store_title),
                subtitle = subTitle(screen),
            )
        }
        ChildcareAdminMenuScreen.ENROLLMENT_FAMILIES -> {
            ScreenTitle(
                title = stringResource(id = R.string.enrollment_families_title),
                subtitle = subTitle(screen),
            )
        }
        ChildcareAdminMenuScreen.ENROLLMENT_WAITLIST -> {
            ScreenTitle(
                title = stringResource(id = R.string.enrollment_waitlist_title),
                subtitle = subTitle(screen),
            )
        }
        ChildcareAdminMenuScreen.ENROLLMENT_ENROLLING -> {
            ScreenTitle(
                title = stringResource(id = R.string.enrollment_enrolling_title),
                subtitle = subTitle(screen),
            )
        }
        else -> {}
    }
}

/**
 * Returns null either when no menu lists the screen or when its parent is a menu other than the
 * two with long names. For example, if PARENT_BILLING's subMenus contains PARENT_BILLING_INVOICES,
 * the invoices header gets the long parent-billing name.
 */
@Composable
private fun subTitle(screen: ChildcareAdminMenuScreen): String? =
    ChildcareAdminMenuScreen.VALUES.firstOrNull { screen in it.subMenus }?.let {
        when (it) {
            ChildcareAdminMenuScreen.PARENT_BILLING -> R.string.childcare_admin_menu_parent_billing_long
            ChildcareAdminMenuScreen.ENROLLMENT -> R.string.childcare_admin_menu_enrollment_long
            else -> null
        }?.let { stringRes -> stringResource(id = stringRes) }
    }
