/*
 * Defines what the settings screen reads, shared by the Hilt view model and the preview model so
 * the same UI can use either.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.accountsettingsmenu

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.IChildcareAdminLayoutViewModelTemp
import kotlin.Pair

interface IApplicationSettingsMenuViewModel : IChildcareAdminLayoutViewModelTemp {
    val showPlanner: State<Boolean>
    val languages: State<List<Pair<String,String>>>
    /**
     * Mutable, unlike the other two properties.
     */
    val selectedLanguage: MutableState<String?>

    fun setLanguage(nav: BCNavController, language: String)
}
