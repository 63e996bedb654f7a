package com.ralmelor.bc.ui.screens.childcare.admin

/**
 * Runs the sub menu's own action each time it is invoked.
 */
private class SubMenuAction(private val subMenu: SubMenu): () -> Unit {
    override fun invoke() {
        subMenu.action()
    }
}
