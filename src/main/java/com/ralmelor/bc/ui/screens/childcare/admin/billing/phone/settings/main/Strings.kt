/*
 * Exposes the billing settings menu labels as composable getters that resolve string resources
 * when they are read. They can only be read inside a composition.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R

/**
 * The labels of the billing settings menu entries.
 */
internal object Strings {
    /**
     * Each getter calls stringResource on every read and caches nothing, so the text follows the
     * resources of the current composition.
     */
    val billing_branding: String @Composable get() = stringResource(R.string.billing_settings_branding_title)
    val billing_charge_library: String @Composable get() = stringResource(R.string.billing_charge_library_title)
    val billing_payments: String @Composable get() = stringResource(R.string.billing_settings_payment_title)
    val billing_tax: String @Composable get() = stringResource(R.string.billing_settings_tax_title)
    val billing_notifications: String @Composable get() = stringResource(R.string.billing_settings_notifications_title)
    val billing_bank_account: String @Composable get() = stringResource(R.string.billing_settings_bank_account_title)
}
