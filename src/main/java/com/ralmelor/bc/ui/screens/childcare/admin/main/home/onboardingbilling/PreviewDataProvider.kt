/*
 * Supplies a single preview model whose stats list is empty, so the screen can be previewed
 * without loading anything. The anonymous subclass overrides only stats and inherits the no-op
 * load.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.home.onboardingbilling

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.screens.childcare.admin.main.home.stats.ChildcareHomeViewStatGroup
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider : DCThemingPreviewDataProvider<IOnboardingBillingViewModel>() {
    override fun data(): List<IOnboardingBillingViewModel> {
        return listOf(
            object : PreviewOnboardingBillingViewModel() {
                override val stats: MutableState<List<ChildcareHomeViewStatGroup>> =
                    mutableStateOf(emptyList())
            }
        )
    }
}
