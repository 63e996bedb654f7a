/*
 * Fetches subscription settings over HTTP from rest/settings through the injected HttpClient.
 */
package com.ralmelor.bc.repository.subscription

import com.ralmelor.bc.repository.http.HttpClient
import com.ralmelor.bc.repository.subscription.dto.SubscriptionSettingsDto

import javax.inject.Inject

class SubscriptionHTTPRepository @Inject constructor(
    private val httpClient: HttpClient
) {
    suspend fun getSettings(): SubscriptionSettingsDto? {
        // A failed result becomes null via getOrNull, so callers get no error detail.
        return httpClient.get<SubscriptionSettingsDto>(url = "rest/settings", type = SubscriptionSettingsDto::class.java).getOrNull()
    }
}
