/*
 * Adds one lazy-list item per PrintableGiftCard. Each item reads card.selected, so a change to
 * that state recomposes its border between the primary colour and transparent. A tap hands both
 * the state and the card to the activity's onGiftCardSelected, which decides what the selection
 * does.
 */
package com.ralmelor.bc.ui.screens.share.giftcards.print

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.ui.string

/**
 * One row per gift-card design: its picture and name, outlined when selected; a tap selects it.
 */
internal fun LazyListScope.cardItems(cards: Array<PrintableGiftCard>, activity: GiftCardPickForPrintActivity) {
    // Rows are identified only by their position in cards.
    items(cards.size) { index ->
        val card = cards[index]
        // The border comes after the bottom padding, so the 3dp outline encloses the image and
        // label but not the 20dp gap below them.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 20.dp)
                .border(3.dp, if (card.selected.value) MaterialTheme.colorScheme.primary else Color.Transparent)
                .clickable { activity.onGiftCardSelected(card.selected, card) },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(card.drawableId),
                contentDescription = string(card.label),
                modifier = Modifier.fillMaxWidth()
            )
            Text(text = string(card.label), modifier = Modifier.padding(8.dp))
        }
    }
}
