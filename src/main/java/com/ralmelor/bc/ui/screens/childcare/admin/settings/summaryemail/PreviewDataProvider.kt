/*
 * Supplies three preview state holders in a fixed order: trigger at an hour, trigger on sign-out,
 * and inactive.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.summaryemail

import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareSummaryEmailViewModel>() {
  override fun data(): List<IChildcareSummaryEmailViewModel> {
    return listOf(
        PreviewDataProviderAtHour(),
        PreviewDataProviderOnSignOut(),
        PreviewDataProviderInactive(),
    )
  }
}
