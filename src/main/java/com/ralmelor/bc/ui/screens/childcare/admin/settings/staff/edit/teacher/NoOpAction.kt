/*
 * Shared do-nothing action for any place that needs a () -> Unit callback.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher

internal object NoOpAction: Function0<Unit> {
    override fun invoke() {}
}
