/*
 * Filters children as the search text changes: at three or more characters, only names containing
 * the text, ignoring case, stay displayed.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.list

import androidx.compose.ui.text.input.TextFieldValue

import com.ralmelor.bc.ui.TextFieldValueHolder

class SearchTextChanged(
  private val vm: IChildcareParentsViewModel,
  private val search: TextFieldValueHolder
) : (TextFieldValue) -> Unit {
  override operator fun invoke(text: TextFieldValue) {
    if (text.text.length >= 3) {
      vm.children.value.forEach {
        it.displayed.value = it.name.lowercase().contains(text.text.lowercase())
      }
    } else if (search.isBlank()) {
      vm.children.value.forEach { it.displayed.value = true }
    }
  }
}
