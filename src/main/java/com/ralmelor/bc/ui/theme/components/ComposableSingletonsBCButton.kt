/*
 * Holds a composable lambda that lays out six BCOfferButton instances as three rows of two inside
 * a Column, so their variants can be compared side by side. Each row pairs a button whose state
 * starts selected on the left with one whose state starts unselected on the right. Each button
 * owns its own remembered MutableState<Boolean>. The rows differ only in whether a
 * BCOfferButton.Save badge is passed and whether customSaveColors overrides the save colors. All
 * buttons share a fixed 150.dp width and empty click handlers. 20.dp spacers separate the buttons
 * horizontally and the rows vertically.
 */
package com.ralmelor.bc.ui.theme.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The lambda below is an internal var, so code in the same module can replace it at runtime.
 */
object ComposableSingletonsBCButtonKt {
    // Preview grid of offer buttons: plain, with a "save" badge, and with erased save colors
    internal var lambda_1: @Composable () -> Unit = {

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // First row: the baseline pair, with no save argument.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // remember keeps this state across recompositions, so it is not reset to true each
                // time the Row lambda runs.
                val isSelected = remember { mutableStateOf(true) }
                BCOfferButton(
                    data = BCOfferButtonData(
                        onClick = { },
                        isSelected = isSelected,
                        title = "A title",
                        subtitle = "A subtitle",
                        footnote = "* compared to 1-month subscription"
                    ),
                    width = 150.dp
                )

                // With two 150.dp buttons and this 20.dp gap, the row's content is 320.dp wide.
                // Arrangement.Start left-aligns it inside the full-width row.
                Spacer(Modifier.width(20.dp))

                // This state is independent of the one above. The pair shows both selection looks,
                // but nothing here keeps exactly one of them selected.
                val isSelected2 = remember { mutableStateOf(false) }
                BCOfferButton(
                    data = BCOfferButtonData(
                        title = "A title",
                        subtitle = "A subtitle",
                        isSelected = isSelected2,
                        footnote = "an explanation",
                        onClick = { }
                    ),
                    width = 150.dp
                )

            }

            // Vertical gap between rows; the Column itself uses Arrangement.Top with no spacing of
            // its own.
            Spacer(Modifier.height(20.dp))

            // Second row: the same selected and unselected pair, now with a "17 %" Save badge and
            // no customSaveColors argument.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The names isSelected and isSelected2 are reused, but each Row lambda is its own
                // scope. These are new remembered states, not the first row's.
                val isSelected = remember { mutableStateOf(true) }
                BCOfferButton(
                    data = BCOfferButtonData(
                        onClick = { },
                        isSelected = isSelected,
                        title = "A title",
                        subtitle = "A subtitle",
                        footnote = "an explanation",
                        save = BCOfferButton.Save("17 %")
                    ),
                    width = 150.dp
                )

                Spacer(Modifier.width(20.dp))

                val isSelected2 = remember { mutableStateOf(false) }
                BCOfferButton(
                    data = BCOfferButtonData(
                        title = "A title",
                        subtitle = "A subtitle",
                        isSelected = isSelected2,
                        footnote = "an explanation",
                        onClick = { },
                        save = BCOfferButton.Save("17 %")
                    ),
                    width = 150.dp
                )

            }

            Spacer(Modifier.height(20.dp))


            // Third row: the data matches the second row's, so any visual difference comes only
            // from passing BCOfferButton.erasedSelectedSaveColors.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                val isSelected = remember { mutableStateOf(true) }
                BCOfferButton(
                    data = BCOfferButtonData(
                        onClick = { },
                        isSelected = isSelected,
                        title = "A title",
                        subtitle = "A subtitle",
                        footnote = "an explanation",
                        save = BCOfferButton.Save("17 %")
                    ),
                    customSaveColors = BCOfferButton.erasedSelectedSaveColors,
                    width = 150.dp
                )

                Spacer(Modifier.width(20.dp))

                val isSelected2 = remember { mutableStateOf(false) }
                BCOfferButton(
                    data = BCOfferButtonData(
                        title = "A title",
                        subtitle = "A subtitle",
                        isSelected = isSelected2,
                        footnote = "an explanation",
                        onClick = { },
                        save = BCOfferButton.Save("17 %")
                    ),
                    customSaveColors = BCOfferButton.erasedSelectedSaveColors,
                    width = 150.dp
                )

            }

        }
    }
}
