/*
 * Referral history entry carrying only the sharingDate required by ShareAppHistoryData.
 */
package com.ralmelor.bc.ui.screens.share.mainpanel

import java.util.Date

data class ReferralHistoryData(
	override val sharingDate : Date
) : ShareAppHistoryData
