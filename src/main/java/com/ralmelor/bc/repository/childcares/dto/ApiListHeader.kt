/*
 * Header holding the total item count, read from the JSON key total.
 */
package com.ralmelor.bc.repository.childcares.dto

import com.google.gson.annotations.SerializedName

data class ApiListHeader(
    @SerializedName("total")
    val total: Long
)
