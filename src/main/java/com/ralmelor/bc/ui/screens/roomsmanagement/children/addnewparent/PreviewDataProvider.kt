/*
 * Supplies preview data for the add-new-parent screen as one in-memory view model: empty text
 * holders, a default phone manager, invitation off, relationship PARENT and four labelled
 * additional fields. Only relationship selection changes state; the field-change, save and load
 * hooks have empty bodies and do nothing.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.children.addnewparent

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.core.ParentRelationShip
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.theme.ThemingPreviewDataProvider
import com.ralmelor.bc.ui.theme.components.phone.PhoneFieldManager

class PreviewDataProvider : ThemingPreviewDataProvider<IAddNewParentViewModel>() {
  override fun data(): List<IAddNewParentViewModel> {
    // The list has exactly one entry, so the provider yields a single view-model variant.
    return listOf(object : IAddNewParentViewModel {
      override val name: TextFieldValueHolder = TextFieldValueHolder()
      override val email: TextFieldValueHolder = TextFieldValueHolder()
      override val phone: PhoneFieldManager = PhoneFieldManager()
      override val sendInvitation: MutableState<Boolean> = mutableStateOf(value = false)
      override val relationship: MutableState<ParentRelationShip> = mutableStateOf(
          value = ParentRelationShip.PARENT)
      // Exposed as read-only State, so callers cannot swap the list; these four labels stay fixed.
      override val additionalFields: State<List<AddNewParentViewModel.AdditionalField>> =
          mutableStateOf(value = listOf(
              AddNewParentViewModel.AdditionalField("FIELD 01"),
              AddNewParentViewModel.AdditionalField("FIELD 02"),
              AddNewParentViewModel.AdditionalField("FIELD 03"),
              AddNewParentViewModel.AdditionalField("FIELD 04")
          ))

      // Writing the MutableState lets composables that read relationship recompose, so a selection
      // made in a preview shows up.
      override fun selectRelationShip(relation: ParentRelationShip) {
        relationship.value = relation
      }

      override fun onAdditionalFieldChange(
          field: AddNewParentViewModel.AdditionalField, value: String
      ) {
      }

      override fun save(activity: AddNewParentActivity, childcareId: Long, kidId: Long) {
      }

      override fun load(childcareId: Long, kidId: Long) {
      }

      // Fixed name returned on every read.
      override val appName: String
        get() = "Daily Connect"
    })
  }
}
