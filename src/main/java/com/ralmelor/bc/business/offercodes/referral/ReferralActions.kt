package com.ralmelor.bc.business.offercodes.referral

import com.ralmelor.bc.repository.http.HttpClient
import com.ralmelor.bc.repository.http.HttpResult

object ReferralActions {

    /**
     * Whether a friend's referral code is known to the server.
     */
    suspend fun checkReferralCode(code: String): HttpResult<Unit> =
        HttpClient.httpClient.get("rest/referrals/$code", type = Unit::class.java)

    /**
     * The user's own referral code and the friends who used it; null on an error.
     */
    suspend fun getMyReferralInformation(): ReferralDto? =
        HttpClient.httpClient.get("rest/me/referral", type = ReferralDto::class.java).getOrNull()

    /**
     * Records that the user subscribed to sub through a friend's code.
     */
    suspend fun useReferralCode(code: String, sub: String): HttpResult<Unit> =
        HttpClient.httpClient.post("rest/referrals/$code", UseReferralDto(sub), type = Unit::class.java)
}
