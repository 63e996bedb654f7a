/*
 * Gives Compose previews fixed values: childcare 1, the application settings screen, showPlanner
 * true, an empty language list, no selected language, and a setLanguage that does nothing. It is
 * abstract, so a preview creates it as an anonymous subclass.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.accountsettingsmenu

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.screens.childcare.admin.APreviewChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuScreen
import kotlin.Pair

abstract class PreviewApplicationSettingsMenuViewModel : APreviewChildcareAdminLayoutViewModel(), IApplicationSettingsMenuViewModel {
    override val childcareId: Long = 1L
    override val screen: ChildcareAdminMenuScreen = ChildcareAdminMenuScreen.APPLICATION_SETTINGS

    /**
     * True here, while the real view model starts false and only changes after loading.
     */
    override val showPlanner: State<Boolean> = mutableStateOf(true)
    override val languages: State<List<Pair<String, String>>> = mutableStateOf<List<Pair<String, String>>>(emptyList())
    override val selectedLanguage: MutableState<String?> = mutableStateOf<String?>(null)

    override fun setLanguage(nav: BCNavController, language: String) {
    }
}
