/*
 * Holds a submenu entry: label, icon, target screen, action and an optional access predicate over
 * UserPrivileges, with no badge, implementing only IMenuTarget.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

import com.ralmelor.bc.business.user.model.Privilege
import com.ralmelor.bc.business.user.model.UserPrivileges

internal data class SubMenu(
    val label: String,
    val icon: Int,
    override val target: ChildcareAdminMenuScreen,
    override val privileges: ((UserPrivileges) -> Boolean)?,
    override val action: () -> Unit
) : IMenuTarget {
    /**
     * Wraps a privilege list in a hasAll predicate; calls that omit privileges resolve here, since
     * the primary constructor gives that parameter no default.
     */
    constructor (
        label: String,
        icon: Int,
        target: ChildcareAdminMenuScreen,
        privileges: List<Privilege>? = null,
        action: () -> Unit
    ) : this(
        label = label,
        icon = icon,
        target = target,
        privileges = privileges?.let<List<Privilege>, (UserPrivileges) -> Boolean> { lst ->
            { up -> up.hasAll(lst) }
        },
        action = action
    )
}
