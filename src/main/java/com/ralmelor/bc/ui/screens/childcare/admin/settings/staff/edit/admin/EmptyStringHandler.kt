/*
 * Accepts any string and ignores it: a String callback that does nothing.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.admin

internal object EmptyStringHandler : Function1<String, Unit> {
    override fun invoke(value: String) = Unit

}
