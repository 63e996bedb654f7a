/*
 * Holds the display label and target link string for a stat group.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.home.stats

data class ChildcareHomeViewStatGroupLink(
    val label: String,
    val link: String,
)
