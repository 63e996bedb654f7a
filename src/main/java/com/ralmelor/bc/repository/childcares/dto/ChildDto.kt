/*
 * A child as the server sends it, with its parents and the ids of its rooms.
 */
package com.ralmelor.bc.repository.childcares.dto

import com.google.gson.annotations.SerializedName

data class ChildDto(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String?,
    @SerializedName("birthdate") val birthdate: String?,
    @SerializedName("photoId") val photoId: Long?,
    @SerializedName("parentageList") val parentageList: List<ParentageDto>?,
    @SerializedName("status") val status: String?,
    @SerializedName("rooms") val rooms: List<RoomIdDto>?
) {
    /**
     * One parent link; financiallyResponsible is required while the other fields may be null.
     */
    data class ParentageDto(
        val id: Long,
        val userId: Long?,
        val name: String?,
        val email: String?,
        val financiallyResponsible: Boolean
    )

    /**
     * Holds only a room's id.
     */
    data class RoomIdDto(
        val id: Long
    )
}
