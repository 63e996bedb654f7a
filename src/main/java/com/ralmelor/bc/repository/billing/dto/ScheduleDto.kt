/*
 * Holds one billing schedule as Gson reads or writes it, with each property bound to the JSON key
 * given in its SerializedName annotation.
 */
package com.ralmelor.bc.repository.billing.dto

import com.google.gson.annotations.SerializedName

/**
 * Dates and zone stay raw strings that this class never parses, and the nullable properties may be
 * absent.
 */
data class ScheduleDto (
    @SerializedName("cron")
    val cron: String,
    @SerializedName("sendDay")
    val sendDay: Int,
    @SerializedName("sendSecondDay")
    val sendSecondDay: Int?,
    @SerializedName("paymentDue")
    val paymentDue: Int,
    @SerializedName("startDate")
    val startDate: String,
    @SerializedName("endDate")
    val endDate: String?,
    @SerializedName("zoneId")
    val zoneId: String?,
    @SerializedName("parentNotificationEnabled")
    val parentNotificationEnabled: Boolean?,
)
