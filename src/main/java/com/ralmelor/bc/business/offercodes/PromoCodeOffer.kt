/*
 * Identifies an offer by product, base plan and offer IDs, printed colon-separated.
 */
package com.ralmelor.bc.business.offercodes

data class PromoCodeOffer(val productId: String, val basePlanId: String, val offerId: String) {

    override fun toString(): String {
        return "$productId:$basePlanId:$offerId"
    }
}
