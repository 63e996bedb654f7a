/*
 * Carries a credit to add for one parent at one childcare.
 */
package com.ralmelor.bc.repository.billing.dto

import com.google.gson.annotations.SerializedName

/**
 * Gson reads and writes amount under the JSON key amountInCents.
 */
data class ParentAddCreditDto(
    val parentId : Long,
    val childcareId: Long,
    @SerializedName("amountInCents")
    val amount : Long,
    val description : String?,
    val name : String,
    val note : String?
)
