/*
 * Defines the contract between the summary email settings composables and their state holder:
 * read-only State values for the toggles, the hour field, the AM/PM choice and the saving and
 * error flags, plus setters and actions that change them. Callers read the State values and make
 * changes through the methods.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.summaryemail

import androidx.compose.runtime.State
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

interface IChildcareSummaryEmailViewModel {
  val active: State<Boolean>

  val triggerOnSignOut: State<Boolean>

  val triggerAtHour: State<Boolean>

  val triggerAtHourHour: State<TextFieldValueHolder?>

  val sendToError: State<Boolean>

  val isPM: State<Boolean>

  val sendToFamilyOnly: State<Boolean>

  val sendToAllCaregivers: State<Boolean>

  val saving: State<Boolean>

  val triggerError: State<Boolean>

  val childcareId: Long

  fun load()

  fun setActive(active: Boolean)

  fun setTriggerOnSignOut(active: Boolean, forward: Boolean = true)

  fun setTriggerAtHour(active: Boolean, forward: Boolean = true)

  fun is24HourFormat(): Boolean

  fun changeHour(old: String, new: String)

  fun setSendToFamilyOnly(active: Boolean)

  fun setSendToAllCaregivers(active: Boolean)

  fun save(nav: BCNavController)

  fun toggleAM()

  fun togglePM()
}
