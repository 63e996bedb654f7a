package com.ralmelor.bc.ui.screens.share.mainpanel

/**
 * How a gift card was given: sent by e-mail or printed.
 */
enum class GiftCardHistoryDataKind {
    EMAIL,
    PRINT
}
