package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralmelor.bc.ui.theme.components.DropDownHolder

interface IEditChargeActions {
    val predefinedCharges: State<DropDownHolder<EditChargeVMActions.ChildcareBillingEditChargeData>>
    val charges: State<List<EditChargeVMActions.ChildcareBillingEditChargeData>>
    val editingCharge: State<EditChargeVMActions.ChildcareBillingEditChargeData?>
    /**
     * Mutable, unlike the other states, so callers can set or clear the error directly.
     */
    val chargesError: MutableState<String?>
    val chargesEditable: State<Boolean>
    val chargesNotEditableCause: State<String?>

    /**
     * Put a copy of the charge in the model for edition
     */
    fun pickCharge(charge: EditChargeVMActions.ChildcareBillingEditChargeData)

    /**
     * Validate the charge and add it to the charges, or replace the one with the same id
     */
    fun validateCharge(charge: EditChargeVMActions.ChildcareBillingEditChargeData): Boolean

    /**
     * Removes by id from charges. editingCharge is not changed.
     */
    fun removeEditingCharge(charge: EditChargeVMActions.ChildcareBillingEditChargeData)

}
