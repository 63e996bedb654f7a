/*
 * Asks for a confirmation to be sent to an email, and marks the request with the fixed kind
 * send-confirmation.
 */
package com.ralmelor.bc.repository.childcares.dto

import com.google.gson.annotations.SerializedName

data class UseUserForRoomLoginSendConfirmationDto(
    @SerializedName("email") val email: String
) {
    /**
     * Kept out of the constructor, so callers cannot change it.
     */
    @SerializedName("kind")
    val kind: String = "send-confirmation"
}
