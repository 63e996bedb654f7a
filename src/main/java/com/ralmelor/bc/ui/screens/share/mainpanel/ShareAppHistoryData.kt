package com.ralmelor.bc.ui.screens.share.mainpanel

import java.util.Date

/**
 * One line of the sharing history: a gift card or a friend who used the referral code.
 */
sealed interface ShareAppHistoryData {
    val sharingDate: Date
}
