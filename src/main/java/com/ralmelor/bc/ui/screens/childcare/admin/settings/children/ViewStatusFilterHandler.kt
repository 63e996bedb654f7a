/*
 * Filter selection callback that passes the chosen status filter straight to the children view
 * model's filterOn.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.children

private class ViewStatusFilterHandler(
    private val vm: IChildcareChildrenViewModel,
) : (ChildcareChildrenViewModel.ViewStatusFilter) -> Unit {
    override fun invoke(viewStatusFilter: ChildcareChildrenViewModel.ViewStatusFilter) {
        vm.filterOn(viewStatusFilter)
    }
}
