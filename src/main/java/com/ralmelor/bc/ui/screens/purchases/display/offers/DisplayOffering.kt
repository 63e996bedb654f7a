package com.ralmelor.bc.ui.screens.purchases.display.offers

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext

import com.ralmelor.bc.ui.screens.purchases.Offers
import com.ralmelor.bc.ui.screens.purchases.display.packages.DisplayPackage

/**
 * Each sealed subclass supplies the offer data and selection state, and all of them build the bar
 * button the same way.
 */
sealed class DisplayOffering<T : DisplayPackage> {

    @Composable
    fun DisplayButton(
        colorScheme: ColorScheme,
        last: Boolean,
        onClick: () -> Unit,
    ) {
        val title = offer.title(LocalContext.current)

        DisplayOfferBarButton(
            DisplayOfferBarButtonData(
                colorScheme = colorScheme,
                last = last,
                title = title,
                selected = selected,
                onClick = onClick,
            )
        )
    }

    abstract val offer: Offers
    abstract val packages: List<T>
    abstract val minPrice: Long
    abstract val trial: Boolean
    /**
     * This is handed to the bar button as-is, so both read and change the same selection.
     */
    abstract val selected: MutableState<Boolean>
}
