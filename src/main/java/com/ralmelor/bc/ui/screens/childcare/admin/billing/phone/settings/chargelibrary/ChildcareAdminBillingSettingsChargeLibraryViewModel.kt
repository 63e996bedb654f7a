/*
 * Holds one childcare's charge-library setting, which says whether new charges are auto-saved, and
 * writes it back through the settings use cases. The childcare id is read once from the saved
 * state when the view model is built. load fills autoSave from the stored settings, and
 * setAutoSave changes it only locally. save sends the current value and leaves the screen only
 * when the update's manageErrors returns true, so nothing is persisted until save runs.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.chargelibrary

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.business.childcares.settings.GetChildcareSettingsUseCase
import com.ralmelor.bc.business.childcares.settings.UpdateChildcareSettingsUseCase
import com.ralmelor.bc.ui.launchLoading
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.utils.MyContextWrapper
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ChildcareAdminBillingSettingsChargeLibraryViewModel @Inject constructor(
  savedStateHandle: SavedStateHandle,
  @ApplicationContext
  private val applicationContext: Context,
  private val getSettings: GetChildcareSettingsUseCase,
  private val updateSettings: UpdateChildcareSettingsUseCase,
  nav: ScreenChildcareAdminBillingSettingsChargeLibraryNav,
) : ViewModel(),
  IChildcareAdminBillingSettingsChargeLibraryViewModel {
  /**
   * Resolved during construction, so a missing childcareid argument makes creation of the view
   * model fail.
   */
  private val childcareId = nav.extractChildCareId(savedStateHandle)

  override val autoSave: MutableState<Boolean> = mutableStateOf(false)
  override val saving = mutableStateOf(false)

  /**
   * Builds a fresh wrapped context on each call; save passes it to manageErrors.
   */
  private fun getContext(): Context = MyContextWrapper.wrap(applicationContext)
  override fun load() {
    viewModelScope.launch {
      val settings = getSettings(childcareId)
      // When no settings come back, autoSave keeps its current value, which is false by default.
      settings?.let {
        autoSave.value = it.autoSaveNewCharge
      }
    }
  }

  override fun save(nav: BCNavController) {
    // The saving state is handed to launchLoading together with the update block.
    launchLoading(saving) {
      if (updateSettings(
        childcareId = childcareId,
        autoSaveNewCharge = autoSave.value
      ).manageErrors(context = getContext())) {
        // Pops back only on success; otherwise the user stays on the screen with the value
        // unsaved.
        nav.popBackStack()
      }
    }
  }

  override fun setAutoSave(value: Boolean) {
    autoSave.value = value
  }

}
