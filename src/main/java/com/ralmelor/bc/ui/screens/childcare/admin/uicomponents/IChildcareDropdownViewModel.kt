package com.ralmelor.bc.ui.screens.childcare.admin.uicomponents

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

/**
 * A screen model offering the choice of the childcare it shows (ChildcareDropdown).
 */
interface IChildcareDropdownViewModel {
    val childcares: State<List<ViewChildcare>>

    fun selectChildcare(childcare: ViewChildcare)

    /**
     * A childcare of the drop-down. childcareId is another name of id, isSelected of selected.
     */
    open class ViewChildcare(
        id: Long = 0L,
        name: String,
        selected: MutableState<Boolean> = mutableStateOf(false),
        childcareId: Long = id,
        isSelected: MutableState<Boolean> = selected,
    ) {
        open val id: Long = childcareId
        open val name: String = name
        open val selected: MutableState<Boolean> = isSelected
    }
}
