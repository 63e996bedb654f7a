/*
 * Groups a list of stat cards under a label, with an optional link that defaults to null.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.home.stats

data class ChildcareHomeViewStatGroup(
    val label: String,
    val link: ChildcareHomeViewStatGroupLink? = null,
    val cards: List<ChildcareHomeViewStatCard>,
)
