/*
 * Renders one offer in a lazy row as a button sized against its siblings. Its width is a fixed
 * share of the parent. Its measured height goes into a shared minimum-height state that the button
 * also receives.
 */
package com.ralmelor.bc.ui.theme.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
private fun LazyItemScope.DisplayOffersRowItem(
    index: Int,
    items: List<BCOfferButtonData>,
    offers: List<BCOfferButtonData>,
    minHeight: MutableState<Dp>,
) = items[index].let { offer ->
    val currentDensity = LocalDensity.current
    BCOfferButton(
        offer = offer,
        modifier = offer.modifier.fillParentMaxWidth(
            fraction = 5f / (offers.size * 5f + offers.size.toFloat() - 1f)
        ),
        onSizeChanged = remember(currentDensity) {
            MinHeightUpdater(
                currentDensity = currentDensity,
                minHeight = minHeight,
            )
        },
        minHeight = minHeight,
        saveColors = BCOfferButton.erasedSelectedSaveColors,
        contentPadding = PaddingValues(
            start = 5.dp,
            end = 5.dp,
        )
    )
}
