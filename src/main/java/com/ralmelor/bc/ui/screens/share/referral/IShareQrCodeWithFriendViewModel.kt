package com.ralmelor.bc.ui.screens.share.referral

import androidx.lifecycle.LiveData

/**
 * The referral screen's model: it fetches the user's referral code, then publishes it.
 */
interface IShareQrCodeWithFriendViewModel {
    fun init(activity: ShareQrCodeWithFriendActivity)

    fun getReferralCode(): LiveData<String?>
}
