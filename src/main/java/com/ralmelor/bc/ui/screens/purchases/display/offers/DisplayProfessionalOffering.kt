/*
 * Wraps a single-package offering for display. The secondary constructor builds that one
 * DisplayProfessionalPackage from the offer's subscriptionCode and marks it as a free trial
 * whenever a trial end date is supplied.
 */
package com.ralmelor.bc.ui.screens.purchases.display.offers

import androidx.compose.runtime.MutableState
import com.ralmelor.bc.ui.screens.purchases.Offers
import com.ralmelor.bc.ui.screens.purchases.display.packages.DisplayProfessionalPackage
import org.threeten.bp.LocalDate

data class DisplayProfessionalOffering(
    override val trial: Boolean,
    override val selected: MutableState<Boolean>,
    override val packages: List<DisplayProfessionalPackage>,
    override val offer: Offers,
    val trialEndDate: LocalDate?
): DisplayOffering<DisplayProfessionalPackage>() {
    /**
     * Fixed at Long.MAX_VALUE rather than derived from packages.
     */
    override val minPrice: Long = Long.MAX_VALUE

    /**
     * freeTrial follows only trialEndDate, not the trial flag: trial = false with a non-null date
     * still yields a free-trial package.
     */
    constructor(
        selected: MutableState<Boolean>,
        trial: Boolean,
        offer: Offers,
        trialEndDate: LocalDate?
    ) : this(
        trial = trial,
        selected = selected,
        packages = listOf(
            DisplayProfessionalPackage(
                subscriptionCode = offer.subscriptionCode,
                freeTrial = trialEndDate != null
            )
        ),
        offer = offer,
        trialEndDate = trialEndDate
    )
}
