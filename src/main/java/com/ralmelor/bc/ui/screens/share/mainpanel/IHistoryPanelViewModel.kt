package com.ralmelor.bc.ui.screens.share.mainpanel

import androidx.compose.runtime.MutableState

/**
 * What the history panel reads: the sharing history, newest first.
 */
interface IHistoryPanelViewModel {
    val history: MutableState<List<ShareAppHistoryData>>
}
