/*
 * Records the tallest item height seen so far. Each invocation converts the measured pixel height
 * to Dp with the given density and raises the shared state only when larger, so it never shrinks.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.children

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class MinItemHeightTracker(
    private val density: Density,
    private val desiredItemMinHeight: MutableState<Dp>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        with(density) {
            if (desiredItemMinHeight.value < it.size.height.toDp()) {
                desiredItemMinHeight.value = it.size.height.toDp()
            }
        }
    }
}
