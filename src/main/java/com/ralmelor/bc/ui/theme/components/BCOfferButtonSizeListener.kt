package com.ralmelor.bc.ui.theme.components

import androidx.compose.ui.unit.IntSize

/* Ignore size of offer button */
private object BCOfferButtonSizeListener : (IntSize) -> Unit {
    /**
     * A single shared instance, so every caller gets the same no-op.
     */
    override fun invoke(size: IntSize): Unit {}
}
