package com.ralmelor.bc.business.offercodes

/**
 * A text that is none of the known code forms (empty when there was nothing to read).
 */
@JvmInline
value class InvalidCode(override val code: String) : OfferCode
