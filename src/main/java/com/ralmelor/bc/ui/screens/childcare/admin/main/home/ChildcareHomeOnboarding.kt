/*
 * Immutable onboarding settings for the childcare home screen; either video URL may be null.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.home

data class ChildcareHomeOnboarding(
    val onboardingVideoUrl: String?,
    val enrollmentVideoUrl: String?,
    val roomsLabel: String,
    val displayZoomMeeting: Boolean,
)
