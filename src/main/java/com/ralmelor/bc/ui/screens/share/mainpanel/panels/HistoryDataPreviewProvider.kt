/*
 * Supplies sample gift-card history for previews through ThemingPreviewDataProvider: one empty
 * list and one list of four entries. The dates are built from the current time with
 * java.util.Calendar. They therefore shift with the day the preview renders, while staying in the
 * past or future relative to that day.
 */
package com.ralmelor.bc.ui.screens.share.mainpanel.panels

import com.ralmelor.bc.ui.screens.share.mainpanel.GiftCardHistoryData
import com.ralmelor.bc.ui.screens.share.mainpanel.GiftCardHistoryDataKind
import com.ralmelor.bc.ui.theme.ThemingPreviewDataProvider

import java.util.Calendar

class HistoryDataPreviewProvider : ThemingPreviewDataProvider<List<GiftCardHistoryData>>() {
    /**
     * The empty list comes first. All four entries share one code and differ in id, recipient,
     * dates, burned flag, kind and duration.
     */
    override fun data(): List<List<GiftCardHistoryData>> {
        // The empty list previews the no-history state; the second list covers a redeemed card
        // whose gift has ended, one whose gift runs on, a printed one still pending and a pending
        // one without an end date.
        return listOf(
            emptyList(),
            listOf(
                GiftCardHistoryData(
                    id = "1",
                    giftedTo = "Alice S.",
                    code = "9999-9999-9999",
                    endOfSubscription =
                        Calendar.getInstance().also {
                            // Calendar is lenient by default, so a negative month rolls back a
                            // year. Run in January (month 0), 0 - 2 = -2 resolves to November of
                            // the previous year, keeping the current time of day.
                            it.set(Calendar.MONTH, it.get(Calendar.MONTH) - 2)
                            // Pinning the day to 13, which every month has, makes the result land
                            // on the 13th two months back, whatever today's day is.
                            it.set(Calendar.DAY_OF_MONTH, 13)
                        }.time,
                    burned = true,
                    sharingDate = Calendar.getInstance().also { it.set(Calendar.MONTH, it.get(Calendar.MONTH) - 2) }.time,
                    kind = GiftCardHistoryDataKind.EMAIL,
                    duration = 6,
                ),
                GiftCardHistoryData(
                    id = "2",
                    giftedTo = "Mott L.",
                    code = "9999-9999-9999",
                    endOfSubscription =
                        Calendar.getInstance().also {
                            // Forward overflow works the same way: run in November (month 10), 10
                            // + 2 = 12 becomes January of the next year.
                            it.set(Calendar.MONTH, it.get(Calendar.MONTH) + 2)
                            it.set(Calendar.DAY_OF_MONTH, 13)
                        }.time,
                    burned = true,
                    sharingDate = Calendar.getInstance().also { it.set(Calendar.MONTH, it.get(Calendar.MONTH) - 3) }.time,
                    kind = GiftCardHistoryDataKind.EMAIL,
                    duration = 12,
                ),
                GiftCardHistoryData(
                    id = "3",
                    giftedTo = "Sabrina P.",
                    code = "9999-9999-9999",
                    endOfSubscription =
                        Calendar.getInstance().also {
                            // Same future end date as the second entry, so the printed card
                            // differs from it in status rather than in end date.
                            it.set(Calendar.MONTH, it.get(Calendar.MONTH) + 2)
                            it.set(Calendar.DAY_OF_MONTH, 13)
                        }.time,
                    burned = false,
                    sharingDate = Calendar.getInstance().also { it.set(Calendar.MONTH, it.get(Calendar.MONTH) - 4) }.time,
                    kind = GiftCardHistoryDataKind.PRINT,
                    duration = 12,
                ),
                GiftCardHistoryData(
                    id = "4",
                    giftedTo = "Xavier L.",
                    code = "9999-9999-9999",
                    endOfSubscription = null,
                    burned = false,
                    sharingDate = Calendar.getInstance().also { it.set(Calendar.DAY_OF_MONTH, it.get(Calendar.DAY_OF_MONTH) - 2) }.time,
                    kind = GiftCardHistoryDataKind.EMAIL,
                    duration = 12,
                ),
            ),
        )
    }
}
