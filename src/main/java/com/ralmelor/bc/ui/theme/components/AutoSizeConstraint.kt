/*
 * Holds a minimum and an optional maximum text size, both unset by default.
 */
package com.ralmelor.bc.ui.theme.components

import androidx.compose.ui.unit.TextUnit

class AutoSizeConstraint(
    val min: TextUnit = TextUnit.Unspecified,
    val max: TextUnit? = null,
)
