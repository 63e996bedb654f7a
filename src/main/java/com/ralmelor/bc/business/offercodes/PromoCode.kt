/*
 * Wraps a raw string as a promotional OfferCode, typed apart from gift cards.
 */
package com.ralmelor.bc.business.offercodes

@JvmInline
value class PromoCode(override val code: String) : OfferCode
