/*
 * Supplies fixed, in-memory values for the billing program edit screen so it can be drawn without
 * loading or saving anything. Every saving flag starts false, every error starts null, every
 * validator passes and every navigation or save action does nothing. The class stays abstract, so
 * a concrete subclass supplies the program that edit converts.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges.EditChargeVMActions
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.children.ChildcareAdminBillingChildSelection
import com.ralmelor.bc.ui.theme.components.DropDownHolder
import java.util.Currency

// Fixed-state view model used for Compose previews; all actions are no-ops.
abstract class PreviewChildcareAdminBillingProgramViewModel : IChildcareAdminBillingProgramViewModel {
    /**
     * Both ids are fixed at 1 here rather than read from navigation arguments.
     */
    override val childcareId: Long = 1
    override val programId: Long = 1
    /**
     * The saving flags start false, so the screen renders as not saving.
     */
    override val saving: MutableState<Boolean> = mutableStateOf(false)
    override val savingAsDraft: MutableState<Boolean> = mutableStateOf(false)

    /**
     * The currency is fixed to USD whatever the device locale.
     */
    override val currency: Currency = Currency.getInstance("USD")

    /**
     * This stays null; edit builds its data from program instead.
     */
    override val updatingProgram: State<ChildcareAdminBillingProgramEditData?> = mutableStateOf(null)

    /**
     * An empty holder, so no predefined charges are offered to pick.
     */
    override val predefinedCharges: State<DropDownHolder<EditChargeVMActions.ChildcareBillingEditChargeData>> =
        mutableStateOf(DropDownHolder(emptyList()))

    /**
     * Charges and children are editable and no lock reason is given.
     */
    override val chargesEditable: State<Boolean> = mutableStateOf(true)

    override val chargesNotEditableCause: State<String?> = mutableStateOf(null)

    override val childrenEditable: MutableState<Boolean> = mutableStateOf(true)

    /**
     * The error states start null, and the validators here never set them, so no field shows an
     * error.
     */
    override val chargesError: MutableState<String?> = mutableStateOf(null)

    override val scheduleError: MutableState<String?> = mutableStateOf(null)

    override val childrenError: MutableState<String?> = mutableStateOf(null)

    /**
     * No extra headers are supplied.
     */
    override fun headers(): Map<String, String> {
        return emptyMap()
    }

    override fun delete(nav: BCNavController) {

    }

    override fun toggleStatus() {

    }

    override fun load() {

    }

    /**
     * Converts the current program with toEdit(true) and returns null while program holds null.
     */
    override fun edit(): ChildcareAdminBillingProgramEditData? {
        return program.value?.toEdit(true)
    }

    /**
     * Every date is accepted, for both the start and the end pickers.
     */
    override fun isStartDateSelectable(utcTimeMillis: Long): Boolean {
        return true
    }

    override fun isEndDateSelectable(utcTimeMillis: Long): Boolean {
        return true
    }

    /**
     * Each validator returns true without touching the error states.
     */
    override fun validateCharge(charge: EditChargeVMActions.ChildcareBillingEditChargeData): Boolean {
        return true
    }

    override fun pickCharge(charge: EditChargeVMActions.ChildcareBillingEditChargeData) {

    }

    override fun removeEditingCharge(charge: EditChargeVMActions.ChildcareBillingEditChargeData) {

    }

    override fun validateSchedule(): Boolean {
        return true
    }

    override fun validateChildren(): Boolean {
        return true
    }

    override fun validateChildren(children: List<ChildcareAdminBillingChildSelection>): Boolean {
        return true
    }

    /**
     * Does nothing, and the loader state passed in is left unchanged.
     */
    override fun save(nav: BCNavController, loader: MutableState<Boolean>) {

    }

    override fun saveAndActivate(nav: BCNavController) {
    }
}
