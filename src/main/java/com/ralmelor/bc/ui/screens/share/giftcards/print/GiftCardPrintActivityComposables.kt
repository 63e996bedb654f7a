/*
 * Holds reusable row content for the two print-screen buttons: one labels document saving, the
 * other labels design changing.
 */
package com.ralmelor.bc.ui.screens.share.giftcards.print

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.string

internal object GiftCardPrintActivityComposables {
  val saveDocumentButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = string(R.string.gift_card_pick_print_document_save))
  }

  /**
   * Only this label sets its colour, to onBackground; the save label keeps the Text default.
   */
  val changeDesignButtonContent: @Composable RowScope.() -> Unit = {
    Text(
      text = string(R.string.gift_card_print_preview_change_design),
      color = MaterialTheme.colorScheme.onBackground,
    )
  }
}
