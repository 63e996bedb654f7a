/*
 * Holds the subscribe-label composable in one object, so callers share a single lambda instance.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ChildcareAdminMenuDrawerSingletons {
    internal val subscribeLabel: @Composable (RowScope.() -> Unit) = ChildcareAdminMenuDrawerSubscribeLabel
}
