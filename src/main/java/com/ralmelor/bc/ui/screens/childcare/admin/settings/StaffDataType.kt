package com.ralmelor.bc.ui.screens.childcare.admin.settings

/**
 * Whether a staff member of the list is an administrator or a teacher.
 */
enum class StaffDataType {
    ADMIN,
    TEACHER
}
