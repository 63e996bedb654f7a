/*
 * Describes an active summary email triggered on sign-out and sent to the family only, with the
 * hour trigger off and a 12-hour format.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.summaryemail

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.TextFieldValueHolder

class PreviewDataProviderOnSignOut : PreviewChildcareSummaryEmailViewModel() {
  override val active: State<Boolean> = mutableStateOf(value = true)

  override val triggerOnSignOut: State<Boolean> = mutableStateOf(value = true)

  override val triggerAtHour: State<Boolean> = mutableStateOf(value = false)

  /**
   * The hour trigger is off, so no hour holder is set; isPM keeps the base class's false.
   */
  override val triggerAtHourHour: State<TextFieldValueHolder?> = mutableStateOf(value = null)

  override val sendToFamilyOnly: State<Boolean> = mutableStateOf(value = true)

  override val sendToAllCaregivers: State<Boolean> = mutableStateOf(value = false)

  override fun is24HourFormat(): Boolean {
    return false
  }
}
