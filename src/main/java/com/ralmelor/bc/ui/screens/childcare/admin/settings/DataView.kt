/*
 * Maps childcare domain models into the view models used by the settings screens. The two staff
 * mappers share the same phone conversion and pick their role label from string resources through
 * the given Context. The teacher mapper works out room ids, and the room mapper wraps selection in
 * Compose state.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.model.Admin
import com.ralmelor.bc.business.childcares.model.Phone
import com.ralmelor.bc.business.childcares.model.Room
import com.ralmelor.bc.business.childcares.model.Teacher

/**
 * A role string outside the four listed values gives a null label, and the phone's country is kept
 * only when the object is a Phone, otherwise it is null.
 */
fun Admin.toViewStaff(context: Context) = ViewStaffExisting(
    id = id,
    name = name,
    email = email,
    phoneNumber = phone.takeIf { it != null }
        ?.let { phone -> PhoneNumber(country = (phone as? Phone)?.country, phone = phone.phone) },
    pictureUri = pictureUri,
    role = when (role) {
        "ADMINISTRATOR_EDUCATION" -> context.getString(R.string.adminchildcare_admin_role_education)
        "ADMINISTRATOR_CHILDCARE" -> context.getString(R.string.adminchildcare_admin_role_childcare)
        "ADMINISTRATOR_SUBSCRIPTION" -> context.getString(R.string.adminchildcare_admin_role_subscription)
        "ADMINISTRATOR_FINANCE" -> context.getString(R.string.adminchildcare_admin_role_finance)
        else -> null
    },
    type = StaffDataType.ADMIN
)


/**
 * Every teacher gets the same fixed role label, no matter which teacher it is.
 */
fun Teacher.toViewStaff(context: Context) = ViewStaffExisting(
    id = id,
    name = name,
    email = email,
    phoneNumber = phone.takeIf { it != null }
        ?.let { phone -> PhoneNumber(country = (phone as? Phone)?.country, phone = phone.phone) },
    pictureUri = pictureUri,
    role = context.getString(R.string.adminchildcare_admin_role_teacher),
    type = StaffDataType.TEACHER
)

fun Teacher.toViewTeacher(
    classes: List<Room>
) = ViewTeacherEdition(
    id = id,
    name = name,
    email = email,
    phoneNumber = phone.takeIf { it != null }
        ?.let { phone -> PhoneNumber(country = (phone as? Phone)?.country, phone = phone.phone) },
    pictureUri = pictureUri,
    rooms = when {
        // When allClassrooms is set, the rooms are every id in classes, so classes with ids 3 and
        // 7 give [3, 7]; otherwise a null classrooms list becomes empty.
        allClassrooms -> classes.map { it.id }
        else -> this.classrooms ?: emptyList()
    },
    pincode = pincode
)

/**
 * Each call makes a new MutableState, so mapped rooms never share one selection flag.
 */
fun Room.toViewRoom(selected: Boolean = false) =
    UpdateViewRoom(id = id, name = name, ratio = ratio, email = email, password = password,
        selected = mutableStateOf(selected)
    )
