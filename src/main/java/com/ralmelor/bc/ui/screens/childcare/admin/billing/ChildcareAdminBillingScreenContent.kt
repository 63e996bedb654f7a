/*
 * Wraps a composable lambda so that invoking the instance renders the billing screen body.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing

import androidx.compose.runtime.Composable

internal class ChildcareAdminBillingScreenContent(private val content: @Composable () -> Unit) {

    @Composable
    operator fun invoke() {

        content()

    }
}
