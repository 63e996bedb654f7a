/*
 * Renders an icon button whose click runs ClearSearchAndShowAll, which shows all children again
 * and clears the search text.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.list

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

import com.ralmelor.bc.ui.TextFieldValueHolder

class ClearSearchButton(
  private val vm: IChildcareParentsViewModel,
  private val search: TextFieldValueHolder
) {
  @Composable
  operator fun invoke() {
    IconButton(
        onClick = ClearSearchAndShowAll(vm, search),
        content = { Icon(Icons.Filled.Clear, contentDescription = null) })
  }
}
