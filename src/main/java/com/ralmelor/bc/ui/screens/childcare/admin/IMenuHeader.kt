package com.ralmelor.bc.ui.screens.childcare.admin

import com.ralmelor.bc.business.user.model.UserPrivileges

/**
 * A drawer header: its label, its icon and, when set, the privilege check that shows it.
 */
interface IMenuHeader {
    val label: String
    val icon: Int
    val privileges: ((UserPrivileges) -> Boolean)?
}
