/*
 * Draws one row of the parents lazy list: the Parent composable for items[index], followed by a
 * full-width divider.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.list

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

class ParentItemContent(
  private val items: List<ChildcareParentsViewParent>,
  private val nav: BCNavController,
  private val vm: IChildcareParentsViewModel
) {
  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    val item = items[index]
    Parent(nav, vm, item)
    // Drawn after every row, including the last, so the list ends with a divider.
    Divider(Modifier.fillMaxWidth())
  }
}
