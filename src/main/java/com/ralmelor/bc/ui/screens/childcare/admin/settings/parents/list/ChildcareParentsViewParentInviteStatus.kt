package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.list

/**
 * Whether a parent of the list was invited to the app.
 */
enum class ChildcareParentsViewParentInviteStatus {
    INVITED,
    NOT_INVITED
}
