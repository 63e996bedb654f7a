package com.ralmelor.bc.ui.screens.share.mainpanel

import androidx.compose.runtime.MutableState

/**
 * The sharing screen's state: which panel (gift, referral, history) is shown, and the history.
 */
interface IShareAppMainPanelViewModel : IHistoryPanelViewModel {
    val selectedPanel: MutableState<ShareAppMainPanelViewModel.Panel>
    val giftPanelSelected: MutableState<Boolean>
    val referralPanelSelected: MutableState<Boolean>
    val historyPanelSelected: MutableState<Boolean>
    override val history: MutableState<List<ShareAppHistoryData>>

    fun init(activity: ShareAppMainPanelActivity)

    fun selectPanel(panel: ShareAppMainPanelViewModel.Panel)
}
