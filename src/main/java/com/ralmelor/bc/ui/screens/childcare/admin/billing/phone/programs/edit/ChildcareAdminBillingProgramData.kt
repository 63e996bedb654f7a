/*
 * Editable program model: the name comes through IEditableNameData, status is a MutableState that
 * is changed in place, and the schedule may be null, as for a new draft.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit

import androidx.compose.runtime.MutableState

import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.IEditableNameData

import java.util.Currency

data class ChildcareAdminBillingProgramData(
        val id : Long,
        override val name : TextFieldValueHolder,
        val status : MutableState<ChildcareAdminBillingProgramProgramState>,
        val schedule: ChildcareAdminBillingProgramSchedule?,
        val currency: Currency,
): IEditableNameData
