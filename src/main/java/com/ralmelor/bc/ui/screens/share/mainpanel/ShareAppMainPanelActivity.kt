/*
 * Shows a screen where three buttons in an adaptive grid switch which of three sharing panels
 * (gift, referral or history) appears beneath them, and the header title follows the same choice.
 * The activity creates its view model lazily and calls its init before setting the Compose
 * content. Display then reads the view model's selected panel to pick both the title and the body.
 * Button clicks go back to the view model through selectPanel. The companion function opens the
 * activity with a flag that reuses an instance already in the task.
 */
package com.ralmelor.bc.ui.screens.share.mainpanel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.BCActivity
import com.ralmelor.bc.ui.screens.share.mainpanel.panels.DisplayGiftPanel
import com.ralmelor.bc.ui.screens.share.mainpanel.panels.DisplayHistoryPanel
import com.ralmelor.bc.ui.screens.share.mainpanel.panels.DisplayReferralPanel
import com.ralmelor.bc.ui.string
import com.ralmelor.bc.ui.theme.BC_AppTheme
import com.ralmelor.bc.ui.theme.NoDataThemingPreviewDataProvider
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCSelectButton
import com.ralmelor.bc.ui.theme.layouts.BackHeaderActivityLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Delegating CoroutineScope to MainScope() means coroutines launched on this activity run on the
 * main dispatcher.
 */
class ShareAppMainPanelActivity : BCActivity(), CoroutineScope by MainScope() {
    /**
     * Built on first access, which here is the init call in onCreate, so it is never created
     * before the activity exists; the title, buttons and panels all read this one instance.
     */
    private val vm: IShareAppMainPanelViewModel by lazy { ShareAppMainPanelViewModel.create(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent, so whatever state init sets is in place before Display first
        // reads selectedPanel.
        vm.init(this)
        setContent {
            BC_AppTheme {
                Display()
            }
        }
    }

    @Composable
    fun Display() {

        Surface(modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth(),
            color = MaterialTheme.colorScheme.background,
            content = {
                BackHeaderActivityLayout(
                    this@ShareAppMainPanelActivity, when (vm.selectedPanel.value) {
                        // The title is chosen from the same selectedPanel value as the panel
                        // below, so the header and the body change together.
                        ShareAppMainPanelViewModel.Panel.GIFT -> string(R.string.gift_card_purchase_title)
                        ShareAppMainPanelViewModel.Panel.REFERRAL -> string(R.string.share_app_referral_title)
                        ShareAppMainPanelViewModel.Panel.HISTORY -> string(R.string.share_app_history_title)
                    },
                ) { padding ->
                    Column(modifier = Modifier.padding(padding)) {
                        // Adaptive(200.dp) fits as many columns of at least 200 dp as the width
                        // allows; at about 420 dp wide that is two columns, so the third button
                        // wraps onto a second row.
                        LazyVerticalGrid(
                            columns = GridCells.Adaptive(200.dp),
                            content = {
                                item {
                                    // The highlight comes from the view model's per-panel flag,
                                    // while the click only calls selectPanel, so the button shows
                                    // as selected only if the view model keeps that flag in step
                                    // with selectedPanel.
                                    BCSelectButton(
                                        selected = vm.giftPanelSelected,
                                        text = string(R.string.share_app_select_gift),
                                        onClick = { vm.selectPanel(ShareAppMainPanelViewModel.Panel.GIFT) })
                                }
                                item {
                                    BCSelectButton(
                                        selected = vm.referralPanelSelected,
                                        text = string(R.string.share_app_select_referral),
                                        onClick = { vm.selectPanel(ShareAppMainPanelViewModel.Panel.REFERRAL) })
                                }
                                item {
                                    BCSelectButton(
                                        selected = vm.historyPanelSelected,
                                        text = string(R.string.share_app_select_history),
                                        onClick = { vm.selectPanel(ShareAppMainPanelViewModel.Panel.HISTORY) })
                                }
                            }
                        )
                        // The selected panel fills the space under the buttons.
                        when (vm.selectedPanel.value) {
                            // The gift and referral panels get only empty padding, while the
                            // history panel is also handed the view model.
                            ShareAppMainPanelViewModel.Panel.GIFT -> DisplayGiftPanel(PaddingValues())
                            ShareAppMainPanelViewModel.Panel.REFERRAL -> DisplayReferralPanel(PaddingValues())
                            ShareAppMainPanelViewModel.Panel.HISTORY -> DisplayHistoryPanel(vm, PaddingValues())
                        }
                    }
                }
            }
        )
    }

    /**
     * Wraps the same Display in ThemingPreview, using data from NoDataThemingPreviewDataProvider,
     * so each theme variant renders the real screen layout.
     */
    @Composable
    private fun Preview(
        @PreviewParameter(NoDataThemingPreviewDataProvider::class)
        data: ThemingPreviewData<String>
    ) {
        ThemingPreview(data) {
            Display()
        }
    }

    companion object {
        /**
         * With FLAG_ACTIVITY_CLEAR_TOP, if an instance is already in the task, the activities
         * above it are finished and that instance comes forward instead of a second copy being
         * stacked.
         */
        fun startGiftCardHomeActivity(context: Context) {
            context.startActivity(
                Intent(context, ShareAppMainPanelActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
        }
    }

}
