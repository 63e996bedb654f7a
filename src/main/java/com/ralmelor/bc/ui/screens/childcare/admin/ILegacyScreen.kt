package com.ralmelor.bc.ui.screens.childcare.admin

/**
 * A classic (non-Compose) screen that shows the admin drawer: its childcare and the drawer entry
 * it marks as current.
 */
interface ILegacyScreen {
    val childcareId: Long
    val screen: ChildcareAdminMenuScreen
}
