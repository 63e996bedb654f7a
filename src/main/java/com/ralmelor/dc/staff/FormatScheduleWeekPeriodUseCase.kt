/*
 * Turns a date into a label for the Monday to Friday span of its week. Both ends are set on
 * copies, so the caller's calendar is not changed. The year is added only when neither end falls
 * in the current year.
 */
package com.ralmelor.dc.staff

import com.ralmelor.dc.extensions.copy
import com.ralmelor.dc.extensions.format
import java.util.Calendar

class FormatScheduleWeekPeriodUseCase {

    // Formats the Monday - Friday span of the week containing the given date
    operator fun invoke(calendar: Calendar): String {
        val monday = calendar.copy()
        val friday = calendar.copy()

        // Setting DAY_OF_WEEK stays within the calendar's current week, whose bounds follow the
        // calendar's first day of week.
        monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        friday.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY)

        val year = Calendar.getInstance().get(Calendar.YEAR)
        val containsCurrentYear = monday[Calendar.YEAR] == year || friday[Calendar.YEAR] == year

        // When both ends share a month, the second end shows only its day. In the current year
        // this gives "November 2 - 6", and in another year "Nov 2 - 6, 2020".
        return if (monday[Calendar.MONTH] == friday[Calendar.MONTH]) {
            val mondayMonth = if (containsCurrentYear) {
                monday.format("MMMM d")
            } else {
                monday.format("MMM d")
            }
            val fridayMonth = friday.format("d")

            StringBuilder().apply {
                append(mondayMonth)
                append(" - ")
                append(fridayMonth)
                if (!containsCurrentYear) {
                    append(", ")
                    append(monday[Calendar.YEAR])
                }
            }.toString()
        } else {
            // When the week crosses a month, both ends show the month, as in "Oct 30 - Nov 3". Any
            // year shown comes from Monday.
            val mondayMonth = if (containsCurrentYear) {
                monday.format("MMM d")
            } else {
                monday.format("MMM d")
            }
            val fridayMonth = friday.format("MMM d")
            StringBuilder().apply {
                append(mondayMonth)
                append(" - ")
                append(fridayMonth)
                if (!containsCurrentYear) {
                    append(", ")
                    append(monday[Calendar.YEAR])
                }
            }.toString()
        }
    }
}
