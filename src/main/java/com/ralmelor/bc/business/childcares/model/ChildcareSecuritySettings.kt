/*
 * Holds a childcare's teacher and parent permission switches as one immutable value with defaults.
 */
package com.ralmelor.bc.business.childcares.model

/**
 * Defaults enable editing, customization, video and cross-room sign-in, and leave comments, AI
 * refine and the kiosk restriction off.
 */
data class ChildcareSecuritySettings(
    val teachersCanEditParentsEntries: Boolean = true,
    val teachersCanCustomizeHomePage: Boolean = true,
    val parentsCanCustomizeHomePage: Boolean = true,
    val videoUploadAuthorized: Boolean = true,
    val canSignInKidsFromOtherRooms: Boolean = true,
    val canAddComments: Boolean = false,
    val teachersCanUseAiRefine: Boolean = false,
    val parentsCustomization: List<Int> = emptyList(),
    val displayEntriesToParentsDelayedAt: Int? = null,
    val roomsCannotActivateSignInKiosk: Boolean = false
)
