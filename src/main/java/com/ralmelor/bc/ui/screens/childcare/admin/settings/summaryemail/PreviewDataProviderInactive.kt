/*
 * Describes a switched-off summary email: every toggle is false, no hour is set and the base class
 * keeps isPM false.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.summaryemail

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.TextFieldValueHolder

class PreviewDataProviderInactive : PreviewChildcareSummaryEmailViewModel() {
  override val active: State<Boolean> = mutableStateOf(value = false)

  override val triggerOnSignOut: State<Boolean> = mutableStateOf(value = false)

  override val triggerAtHour: State<Boolean> = mutableStateOf(value = false)

  /**
   * The hour holder is null here, so this preview exercises the nullable State with no hour
   * selected.
   */
  override val triggerAtHourHour: State<TextFieldValueHolder?> = mutableStateOf(value = null)

  override val sendToFamilyOnly: State<Boolean> = mutableStateOf(value = false)

  override val sendToAllCaregivers: State<Boolean> = mutableStateOf(value = false)

  override fun is24HourFormat(): Boolean {
    return false
  }
}
