package com.ralmelor.bc.business.offercodes.giftcards

/**
 * The gift cards the store sells (GetGiftCardProductsResultOk), or none (GetGiftCardProductsResultKo).
 */
sealed interface GetGiftCardProductsResult

object GetGiftCardProductsResultKo : GetGiftCardProductsResult
