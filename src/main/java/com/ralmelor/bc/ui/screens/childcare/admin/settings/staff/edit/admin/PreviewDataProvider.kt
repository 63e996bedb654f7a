/*
 * Supplies the theming preview provider with two admin edit states: creating a new admin with
 * empty fields, and editing an existing admin with filled details. Both extend
 * PreviewChildcareAdminEditViewModel and preselect the first role.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.admin

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.settings.PhoneNumber
import com.ralmelor.bc.ui.screens.childcare.admin.settings.StaffDataType
import com.ralmelor.bc.ui.screens.childcare.admin.settings.ViewAdmin
import com.ralmelor.bc.ui.screens.childcare.admin.settings.ViewAdminCreation
import com.ralmelor.bc.ui.screens.childcare.admin.settings.ViewStaffExisting
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider
import com.ralmelor.bc.ui.theme.components.phone.PhoneFieldManager

internal class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareAdminEditViewModel>() {
    override fun data() = listOf<IChildcareAdminEditViewModel>(
        object : PreviewChildcareAdminEditViewModel() {
            // Narrowing the type to a non-null State<ViewAdmin> is allowed because Compose's State
            // is covariant in its value type.
            override val admin: State<ViewAdmin> = mutableStateOf(ViewAdminCreation)
            override val name = TextFieldValueHolder()
            override val email = TextFieldValueHolder()
            override val phone = PhoneFieldManager()

            init {
                roles.items.first().selected = mutableStateOf(true)
            }
        },
        object : PreviewChildcareAdminEditViewModel() {
            // Typed as ViewStaffExisting so that name and email below can read its fields without
            // a cast. It must stay declared before them, because properties initialize in order
            // and admin would still be null when they ran.
            override val admin: State<ViewStaffExisting> = mutableStateOf(
                ViewStaffExisting(
                    id = 1,
                    name = "Admin Name",
                    email = "admin@mail.example",
                    phoneNumber = PhoneNumber("US", "+15555550100"),
                    pictureUri = null,
                    role = "ADMINISTRATOR_CHILDCARE",
                    type = StaffDataType.ADMIN
                )
            )
            override val name = TextFieldValueHolder(admin.value.name)
            override val email = TextFieldValueHolder(admin.value.email)
            override val phone = PhoneFieldManager()

            init {
                // Selects ADMINISTRATOR_CHILDCARE, the first of the four roles, which matches this
                // admin's role.
                roles.items.first().selected = mutableStateOf(true)
            }
        }
    )
}
