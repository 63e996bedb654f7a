/*
 * Places the offer-selection column inside BackHeaderActivityLayout under a localized title. The
 * column is passed as that layout's content, so it receives PaddingValues from the layout.
 */
package com.ralmelor.bc.ui.screens.offercodes.promotions.displaypromo

import androidx.compose.runtime.Composable

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.layouts.BackHeaderActivityLayout

internal class DisplayOffersForPromocodeOnCreateLayout(
    private val activity: DisplayOffersForPromocodeActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BackHeaderActivityLayout(
            activity = activity,
            title = activity.getString(R.string.offer_code_choose_title),
            content = DisplayOffersForPromocodeOnCreateColumn(activity)
        )
    }
}
