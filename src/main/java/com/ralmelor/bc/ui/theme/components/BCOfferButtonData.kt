/*
 * Holds what one offer button needs. Selection is a State, so composables that read it recompose
 * when it changes.
 */
package com.ralmelor.bc.ui.theme.components

import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

data class BCOfferButtonData(
    val onClick: () -> Unit,
    val selected: State<Boolean>,
    val title: String,
    val subTitle: String,
    val save: BCOfferButton.Save?,
    val explanation: String? = null,
    val modifier: Modifier = Modifier,
)
