/*
 * Loads subscription settings local-first. The server is asked only when the local store returns
 * null, and a fetched result is saved locally before the DTO tree is mapped into business models.
 * Missing DTO fields get defaults during mapping: false flags, empty lists, empty labels and the
 * current time.
 */
package com.ralmelor.bc.dao.subscription

import android.content.Context

import com.ralmelor.bc.business.subscription.model.MealType
import com.ralmelor.bc.business.subscription.model.SubscriptionMealMealSettings
import com.ralmelor.bc.business.subscription.model.SubscriptionMealSettings
import com.ralmelor.bc.business.subscription.model.SubscriptionSettings
import com.ralmelor.bc.repository.subscription.SubscriptionHTTPRepository
import com.ralmelor.bc.repository.subscription.SubscriptionLocalRepository
import com.ralmelor.bc.repository.subscription.dto.SubscriptionMealMealSettingsDto
import com.ralmelor.bc.repository.subscription.dto.SubscriptionMealSettingsDto

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

class SubscriptionDAO @Inject constructor(
    @ApplicationContext private val context: Context,
    private val subscriptionHTTPRepository: SubscriptionHTTPRepository,
    private val subscriptionLocalRepository: SubscriptionLocalRepository
) {

    /**
     * Gets the subscription settings
     */
    suspend fun getSubscriptionSettings(): SubscriptionSettings? {
        // A non-null local result skips the network, so this method does not refresh cached
        // settings.
        var subscriptionSettings = subscriptionLocalRepository.getSettings()
        if (subscriptionSettings == null) {
            subscriptionSettings = subscriptionHTTPRepository.getSettings()
            // Only a non-null server result is cached. A null leaves the local store untouched and
            // makes the method return null below.
            subscriptionSettings?.let {
                subscriptionLocalRepository.addSettings(it)
            }
        }
        if (subscriptionSettings == null)
            return null

        return SubscriptionSettings(
            subscriptionId = subscriptionSettings.id,
            meals = subscriptionSettings.meals?.let { toModel(it) }
        )
    }

    /**
     * Each default meal is mapped by the overload below.
     */
    private fun toModel(data: SubscriptionMealSettingsDto): SubscriptionMealSettings =
        SubscriptionMealSettings(
            active = data.active ?: false,
            activeChildcares = data.activeChildcares ?: emptyList(),
            activeOnAllChildcares = data.activeOnAllChildcares ?: false,
            defaultMeals = data.defaultMeals?.map { toModel(it) } ?: emptyList()
        )

    private fun toModel(data: SubscriptionMealMealSettingsDto): SubscriptionMealMealSettings =
        SubscriptionMealMealSettings(
            time = data.time?.let {
                // The time must match HH:mm, e.g. "07:30". Otherwise parse throws and the whole
                // settings load fails. A null time becomes the current clock time.
                LocalTime.parse(
                    it,
                    DateTimeFormatter.ofPattern("HH:mm")
                )
            } ?: LocalTime.now(),
            type = MealType.fromLabel(data.type ?: ""),
            label = data.label ?: ""

        )
}
