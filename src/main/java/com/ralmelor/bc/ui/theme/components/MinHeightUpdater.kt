/*
 * A size-change callback that converts the reported pixel height to dp with the captured density
 * and stores it in the shared minimum height.
 */
package com.ralmelor.bc.ui.theme.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

private class MinHeightUpdater(
    private val currentDensity: Density,
    private val minHeight: MutableState<Dp>,
) : (IntSize) -> Unit {
    /**
     * The height only grows: the first report replaces Unspecified. After that, 48dp stays when
     * 40dp arrives but becomes 56dp when 56dp arrives.
     */
    override operator fun invoke(size: IntSize): Unit = with(currentDensity) { size.height.toDp() }
        .let { currentHeight ->
            if (minHeight.value == Dp.Unspecified || minHeight.value < currentHeight)
                minHeight.value = currentHeight
        }
}
