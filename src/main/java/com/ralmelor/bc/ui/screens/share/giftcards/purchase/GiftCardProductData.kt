/*
 * Holds one gift card offer for the purchase screen, pairing its display strings with the
 * GiftCardProduct it came from.
 */
package com.ralmelor.bc.ui.screens.share.giftcards.purchase

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.business.purchases.GiftCardProduct

data class GiftCardProductData(
  val id: String,
  val price: String,
  val label: String,
  val duration: Int,
  val save: String? = null,
  val selected: MutableState<Boolean> = mutableStateOf(false),
  val details: GiftCardProduct
) {
  /**
   * Each offer owns its own requester, so the screen can bring that specific offer into view.
   */
  @ExperimentalFoundationApi
  val bringIntoViewRequester = BringIntoViewRequester()
}
