/*
 * Feeds the themed previews with three send-message view models, the ToTeachers, ToParents and
 * ForTesting variants, in that order.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.messages

import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareSendMessageViewModel>() {
    override fun data(): List<IChildcareSendMessageViewModel> = listOf(
        PreviewDataProviderToTeachers(),
        PreviewDataProviderToParents(),
        PreviewDataProviderForTesting(),
    )
}
