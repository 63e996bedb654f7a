/*
 * Defines the state and actions behind a family editing screen: the loaded family, one parent
 * form, one child form and the family notes. Each form is paired with an editing id, and parents
 * and children each have their own error message. Text fields live in TextFieldValueHolder
 * objects, while choices and dates are MutableState values. Save, create and delete actions
 * receive a close callback from the caller.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.data.EnrollmentStatusData

import org.threeten.bp.LocalDate

interface IChildcareAdminEnrollmentFamilyEdition {
	val childcareId: Long

	val family: State<AChildcareAdminEnrollmentFamilyEdition.FamilyData?>
	val editingParentId: State<String?>
	val parentName: TextFieldValueHolder
	val parentEmail: TextFieldValueHolder
	val parentPhone: TextFieldValueHolder
	val familyNotes: TextFieldValueHolder
	val parentsError: State<String?>
	val childrenError: State<String?>

	val editingChildId: State<String?>
	val childName: TextFieldValueHolder
	val childFullLegalName: TextFieldValueHolder
	val childAddress1: TextFieldValueHolder
	val childAddress2: TextFieldValueHolder
	val childAddress3: TextFieldValueHolder
	val childAllergies: TextFieldValueHolder
	val childNotes: TextFieldValueHolder
	val childGender: MutableState<AChildcareAdminEnrollmentFamilyEdition.Gender?>
	val childBloodType: MutableState<AChildcareAdminEnrollmentFamilyEdition.BloodType?>
	val childStartDate: MutableState<LocalDate?>
	val childBirthday: MutableState<LocalDate?>
	val childStatus: MutableState<EnrollmentStatusData?>
	val childMealType: MutableState<AChildcareAdminEnrollmentFamilyEdition.MealType?>

	fun load()

	/**
	 * This default member extension lets implementers format dates through the file-level
	 * medium-style formatter.
	 */
	fun LocalDate?.formatted(): String? {
		return this.formattedLocalDate()
	}

	/**
	 * The parameter defaults to null, so callers may start editing without passing existing parent
	 * data.
	 */
	fun startEditParent(parentData: AChildcareAdminEnrollmentFamilyEdition.ParentData? = null)
	fun createParent(close: () -> Unit)
	fun saveParent(close: () -> Unit)
	fun deleteParent(close: () -> Unit)
	fun startEditChild(childData: AChildcareAdminEnrollmentFamilyEdition.ChildData? = null)
	fun createChild(close: () -> Unit)
	fun saveChild(close: () -> Unit)
	/**
	 * Unlike the other actions, deleting a child also receives the navigation controller.
	 */
	fun deleteChild(nav: BCNavController, close: () -> Unit)
	fun saveNotes(close: () -> Unit)
}
