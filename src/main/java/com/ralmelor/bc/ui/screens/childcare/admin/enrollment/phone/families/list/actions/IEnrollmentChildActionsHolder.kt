package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions

import kotlinx.coroutines.CoroutineScope

/**
 * A screen model whose children offer the per-child actions sheet (childActions): the childcare
 * they belong to, the scope the actions run in, and the list update after an archive.
 */
interface IEnrollmentChildActionsHolder {
    val childcareId: Long
    val scope: CoroutineScope

    fun markChildArchived(childId: String)
}
