/*
 * Draws a horizontal bar of offer buttons with Compose. OffersBar sorts the offers by minPrice and
 * lays them out in a bordered, rounded LazyRow. For each offer it calls DisplayButton with the
 * shared color scheme, a flag for the final item, and a click lambda that passes that offer back
 * to data.onClick. DisplayOfferBarButton draws one button colored by its selected state, followed
 * by a vertical divider unless it is the last.
 */
package com.ralmelor.bc.ui.screens.purchases.display.offers

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.ui.screens.purchases.display.PreviewDisplayOfferBarButtonData
import com.ralmelor.bc.ui.screens.purchases.display.PreviewOffersBarData
import com.ralmelor.bc.ui.theme.colorTransparent

@Composable
internal fun DisplayOfferBarButton(
    @PreviewParameter(PreviewDisplayOfferBarButtonData::class)
    data: DisplayOfferBarButtonData
) {
    // remember with no key keeps the first data.selected object for as long as this button stays
    // in composition, so only changes to the value it holds recolor the button.
    val isSelected = remember { data.selected }
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The container is transparent and the shape rectangular, so the clipped, rounded
        // background from the modifier is what shows as the button's color.
        Button(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(
                    if (isSelected.value) {
                        data.colorScheme.primary
                    } else {
                        data.colorScheme.background
                    },
                ),
            onClick = data.onClick,
            shape = RectangleShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = colorTransparent
            )
        ) {
            Text(
                text = data.title,
                color = if (isSelected.value) {
                    data.colorScheme.onPrimary
                } else {
                    data.colorScheme.onBackground
                }
            )
        }
        // The divider separates this button from the next one, so the last button gets none.
        if (!data.last) {
            Divider(
                modifier = Modifier
                    .width(1.dp)
                    .height(25.dp)
                    .background(data.colorScheme.inverseSurface)
            )
        }
    }
}

@Composable
fun OffersBar(
    @PreviewParameter(PreviewOffersBarData::class)
    data: OffersBarData
) {
    LazyRow(
        modifier = Modifier
            .clip(RoundedCornerShape(5.dp))
            .border(
                BorderStroke(2.dp, data.colorScheme.primary),
                RoundedCornerShape(5.dp)
            )
            .wrapContentWidth()
            .background(data.colorScheme.background),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The list is sorted again on every composition. For example, minPrice values 30, 10, 20
        // become 10, 20, 30. Items are keyed only by their position.
        data.offers.value.sortedBy {
            it.minPrice
        }.let { offers ->
            items(
                offers.size,
                key = null,
                contentType = { null }
            ) { index ->
                val offer = offers[index]
                with(offer) {
                    // last() runs only inside an item, so an empty list never reaches it. Any
                    // offer that equals the final one is also flagged as last.
                    DisplayButton(
                        data.colorScheme,
                        offers.last() == this
                    ) {
                        data.onClick(this)
                    }
                }
            }
        }
    }
}
