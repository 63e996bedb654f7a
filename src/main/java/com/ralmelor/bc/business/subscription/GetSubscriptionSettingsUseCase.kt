/*
 * Exposes the DAO's subscription settings as a suspending, callable use case, passing through null
 * when the DAO returns none.
 */
package com.ralmelor.bc.business.subscription

import com.ralmelor.bc.business.subscription.model.SubscriptionSettings
import com.ralmelor.bc.dao.subscription.SubscriptionDAO
import javax.inject.Inject

class GetSubscriptionSettingsUseCase @Inject constructor(
    private val subscriptionDAO: SubscriptionDAO
) {
    suspend operator fun invoke(): SubscriptionSettings? = subscriptionDAO.getSubscriptionSettings()
}
