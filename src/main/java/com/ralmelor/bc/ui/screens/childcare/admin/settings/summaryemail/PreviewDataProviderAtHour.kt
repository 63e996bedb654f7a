/*
 * Describes an active summary email sent at a set hour to all caregivers, with sign-out triggering
 * off and a 12-hour format.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.summaryemail

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.TextFieldValueHolder

class PreviewDataProviderAtHour : PreviewChildcareSummaryEmailViewModel() {
  override val active: State<Boolean> = mutableStateOf(value = true)

  override val triggerOnSignOut: State<Boolean> = mutableStateOf(value = false)

  override val triggerAtHour: State<Boolean> = mutableStateOf(value = true)

  /**
   * Pairs a stored 15 with is24HourFormat returning false and isPM true, so the preview covers
   * that combination of hour value and 12-hour format.
   */
  override val triggerAtHourHour: State<TextFieldValueHolder?> =
      mutableStateOf(value = TextFieldValueHolder(number = 15))

  override val sendToFamilyOnly: State<Boolean> = mutableStateOf(value = false)

  override val sendToAllCaregivers: State<Boolean> = mutableStateOf(value = true)

  override val isPM: State<Boolean> = mutableStateOf(value = true)

  override fun is24HourFormat(): Boolean {
    return false
  }
}
