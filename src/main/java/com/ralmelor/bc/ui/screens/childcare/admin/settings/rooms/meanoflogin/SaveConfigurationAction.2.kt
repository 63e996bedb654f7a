package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.meanoflogin

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

internal class SaveConfigurationAction(
    private val vm: IAdminRoomsMeanOfLoginViewModel,
    private val nav: BCNavController
) : () -> Unit {
    /**
     * Passes the nav controller through to the view model's save.
     */
    override fun invoke() {
        vm.saveConfiguration(nav)
    }
}
