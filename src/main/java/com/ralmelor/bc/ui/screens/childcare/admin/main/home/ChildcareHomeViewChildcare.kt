/*
 * Extends a childcare dropdown entry with a currency.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.home

import androidx.compose.runtime.MutableState
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel
import java.util.Currency

/**
 * Forwards id, name and selection to the dropdown base type; because selected is a MutableState,
 * toggling it updates that state in place without copying this object.
 */
data class ChildcareHomeViewChildcare(
    override val id: Long,
    override val name: String,
    override val selected: MutableState<Boolean>,
    val currency: Currency
) : IChildcareDropdownViewModel.ViewChildcare(id, name, selected)
