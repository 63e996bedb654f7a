/*
 * Supplies a do-nothing implementation of the family editing contract for previews. Every form
 * holder starts empty, every state starts null and childcareId is fixed at 1. Every action returns
 * without changing state or calling its close callback. The family property is left abstract, so
 * each concrete subclass chooses which family, if any, is shown.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.data.EnrollmentStatusData

import org.threeten.bp.LocalDate

abstract class PreviewChildcareAdminEnrollmentFamilyEdition: IChildcareAdminEnrollmentFamilyEdition {
	/**
	 * A fixed id lets the screen have a childcare without anything being loaded.
	 */
	override val childcareId: Long = 1L
	/**
	 * This is declared only as State, so code holding this type cannot change the editing parent
	 * id, unlike editingChildId.
	 */
	override val editingParentId: State<String?> = mutableStateOf(null)
	override val parentName: TextFieldValueHolder = TextFieldValueHolder()
	override val parentEmail: TextFieldValueHolder = TextFieldValueHolder()
	override val parentPhone: TextFieldValueHolder = TextFieldValueHolder()
	override val familyNotes: TextFieldValueHolder = TextFieldValueHolder()
	override val parentsError: State<String?> = mutableStateOf(null)
	override val childrenError: State<String?> = mutableStateOf(null)
	/**
	 * This is typed as MutableState rather than State, so subclasses can set which child appears
	 * to be under edit without casting.
	 */
	override val editingChildId: MutableState<String?> = mutableStateOf(null)
	override val childName: TextFieldValueHolder = TextFieldValueHolder()
	override val childFullLegalName: TextFieldValueHolder = TextFieldValueHolder()
	override val childAddress1: TextFieldValueHolder = TextFieldValueHolder()
	override val childAddress2: TextFieldValueHolder = TextFieldValueHolder()
	override val childAddress3: TextFieldValueHolder = TextFieldValueHolder()
	override val childAllergies: TextFieldValueHolder = TextFieldValueHolder()
	override val childNotes: TextFieldValueHolder = TextFieldValueHolder()
	override val childGender: MutableState<AChildcareAdminEnrollmentFamilyEdition.Gender?> = mutableStateOf(null)
	override val childBloodType: MutableState<AChildcareAdminEnrollmentFamilyEdition.BloodType?> = mutableStateOf(null)
	override val childStartDate: MutableState<LocalDate?> = mutableStateOf(null)
	override val childBirthday: MutableState<LocalDate?> = mutableStateOf(null)
	override val childStatus: MutableState<EnrollmentStatusData?> = mutableStateOf(null)
	override val childMealType: MutableState<AChildcareAdminEnrollmentFamilyEdition.MealType?> = mutableStateOf(null)

	/**
	 * Loading is a no-op, so the screen shows only what a subclass puts into family plus these
	 * initial states.
	 */
	override fun load() {}
	override fun startEditParent(parent: AChildcareAdminEnrollmentFamilyEdition.ParentData?) {}
	/**
	 * This never invokes close, so whatever the caller would dismiss after saving stays shown.
	 */
	override fun saveParent(close: () -> Unit) {}
	override fun deleteParent(close: () -> Unit) {}
	override fun startEditChild(child: AChildcareAdminEnrollmentFamilyEdition.ChildData?) {}
	override fun saveChild(close: () -> Unit) {}
	override fun deleteChild(nav: BCNavController, close: () -> Unit) {}
	override fun saveNotes(close: () -> Unit) {}
	override fun createParent(close: () -> Unit) {}
	override fun createChild(close: () -> Unit) {}
}
