/*
 * Singleton action that does nothing, for any place that needs a delete-alert callback.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.room

internal object NoOpDeleteAlertAction : () -> Unit {
    override fun invoke() { /* No-op */ }
}
