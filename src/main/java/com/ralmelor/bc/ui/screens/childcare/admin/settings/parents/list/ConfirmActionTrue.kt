/*
 * Callback that sets the shared confirmation state to true, so composables reading it recompose.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.list

import androidx.compose.runtime.MutableState

class ConfirmActionTrue(private val confirmAction: MutableState<Boolean>) : () -> Unit {
  override operator fun invoke() {
    confirmAction.value = true
  }
}
