/*
 * Shows only a loading header while the view model's load opens the enrollment page, started once
 * for each childcare id.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.enrollonlinepayment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

/**
 * Opens the childcare's online payment enrollment page outside the app, then returns.
 */
@Composable
fun DisplayChildcareAdminEnrollOnlinePayment(nav: BCNavController, vm: IChildcareAdminEnrollOnlinePaymentViewModel) {
    // Read here during composition because the URI handler is a composition local, and it cannot
    // be read inside the coroutine where load runs.
    val uriHandler = LocalUriHandler.current
    // Keyed on childcareId, so load runs on first composition and again only when the id changes,
    // not on each recomposition.
    LaunchedEffect(vm.childcareId) { vm.load(nav, uriHandler) }
    // loading is fixed to true and no content is given, so the screen never shows anything but the
    // loader.
    BackHeaderLayout(nav = nav, title = stringResource(R.string.childcare_admin_enroll_online_payment), loading = true)
}
