/*
 * Fetches a promotion code's store offers from rest/promotions with the code put into the path;
 * the anonymous TypeToken keeps the list element type for parsing.
 */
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
}
