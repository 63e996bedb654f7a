/*
 * Backs the childcare admin's application settings screen with Compose state for a language picker
 * and a planner flag. loadAsync fills the language list, reads the stored language, then sets
 * showPlanner from the active user. setLanguage passes the choice to the navigation controller and
 * reloads, so selectedLanguage is re-read from preferences rather than taken from the argument.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.accountsettingsmenu

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import com.ralmelor.bc.R
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.ui.screens.childcare.admin.AChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuScreen
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.Pair

@HiltViewModel
class ApplicationSettingsMenuViewModel @Inject constructor(
    @ApplicationContext applicationContext: Context,
    savedStateHandle: SavedStateHandle,
    nav: ScreenApplicationSettingsMenuNav,
    userPrivileges: GetUserPrivilegesUseCase,
    signInKioskConfiguration: SIKGetSignInKioskUseCase
) : AChildcareAdminLayoutViewModel(
    applicationContext,
    ChildcareAdminMenuScreen.APPLICATION_SETTINGS,
    nav.extractChildCareId(savedStateHandle),
    userPrivileges,
    signInKioskConfiguration,
    false
), IApplicationSettingsMenuViewModel {

    /**
     * Stays false when there is no active user, because loadAsync then skips the update.
     */
    override val showPlanner: MutableState<Boolean> = mutableStateOf(false)
    override val languages: MutableState<List<Pair<String, String>>> = mutableStateOf<List<Pair<String, String>>>(emptyList())
    override val selectedLanguage: MutableState<String?> = mutableStateOf<String?>(null)

    override suspend fun loadAsync() {
        loadLanguages()
        // For example, a user with kidsNotInChildcareCount 2 sets showPlanner to true, and a count
        // of 0 sets it to false.
        BCUser.getActiveUser()?.let { user ->
            showPlanner.value = user.kidsNotInChildcareCount > 0
        }
    }

    private fun loadLanguages() {
        // zip stops at the shorter array, so the label and value arrays must match in order; 3
        // labels and 2 values give only 2 pairs.
        val languageArray = context.resources.getStringArray(R.array.PrefsLanguage)
        val languageValuesArray = context.resources.getStringArray(R.array.PrefsLanguageValues)
        // Pairs each display label with its language value
        languages.value = languageArray.zip(languageValuesArray)
        // May be null, which leaves no entry marked as selected.
        selectedLanguage.value = BCPreferences.getLanguageFromPrefs()
    }

    override fun setLanguage(nav: BCNavController, language: String) {
        nav.setLanguage(language)
        // Rereads the arrays and the stored language after the navigation controller has handled
        // the change.
        loadLanguages()
    }
}
