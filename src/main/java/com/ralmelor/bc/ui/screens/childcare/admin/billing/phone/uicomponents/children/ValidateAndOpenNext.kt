/*
 * Validates the given children through the view model and calls openNext only when validation
 * passes, returning that same result to the caller.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.children

internal class ValidateAndOpenNext(
    private val vm: IEditChildrenVM,
    private val children: List<ChildcareAdminBillingChildSelection>,
    private val openNext: () -> Unit
) : () -> Boolean {
    override fun invoke(): Boolean {
        val valid = vm.validateChildren(children)
        if (valid) {
            openNext.invoke()
        }
        return valid
    }
}
