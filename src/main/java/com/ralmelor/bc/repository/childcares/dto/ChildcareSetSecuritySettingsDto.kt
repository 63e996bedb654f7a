/*
 * Holds one set of security settings for a childcare: eight nullable Boolean flags and one
 * nullable Int, so any of them may be left null.
 */
package com.ralmelor.bc.repository.childcares.dto

/**
 * As a data class, its equality, hashCode, copy and toString all come from these nine constructor
 * properties.
 */
data class ChildcareSetSecuritySettingsDto(
    val parentEntriesEditionForbiddenForTeachers: Boolean?,
    val teachersHomePageCustomizationForbidden: Boolean?,
    val parentsHomePageCustomizationForbidden: Boolean?,
    val videoUploadForbidden: Boolean?,
    val canSignInKidsFromOtherRooms: Boolean?,
    val delayedEntriesVisualizationForParents: Int?,
    val addCommentForbidden: Boolean?,
    val teachersCannotUseAiRefine: Boolean?,
    val signInKioskHiddenForRooms: Boolean?,
)
