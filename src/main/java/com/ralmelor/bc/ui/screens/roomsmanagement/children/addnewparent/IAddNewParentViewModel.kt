/*
 * Holds the state and actions of the add-a-parent form.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.children.addnewparent

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralmelor.bc.core.ParentRelationShip
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.theme.components.phone.PhoneFieldManager

/**
 * State and actions of the add-a-parent form.
 */
interface IAddNewParentViewModel {
    val appName: String
    /**
     * These are text field holders that the form binds directly.
     */
    val name: TextFieldValueHolder
    val email: TextFieldValueHolder
    val phone: PhoneFieldManager
    val sendInvitation: MutableState<Boolean>
    /**
     * One relationship value, so at most one radio row shows as chosen.
     */
    val relationship: MutableState<ParentRelationShip>
    /**
     * This list is read as State, so the form redraws when it changes.
     */
    val additionalFields: State<List<AddNewParentViewModel.AdditionalField>>

    fun load(childcareId: Long, kidId: Long)
    /**
     * Field edits go through the model; the form keeps no copy of its own.
     */
    fun onAdditionalFieldChange(field: AddNewParentViewModel.AdditionalField, value: String)
    /**
     * Save takes the same childcare and kid ids that load takes, along with the activity.
     */
    fun save(activity: AddNewParentActivity, childcareId: Long, kidId: Long)
    fun selectRelationShip(relation: ParentRelationShip)
}
