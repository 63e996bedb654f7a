package com.ralmelor.bc.repository.childcares.dto

import com.google.gson.annotations.SerializedName

/**
 * {
 * "type": "HOME", "vid-enr": "<enrollment video url>"
 * }
 */
data class HomeDto(
    @SerializedName("vid-enr")
    val enrollmentVideoUrl: String,
    @SerializedName("type")
    val type: String
) : IHomeDto
