/*
 * Pairs a room id with a signed-in count, read from the keys roomId and si.
 */
package com.ralmelor.bc.repository.users.dto

import com.google.gson.annotations.SerializedName

data class AdminChildcareChildcareInformationSignedInPerRoomDto(

    @field:SerializedName("roomId")
    val roomId: Long,

    @field:SerializedName("si")
    val signedIn: Int,
    )
