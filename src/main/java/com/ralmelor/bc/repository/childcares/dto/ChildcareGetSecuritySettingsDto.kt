/*
 * Models a nested JSON payload of childcare security settings for Gson: a wrapper holds a list of
 * per-childcare entries, and each entry carries an id, optional flags and a nested settings object
 * of the outer type. Many property names differ from their JSON keys, so the SerializedName
 * strings, not the Kotlin names, are what must match the incoming JSON.
 */
package com.ralmelor.bc.repository.childcares.dto

import com.google.gson.annotations.SerializedName

data class ChildcareGetSecuritySettingsDto(
    @SerializedName("teachersCannotEditParentEntries")
    val parentEntriesEditionForbiddenForTeachers: Boolean?,
    @SerializedName("teachersCannotCustomize")
    val teachersHomePageCustomizationForbidden: Boolean?,
    @SerializedName("forcedHomePageCusto")
    val parentsCustomizationForHomePage: List<Int>?,
    @SerializedName("userCannotComment")
    val userCannotComment: Boolean?,
    @SerializedName("teachersCannotUseAiRefine")
    val teachersCannotUseAiRefine: Boolean?,
    @SerializedName("noSignInKioskForRooms")
    val noSignInKioskForRooms: Boolean?
) {

    data class ChildcareSecuritySettingsWrapperDto(
        val cc: List<ChildcareInfoWrapperDto>
    )

    data class ChildcareInfoWrapperDto(
        @SerializedName("Id")
        val id: Long,
        val settings: ChildcareGetSecuritySettingsDto?,
        @SerializedName("noVideoAccessForStaff")
        val videoUploadForbidden: Boolean?,
        @SerializedName("canSigninKidsFromOtherRooms")
        val canSignInKidsFromOtherRooms: Boolean?,
        @SerializedName("custo")
        val homeCustomization: HomeCustomizationDto?,
        @SerializedName("delayedEntries")
        val delayedEntriesVisualizationForParents: Int?
    )

    data class HomeCustomizationDto(
        @SerializedName("custocatparent")
        val parents: String?
    )
}
