/*
 * Resets the parents list search: marks every child displayed again, then empties the search field
 * holder.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.list

import com.ralmelor.bc.ui.TextFieldValueHolder

class ClearSearchAndShowAll(
  private val vm: IChildcareParentsViewModel,
  private val search: TextFieldValueHolder
) : () -> Unit {
  override operator fun invoke() {
    vm.children.value.forEach { it.displayed.value = true }
    search.clear()
  }
}
