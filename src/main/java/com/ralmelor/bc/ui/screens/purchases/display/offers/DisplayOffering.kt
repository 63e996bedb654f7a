/*
 * Renders one purchasable offering in two forms: a bar button and a full panel with the title, the
 * description lines and the package buttons. Each subclass supplies the Offers entry, the
 * packages, the minimum price, the trial flag and the selection state. The bar button reads the
 * shared selected flag. When a package is tapped, that package becomes the only selected one, and
 * the caller gets new state holders for the package and for this offering.
 */
package com.ralmelor.bc.ui.screens.purchases.display.offers

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.ralmelor.bc.ui.theme.components.DisplayOffersRow

import com.ralmelor.bc.ui.screens.purchases.Offers
import com.ralmelor.bc.ui.screens.purchases.display.packages.DisplayPackage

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

    /**
     * The plan's title, its description lines and its packages. Tapping a package makes it the
     * chosen one of this offering and hands both to onSelected.
     */
    @Composable
    fun Display(
        context: Context,
        onSelected: (MutableState<DisplayPackage?>, MutableState<DisplayOffering<*>?>) -> Unit,
    ) = Column(horizontalAlignment = Alignment.CenterHorizontally) {
        val colorScheme = MaterialTheme.colorScheme
        Text(text = offer.title(context), style = MaterialTheme.typography.titleLarge, color = colorScheme.onBackground)
        // Null description entries render as empty lines instead of being dropped.
        offer.descriptions(this@DisplayOffering).forEach { line ->
            Text(text = line ?: "", color = colorScheme.onBackground)
        }
        // Selection uses equality, so any package equal to the chosen one also stays selected.
        // Each tap wraps the package and this offering in new MutableState objects.
        val choose: (DisplayPackage) -> Unit = { chosen ->
            packages.forEach { it.selected.value = it == chosen }
            onSelected(mutableStateOf(chosen), mutableStateOf(this@DisplayOffering))
        }
        // RevCat offerings keep their package order and use the shared row. Professional offerings
        // are ordered by sort.
        when (this@DisplayOffering) {
            is DisplayRevCatOffering -> DisplayOffersRow(packages.map { pkg -> pkg.toBCOfferButtonData { choose(pkg) } })
            is DisplayProfessionalOffering -> Row(
                horizontalArrangement = Arrangement.SpaceAround,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // sortedBy returns a copy for display only. The packages list keeps its order, and
                // choose compares against the same package objects.
                packages.sortedBy { it.sort }.forEach { pkg -> pkg.DisplayButton(colorScheme) { choose(pkg) } }
            }
        }
    }

    abstract val offer: Offers
    abstract val packages: List<T>
    abstract val minPrice: Long
    abstract val trial: Boolean
    /**
     * DisplayButton passes this state into the bar button data, so the button reflects this
     * offering's selection.
     */
    abstract val selected: MutableState<Boolean>
}
