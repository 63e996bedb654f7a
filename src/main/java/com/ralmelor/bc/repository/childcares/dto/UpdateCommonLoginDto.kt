/*
 * Carries an optional common login email and password, which Gson writes under short hyphenated
 * keys.
 */
package com.ralmelor.bc.repository.childcares.dto

import com.google.gson.annotations.SerializedName

data class UpdateCommonLoginDto(
    @SerializedName("cmn-em") val email: String?,
    @SerializedName("cmn-pwd") val password: String?
)
