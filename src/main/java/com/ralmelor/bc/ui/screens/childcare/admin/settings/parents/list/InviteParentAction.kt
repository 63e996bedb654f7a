/*
 * Callable object that, when invoked, asks the view model to invite the captured parent by its id.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.list

private class InviteParentAction(
    private val vm: IChildcareParentsViewModel,
    private val parent: ChildcareParentsViewParent
) : () -> Unit {
    override fun invoke() {
        vm.inviteParent(parent.id)
    }
}
