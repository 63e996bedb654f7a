/*
 * Outermost composable of this screen, which wraps the layout in a Material 3 Surface that
 * provides the background and content colours.
 */
package com.ralmelor.bc.ui.screens.offercodes.promotions.displaypromo

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal class DisplayOffersForPromocodeOnCreateSurface(
    private val activity: DisplayOffersForPromocodeActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Surface(content = DisplayOffersForPromocodeOnCreateLayout(activity))
    }
}
