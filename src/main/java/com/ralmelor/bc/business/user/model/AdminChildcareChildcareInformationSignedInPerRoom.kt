/*
 * Pairs a room id with the number signed in there.
 */
package com.ralmelor.bc.business.user.model

data class AdminChildcareChildcareInformationSignedInPerRoom(
    val roomId: Long,
    val nbSignedIn: Int,
)
