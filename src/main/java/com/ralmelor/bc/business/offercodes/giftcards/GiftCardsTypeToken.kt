package com.ralmelor.bc.business.offercodes.giftcards

import com.google.gson.reflect.TypeToken
import com.ralmelor.bc.business.offercodes.giftcards.dto.GiftCardDto

/**
 * The type of a list of gift cards, for Gson.
 */
class GiftCardsTypeToken : TypeToken<List<GiftCardDto>>()
