package com.ralmelor.bc.ui.screens.childcare.admin.settings.children

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

/**
 * ## AddNewKidAction
 *
 * Start the add new kid process
 *
 * @param vm the [ChildcareChildrenViewModel] that handle kid creation
 * @param nav the current [BCNavController]
 */
private class AddNewKidAction(
    private val vm: IChildcareChildrenViewModel,
    private val nav: BCNavController,
) : () -> Unit {
    /**
     * The controller is passed to the view model, which performs the navigation.
     */
    override fun invoke() {
        vm.gotoAddNewKid(nav)
    }
}
