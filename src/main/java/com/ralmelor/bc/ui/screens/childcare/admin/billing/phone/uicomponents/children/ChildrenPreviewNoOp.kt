/*
 * A function object whose invocation does nothing, for callbacks that need no action.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.children

internal object ChildrenPreviewNoOp : () -> Unit {
    override fun invoke() {}
}
