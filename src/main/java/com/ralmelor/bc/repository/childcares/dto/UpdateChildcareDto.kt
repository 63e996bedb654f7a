/*
 * Carries a new childcare name, which Gson writes under the key name.
 */
package com.ralmelor.bc.repository.childcares.dto

import com.google.gson.annotations.SerializedName

data class UpdateChildcareDto(
    @SerializedName("name") val name: String
)
