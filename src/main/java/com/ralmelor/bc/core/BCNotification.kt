package com.ralmelor.bc.core

import java.io.Serializable
import java.util.Date

/**
 * date defaults to creation time; without serialVersionUID, field changes break older serialized
 * copies.
 */
data class BCNotification(
    val id: String,
    val title: String?,
    val message: String?,
    val image: String?,
    val date: Date = Date(),
    val isRead: Boolean = false,
    var statusId: Long = 0,
    var kidId: Long = 0,
    var type: String? = null
) : Serializable
