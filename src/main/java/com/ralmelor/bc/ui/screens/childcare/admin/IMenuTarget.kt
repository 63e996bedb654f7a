package com.ralmelor.bc.ui.screens.childcare.admin

import com.ralmelor.bc.business.user.model.UserPrivileges

/**
 * A drawer entry that opens a screen: the screen it marks as current and the action that opens it.
 */
internal interface IMenuTarget {
    val target: ChildcareAdminMenuScreen
    val privileges: ((UserPrivileges) -> Boolean)?
    val action: () -> Unit
}
