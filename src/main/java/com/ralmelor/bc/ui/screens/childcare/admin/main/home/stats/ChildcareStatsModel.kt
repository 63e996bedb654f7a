package com.ralmelor.bc.ui.screens.childcare.admin.main.home.stats

/** The stat groups the admin screens can show. */
enum class ChildcareStatsGroups {
    CLASSROOM_MANAGEMENT,
    PARENT_BILLING,
}

/** One figure: its label and its value as shown. */
data class ChildcareHomeViewStatCard(
    val label: String,
    val value: String,
)
