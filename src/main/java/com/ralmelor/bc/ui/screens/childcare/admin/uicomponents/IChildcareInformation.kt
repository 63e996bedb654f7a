package com.ralmelor.bc.ui.screens.childcare.admin.uicomponents

import androidx.compose.runtime.State

/**
 * A screen model with an information or warning card about the childcare (DisplayInformation).
 */
interface IChildcareInformation {
    val childcareInformation: State<ChildcareInformation?>
}
