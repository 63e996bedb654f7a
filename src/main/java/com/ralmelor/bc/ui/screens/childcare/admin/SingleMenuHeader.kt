/*
 * Holds one admin menu entry: label, icon, target screen, action, an optional badge text supplier
 * and an optional access predicate over UserPrivileges.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

import com.ralmelor.bc.business.user.model.Privilege
import com.ralmelor.bc.business.user.model.UserPrivileges

internal data class SingleMenuHeader(
    val badge: (() -> String?)? = null,
    override val label: String,
    override val icon: Int,
    override val target: ChildcareAdminMenuScreen,
    override val privileges: ((UserPrivileges) -> Boolean)?,
    override val action: () -> Unit
) : IMenuHeader, IMenuTarget {
    /**
     * Turns a privilege list into a hasAll check, so a list of A and B needs both; a null list
     * keeps the predicate null.
     */
    constructor (
        badge: (() -> String?)? = null,
        label: String,
        icon: Int,
        target: ChildcareAdminMenuScreen,
        privileges: List<Privilege>? = null,
        action: () -> Unit
    ) : this(
        badge = badge,
        label = label,
        icon = icon,
        target = target,
        privileges = privileges?.let<List<Privilege>, (UserPrivileges) -> Boolean> { lst ->
            { up -> up.hasAll(lst) }
        },
        action = action
    )
}
