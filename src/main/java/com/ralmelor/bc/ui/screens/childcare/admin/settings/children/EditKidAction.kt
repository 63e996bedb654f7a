package com.ralmelor.bc.ui.screens.childcare.admin.settings.children

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

/**
 * ## EditKidAction
 *
 * Start the edit kid process
 *
 * @param vm the [ChildcareChildrenViewModel] that handle kid edition
 * @param nav the current [BCNavController]
 * @param child the selected [ChildcareChildrenViewModel.ViewChild]
 */
private class EditKidAction(
    private val vm: IChildcareChildrenViewModel,
    private val nav: BCNavController,
    private val child: ChildcareChildrenViewModel.ViewChild,
) : () -> Unit {
    /**
     * The child is fixed at construction, so each listed child needs its own action instance.
     */
    override fun invoke() {
        vm.gotoKidEdition(nav, child)
    }
}
