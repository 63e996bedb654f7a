package com.ralmelor.bc.business.offercodes.promo

import com.google.gson.reflect.TypeToken
import com.ralmelor.bc.repository.http.HttpClient
import com.ralmelor.bc.repository.http.HttpResult

object PromoCodeActions {

    /**
     * The store offers a promotion code opens.
     */
    suspend fun getPromotion(code: String): HttpResult<List<StoreDto>> =
        HttpClient.httpClient.get("rest/promotions/$code", type = object : TypeToken<List<StoreDto>>() {}.type)

    /**
     * Records that the user bought an offer of this promotion.
     */
    suspend fun promotionRedeemed(code: String): HttpResult<Unit> =
        HttpClient.httpClient.post("rest/promotions/$code", null, type = Unit::class.java)
}
