/*
 * Holds one childcare's dashboard figures as read by Gson, which maps each short JSON key in
 * SerializedName onto the longer property name; both per-room lists reuse the room and count pair
 * type.
 */
package com.ralmelor.bc.repository.users.dto

import com.google.gson.annotations.SerializedName

/**
 * Every figure except the id and name is nullable, so a key missing from the JSON leaves that
 * field null rather than zero.
 */
data class AdminChildcareChildcareInformationDto(

    @field:SerializedName("id")
    val childcareId: Long,

    @field:SerializedName("name")
    val childcareName: String,

    @field:SerializedName("nbPendAppr")
    val nbPendingApprovals: Int?,

    @field:SerializedName("nbSITeachers")
    val signedInTeachers: Int?,

    @field:SerializedName("nbSIKids")
    val signedInKids: Int?,

    @field:SerializedName("mthIncome")
    val monthIncome: Double?,

    @field:SerializedName("payOverdue")
    val paymentOverdue: Double?,

    @field:SerializedName("nbInvOverdue")
    val overduedInvoices: Int?,

    @field:SerializedName("nbInvitToSend")
    val invitationsToSend: Int?,

    @field:SerializedName("nbSIKidsPR")
    val signedInKidsPerRooms: List<AdminChildcareChildcareInformationSignedInPerRoomDto>?,

    @field:SerializedName("nbSITeaPR")
    val signedInTeachersPerRooms: List<AdminChildcareChildcareInformationSignedInPerRoomDto>?,
    )
