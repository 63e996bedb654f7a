/*
 * Sends a confirmation code along with its email, and marks the request with the fixed kind value
 * confirm.
 */
package com.ralmelor.bc.repository.childcares.dto

import com.google.gson.annotations.SerializedName

data class UseUserForRoomLoginConfirmDto(
    @SerializedName("code") val code: String,
    @SerializedName("email") val email: String
) {
    /**
     * Declared in the body, so it stays out of the constructor, equals and copy, yet Gson still
     * writes it.
     */
    @SerializedName("kind")
    val kind: String = "confirm"
}
