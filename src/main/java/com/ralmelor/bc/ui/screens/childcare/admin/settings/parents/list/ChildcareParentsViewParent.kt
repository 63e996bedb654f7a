/*
 * Describes one parent row in the parents list, with optional contact details and invite status,
 * plus its own observable flag, false by default, for an invite in progress.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.list

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class ChildcareParentsViewParent(
    val id: Long,
    val name: String,
    val email: String?,
    val phone: String?,
    val kids: List<ChildcareParentsViewKid>,
    val invite: ChildcareParentsViewParentInviteStatus?,
    val invitingParent: MutableState<Boolean> = mutableStateOf(false),
)
