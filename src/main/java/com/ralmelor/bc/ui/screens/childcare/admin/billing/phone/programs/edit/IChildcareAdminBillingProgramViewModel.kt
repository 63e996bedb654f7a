/*
 * Declares what the billing program screen needs from its view model. It combines the HTTP values,
 * billing, charge and children interfaces with program state and actions. program holds confirmed
 * data, and updatingProgram holds the form that edit opens and that validateSchedule or
 * validateChildren copy back. isCreation is derived from programId, so changing programId switches
 * save between the create and update paths.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.ralmelor.bc.repository.http.IBCHttpValues
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.IBillingVM
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges.IEditChargeVM
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.children.IEditChildrenVM

interface IChildcareAdminBillingProgramViewModel :
    IBCHttpValues,
    IBillingVM,
    IEditChargeVM,
    IEditChildrenVM {
    val updatingProgram: State<ChildcareAdminBillingProgramEditData?>
    fun edit(): ChildcareAdminBillingProgramEditData?
    val program: State<ChildcareAdminBillingProgramData?>
    val childcareId: Long
    /**
     * Read by isCreation below, so a new value changes which path save takes.
     */
    val programId: Long
    fun load()
    fun delete(nav: BCNavController)
    val saving: MutableState<Boolean>
    val savingAsDraft: MutableState<Boolean>
    fun save(nav: BCNavController, loader: MutableState<Boolean>)
    fun saveAndActivate(nav: BCNavController)
    val scheduleError: MutableState<String?>
    fun validateSchedule(): Boolean
    fun isStartDateSelectable(utcTimeMillis: Long): Boolean
    fun isEndDateSelectable(utcTimeMillis: Long): Boolean
    fun validateChildren() : Boolean
    fun toggleStatus()

    // A program id of -20 marks a program that is being created
    val isCreation: Boolean
        get() = programId == -20L
}
