package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.children

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * A child selection data for displaying it, state (selected), and if matches the filtered search
 */
data class ChildcareAdminBillingChildSelection(
    val id: Long,
    val name: String,
    val photo: String?,
    val selected: MutableState<Boolean> = mutableStateOf(false),
    val displayed: MutableState<Boolean> = mutableStateOf(true)
)
