/*
 * Models a top-level menu entry with an optional privilege check, counted as current when a
 * submenu targets the model's screen.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

import androidx.annotation.DrawableRes
import com.ralmelor.bc.business.user.model.Privilege
import com.ralmelor.bc.business.user.model.UserPrivileges

internal data class MainMenuHeader(
    override val label: String,
    @param:DrawableRes override val icon: Int,
    val subMenu: List<SubMenu>,
    override val privileges: ((UserPrivileges) -> Boolean)?
) : IMenuHeader {
    /**
     * A null privilege list gives a null check; otherwise the check passes only if the user holds
     * every listed privilege.
     */
    constructor(
        label: String,
        @DrawableRes icon: Int,
        subMenu: List<SubMenu>,
        privileges: List<Privilege>? = null
    ) : this(label, icon, subMenu, privileges?.let<List<Privilege>, (UserPrivileges) -> Boolean> { lstPrivileges -> { it: UserPrivileges -> it.hasAll(lstPrivileges) } })

    /**
     * Scans the submenus in order; an empty list returns false.
     */
    fun IChildcareAdminLayoutViewModel.isCurrentScreen(): Boolean {
        for (item in subMenu) {
            if (item.target == screen)
                return true
        }
        return false
    }
}

/**
 * Lets code outside the class pass the model as an argument.
 */
internal fun MainMenuHeader.isCurrentScreen(model: IChildcareAdminLayoutViewModel) = model.isCurrentScreen()
