/*
 * Sets the contract between the add-credit screen and its view model, so previews can supply an
 * implementation without use cases. Parent and saving are exposed as read-only State, while the
 * four form fields are mutable holders.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.addcredit

import androidx.compose.runtime.State
import com.ralmelor.bc.repository.http.IBCHttpValues
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

interface IChildcareAdminParentAddCreditViewModel : IBCHttpValues {
    fun load()

    val parent: State<ChildcareAdminParentAddCreditViewModel.ParentData?>

    val amount: TextFieldValueHolder
    val note: TextFieldValueHolder
    val creditName: TextFieldValueHolder
    val description: TextFieldValueHolder

    val saving: State<Boolean>

    fun save(nav: BCNavController)
}
