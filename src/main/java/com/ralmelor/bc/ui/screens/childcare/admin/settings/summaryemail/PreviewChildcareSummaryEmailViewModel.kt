/*
 * Gives preview state holders a shared base: a fixed childcare id, false error, saving and PM
 * flags, and no-op bodies for every action. Subclasses supply only the toggles, the hour field and
 * is24HourFormat, and may override isPM.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.summaryemail

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

abstract class PreviewChildcareSummaryEmailViewModel : IChildcareSummaryEmailViewModel {
  override val childcareId: Long = 1

  override val triggerError: State<Boolean> = mutableStateOf(value = false)

  override val sendToError: State<Boolean> = mutableStateOf(value = false)

  override val saving: State<Boolean> = mutableStateOf(value = false)

  override val isPM: State<Boolean> = mutableStateOf(value = false)

  /**
   * Every method here does nothing, so interactions in a preview leave the displayed state
   * unchanged.
   */
  override fun load() {}

  override fun setActive(active: Boolean) {}

  override fun setTriggerOnSignOut(active: Boolean, forward: Boolean) {}

  override fun setTriggerAtHour(active: Boolean, forward: Boolean) {}

  override fun changeHour(old: String, new: String) {}

  override fun setSendToFamilyOnly(active: Boolean) {}

  override fun setSendToAllCaregivers(active: Boolean) {}

  override fun save(nav: BCNavController) {}

  override fun toggleAM() {}

  override fun togglePM() {}
}
