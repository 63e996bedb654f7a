package com.ralmelor.bc.ui.screens.share.giftcards

/**
 * The months at the end of a subscription code (PF6, PF12...): the duration a gift card gave.
 */
internal val subscriptionDurationRegex = Regex("\\d+$")
