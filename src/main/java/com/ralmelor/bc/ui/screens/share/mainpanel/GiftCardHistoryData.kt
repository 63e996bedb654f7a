/*
 * Immutable record of one shared gift card, exposing sharingDate through ShareAppHistoryData.
 */
package com.ralmelor.bc.ui.screens.share.mainpanel

import java.util.Date

/**
 * message and email default to null.
 */
data class GiftCardHistoryData(
	val id : String,
	val giftedTo : String?,
	val code : String,
	val burned : Boolean,
	val endOfSubscription: Date?,
	override val sharingDate : Date,
	val kind : GiftCardHistoryDataKind,
	val duration : Int,
	val message: String? = null,
	val email: String? = null,
) : ShareAppHistoryData
