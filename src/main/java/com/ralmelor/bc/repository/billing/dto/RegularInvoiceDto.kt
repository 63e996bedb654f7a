/*
 * Describes a regular invoice as read from JSON and exposes it through the InvoiceDto interface.
 */
package com.ralmelor.bc.repository.billing.dto

import com.google.gson.annotations.SerializedName

/**
 * JSON keys differ from property names for total (currentInvoiceTotal), balance
 * (totalAccountBalance), paid (alreadyPaid) and paidWithFee (alreadyPaidWithFee).
 */
data class RegularInvoiceDto(
    @SerializedName("id")
    val id: Long,
    @SerializedName("childcareId")
    override val childcareId: Long,
    @SerializedName("number")
    override val number: String,
    @SerializedName("dueDate")
    override val dueDate: String,
    @SerializedName("createDate")
    override val createDate: String,
    @SerializedName("parentId")
    val parentId: Long,
    @SerializedName("parentName")
    override val parentName: String,
    @SerializedName("currentInvoiceTotal")
    override val total: Float,
    @SerializedName("totalAccountBalance")
    val balance: Float,
    @SerializedName("status")
    override val status: String,
    @SerializedName("kidIds")
    override val kidIds: List<Long>?,
    @SerializedName("alreadyPaid")
    val paid: Float?,
    @SerializedName("alreadyPaidWithFee")
    val paidWithFee: Float?,
    @SerializedName("charges")
    val charges: List<ChargeDetailDto>,
    @SerializedName("sendDate")
    val sendDate: String?,
) : InvoiceDto {
    /**
     * kind has no backing field and always returns REGULAR.
     */
    override val kind: String get() = "REGULAR"
    /**
     * rank sits outside the constructor, so it starts at 0, can be changed later, and equals,
     * hashCode and copy ignore it.
     */
    override var rank: Int = 0
}
