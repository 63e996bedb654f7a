/*
 * IChildcareHome variant that holds onboarding and enrollment video URLs, boolean setup checklist
 * flags and a trial end date as a ThreeTen backport LocalDate.
 */
package com.ralmelor.bc.business.user.model

import org.threeten.bp.LocalDate

data class ChildcareOnboarding(
    val userId: Long,
    val onboardingVideoUrl: String,
    val enrollmentVideoUrl: String,
    val signInKioskUpdated: Boolean,
    val customizationDone: Boolean,
    val mobileAppDownloaded: Boolean,
    val userInvited: Boolean,
    val allParentsInvited: Boolean,
    val allKidsHaveParents: Boolean,
    val trialEndDate: LocalDate,
) : IChildcareHome
