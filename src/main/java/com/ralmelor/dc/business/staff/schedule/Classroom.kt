/*
 * Holds a classroom record read from JSON by Gson; every field is nullable and defaults to null.
 */
package com.ralmelor.dc.business.staff.schedule

import com.google.gson.annotations.SerializedName

data class Classroom(
        @SerializedName("id") val id: Long? = null,
        @SerializedName("ccId") val ccId: Long? = null,
        @SerializedName("ccName") val ccName: String? = null,
        @SerializedName("name") val name: String? = null
)
