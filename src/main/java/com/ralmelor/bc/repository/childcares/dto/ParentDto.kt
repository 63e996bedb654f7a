/*
 * Gson model of a parent with contact data, invitation state, linked children, payment details and
 * custom fields; every field except id is nullable, so absent JSON keys remain null.
 */
package com.ralmelor.bc.repository.childcares.dto

import com.google.gson.annotations.SerializedName

/**
 * customFields has no SerializedName, so by default Gson matches it by property name, while
 * autoPayId is read from meanOfPaymentAuto.
 */
data class ParentDto(
  @SerializedName("id") val id: Long,
  @SerializedName("name") val name: String?,
  @SerializedName("email") val email: String?,
  @SerializedName("phone") val phone: String?,
  @SerializedName("invited") val invited: Boolean?,
  @SerializedName("userId") val userId: Long?,
  @SerializedName("photoId") val photoId: Long?,
  @SerializedName("inviteCode") val inviteCode: String?,
  @SerializedName("children") val children: List<ChildDto>?,
  @SerializedName("pin") val pin: String?,
  @SerializedName("invitationLevel") val invitationLevel: String?,
  @SerializedName("meanOfPaymentAuto") val autoPayId: String?,
  @SerializedName("nextInvoices") val nextInvoices: Map<String, String>?,
  val customFields: List<CustomFieldDto>?
)
