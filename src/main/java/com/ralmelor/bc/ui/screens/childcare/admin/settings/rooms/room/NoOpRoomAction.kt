/*
 * Singleton action that does nothing, for any place that needs a room callback.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.room

internal object NoOpRoomAction : () -> Unit {
    override fun invoke() { /* No-op */ }
}
