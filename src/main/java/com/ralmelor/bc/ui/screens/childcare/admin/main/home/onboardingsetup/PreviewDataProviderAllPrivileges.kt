/*
 * Provides a preview view model in which all five privilege flags are true, checkboxes are hidden
 * and every onboarding field is false. Actions stay no-ops and rooms stays empty through the base
 * class.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.home.onboardingsetup

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

/**
 * Same as PreviewDataProviderNoPrivileges except that every privilege is granted, so both
 * branches of each privilege check can be previewed.
 */
class PreviewDataProviderAllPrivileges : PreviewSetupAccountViewModel() {
    override val displayCheckboxes: State<Boolean> = mutableStateOf(false)
    /**
     * Overriding with a non-null State narrows the nullable type the interface declares, so this
     * preview never shows the null onboarding case.
     */
    override val onboarding: State<SetupAccountViewModel.ChildcareHomeOnboarding> = mutableStateOf(
        SetupAccountViewModel.ChildcareHomeOnboarding(false, false, false, false, false, false, false),
    )

    /**
     * MutableState is a subtype of State, so the override may expose the wider type; the value is
     * fixed at true.
     */
    override val hasPrivilegeOnChildren: MutableState<Boolean> = mutableStateOf(true)
    override val hasPrivilegeOnParents: MutableState<Boolean> = mutableStateOf(true)
    override val hasPrivilegeOnRooms: MutableState<Boolean> = mutableStateOf(true)
    override val hasPrivilegeOnSignInKiosk: MutableState<Boolean> = mutableStateOf(true)
    override val hasPrivilegeOnTeachers: MutableState<Boolean> = mutableStateOf(true)
}
