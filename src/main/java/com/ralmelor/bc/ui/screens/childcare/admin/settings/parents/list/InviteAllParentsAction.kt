/*
 * Callback that forwards a click to the view model's invite-all-parents request.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.list

class InviteAllParentsAction(private val vm: IChildcareParentsViewModel) : () -> Unit {
  override operator fun invoke() {
    vm.inviteAllParents()
  }
}
