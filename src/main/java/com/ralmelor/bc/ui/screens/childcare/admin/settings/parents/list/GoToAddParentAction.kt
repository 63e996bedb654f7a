/*
 * Callback asking the view model to open add-parent navigation for one child, identified by that
 * child's id.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.list

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

class GoToAddParentAction(
  private val vm: IChildcareParentsViewModel,
  private val nav: BCNavController,
  private val child: ChildcareParentsViewKid
) : () -> Unit {
  override operator fun invoke() {
    vm.goToAddParent(nav, child.id)
  }
}
