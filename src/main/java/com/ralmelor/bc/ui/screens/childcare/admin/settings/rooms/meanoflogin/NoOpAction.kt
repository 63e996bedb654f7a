/*
 * A function object that does nothing when invoked, usable wherever () -> Unit is expected.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.meanoflogin

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
