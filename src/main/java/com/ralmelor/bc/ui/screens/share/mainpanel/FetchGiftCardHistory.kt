package com.ralmelor.bc.ui.screens.share.mainpanel

import com.ralmelor.bc.business.offercodes.giftcards.GiftCardActions
import com.ralmelor.bc.business.offercodes.giftcards.dto.GiftCardDto

/**
 * The user's gift cards, bought or redeemed; none when the server cannot be read.
 */
internal suspend fun fetchGiftCardHistory(): List<GiftCardDto> = GiftCardActions.getGiftCards() ?: listOf()
