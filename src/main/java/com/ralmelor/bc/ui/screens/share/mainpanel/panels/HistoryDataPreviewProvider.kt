package com.ralmelor.bc.ui.screens.share.mainpanel.panels

import com.ralmelor.bc.ui.screens.share.mainpanel.GiftCardHistoryData
import com.ralmelor.bc.ui.screens.share.mainpanel.GiftCardHistoryDataKind
import com.ralmelor.bc.ui.theme.ThemingPreviewDataProvider

import java.util.Calendar

class HistoryDataPreviewProvider : ThemingPreviewDataProvider<List<GiftCardHistoryData>>() {
    override fun data(): List<List<GiftCardHistoryData>> {
        // The empty list previews the no-history state; the second list covers an expired card,
        // two upcoming ones (one inactive and printed) and one without an expiry date.
        return listOf(
            emptyList(),
            listOf(
                GiftCardHistoryData(
                    id = "1",
                    name = "Alice S.",
                    cardNumber = "9999-9999-9999",
                    expiryDate =
                        Calendar.getInstance().also {
                            // Calendar is lenient, so a negative month wraps into the prior year:
                            // in February (MONTH 1), 1 - 2 = -1 gives December. Because dates are
                            // relative to today, this card is always expired.
                            it.set(Calendar.MONTH, it.get(Calendar.MONTH) - 2)
                            // Day 13 exists in every month, so a run on the 31st cannot spill into
                            // the next month.
                            it.set(Calendar.DAY_OF_MONTH, 13)
                        }.time,
                    isActive = true,
                    startDate = Calendar.getInstance().also { it.set(Calendar.MONTH, it.get(Calendar.MONTH) - 2) }.time,
                    redemptionType = GiftCardHistoryDataKind.EMAIL,
                    gifterId = 6,
                ),
                GiftCardHistoryData(
                    id = "2",
                    name = "Mott L.",
                    cardNumber = "9999-9999-9999",
                    expiryDate =
                        Calendar.getInstance().also {
                            // Two months ahead, so this expiry is always in the future.
                            it.set(Calendar.MONTH, it.get(Calendar.MONTH) + 2)
                            it.set(Calendar.DAY_OF_MONTH, 13)
                        }.time,
                    isActive = true,
                    startDate = Calendar.getInstance().also { it.set(Calendar.MONTH, it.get(Calendar.MONTH) - 3) }.time,
                    redemptionType = GiftCardHistoryDataKind.EMAIL,
                    gifterId = 12,
                ),
                GiftCardHistoryData(
                    id = "3",
                    name = "Sabrina P.",
                    cardNumber = "9999-9999-9999",
                    expiryDate =
                        Calendar.getInstance().also {
                            it.set(Calendar.MONTH, it.get(Calendar.MONTH) + 2)
                            it.set(Calendar.DAY_OF_MONTH, 13)
                        }.time,
                    isActive = false,
                    startDate = Calendar.getInstance().also { it.set(Calendar.MONTH, it.get(Calendar.MONTH) - 4) }.time,
                    redemptionType = GiftCardHistoryDataKind.PRINT,
                    gifterId = 12,
                ),
                GiftCardHistoryData(
                    id = "4",
                    name = "Xavier L.",
                    cardNumber = "9999-9999-9999",
                    expiryDate = null,
                    isActive = false,
                    startDate = Calendar.getInstance().also { it.set(Calendar.DAY_OF_MONTH, it.get(Calendar.DAY_OF_MONTH) - 2) }.time,
                    redemptionType = GiftCardHistoryDataKind.EMAIL,
                    gifterId = 12,
                ),
            ),
        )
    }
}
