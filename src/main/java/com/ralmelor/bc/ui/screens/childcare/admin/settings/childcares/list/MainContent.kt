/*
 * Wraps MainScreen in a class so the navigation controller and view model are fixed at
 * construction. Only the padding is passed on each call.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.childcares.list

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

class MainContent(
    private val nav: BCNavController,
    private val vm: IAdminChildcareListViewModel
) {
    
    @Composable
    operator fun invoke(it: PaddingValues) {
        MainScreen(nav, vm, it)
    }
    
}
