/*
 * Referral-code variant of OfferCode, wrapping the entered string as a value class.
 */
package com.ralmelor.bc.business.offercodes

import kotlin.jvm.JvmInline

@JvmInline
value class ReferralCode(override val code: String) : OfferCode
