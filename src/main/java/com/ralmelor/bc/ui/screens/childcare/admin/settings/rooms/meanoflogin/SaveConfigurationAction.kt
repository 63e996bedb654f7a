/*
 * Saves the room access configuration through the view model and passes the navigation controller
 * along. It implements both a keyboard action and a plain callback, so one instance fits either
 * slot.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.meanoflogin

import androidx.compose.foundation.text.KeyboardActionScope
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

/**
 * Action to save the configuration for the room access
 */
class SaveConfigurationAction(private val vm:IAdminRoomsMeanOfLoginViewModel, private val nav:BCNavController):(KeyboardActionScope)->Unit, () -> Unit{
    /**
     * The keyboard scope is ignored, and both overloads make the same call.
     */
    override fun invoke(scope: KeyboardActionScope) {
        vm.saveConfiguration(nav)
    }

    override fun invoke() {
        vm.saveConfiguration(nav)
    }
}
