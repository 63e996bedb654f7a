/*
 * Supplies a graphics-layer block that shifts a category's drawing when an offset is given and
 * leaves it in place when the offset is null.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.security.parentshomecustomization

import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class CategoryOffsetLayer(private val offset: Float?) : Lambda<Unit>(1), Function1<GraphicsLayerScope, Unit> {
    override fun invoke(layer: GraphicsLayerScope) {
        val x = if (offset != null) 50f else 0f
        // With offset 12f the layer moves to (50, 42); a null offset sets both axes to 0.
        val y = if (offset != null) 30f + offset else 0f
        layer.translationX = x
        layer.translationY = y
    }
}
