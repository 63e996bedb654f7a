/*
 * Gson model of a user's onboarding progress: video links, setup-step flags and trial end date,
 * read from short JSON keys through SerializedName and usable wherever an IHomeDto is expected.
 */
package com.ralmelor.bc.repository.childcares.dto

import com.google.gson.annotations.SerializedName

/**
 * trialEndDate and type stay raw strings; nothing here parses or validates them.
 */
data class OnboardingDto(
  @SerializedName("id") val userId: Long,
  @SerializedName("vid") val onboardingVideoUrl: String,
  @SerializedName("vid-enr") val enrollmentVideoUrl: String,
  @SerializedName("sikSet") val signInKioskUpdated: Boolean,
  @SerializedName("custoSet") val customizationDone: Boolean,
  @SerializedName("mobSet") val mobileAppDownloaded: Boolean,
  @SerializedName("userInv") val userInvited: Boolean,
  @SerializedName("allPtsInv") val allParentsInvited: Boolean,
  @SerializedName("allKidPts") val allKidsHaveParents: Boolean,
  @SerializedName("trialEnd") val trialEndDate: String,
  @SerializedName("type") val type: String
) : IHomeDto
