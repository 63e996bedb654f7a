/*
 * Summary-email timing variant that carries an hour; its kind tag is athour.
 */
package com.ralmelor.bc.repository.childcares.dto

import com.google.gson.annotations.SerializedName

data class SummaryEmailWhenAtHourDto(
        @SerializedName("hour")
        val hour: Int
) : SummaryEmailWhenDto(kind = "athour")
