/*
 * Wraps a raw string as a gift-card OfferCode, typed apart from PromoCode.
 */
package com.ralmelor.bc.business.offercodes

@JvmInline
value class GiftCardCode(override val code: String) : OfferCode
