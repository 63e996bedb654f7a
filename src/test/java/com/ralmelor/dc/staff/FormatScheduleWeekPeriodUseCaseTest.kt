package com.ralmelor.dc.staff

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.util.Calendar
import java.util.Locale

class FormatScheduleWeekPeriodUseCaseTest {

    private val format = FormatScheduleWeekPeriodUseCase()

    @Before
    fun setUp() {
        Locale.setDefault(Locale.US)
    }

    // a calendar as the schedule screen holds one: its fields computed
    private fun day(year: Int, month: Int, day: Int): Calendar =
        Calendar.getInstance().apply { clear(); set(year, month, day); timeInMillis }

    @Test
    fun weekOfThisYearWithinOneMonthShowsFullMonthAndNoYear() {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // the Wednesday of the third week of June keeps Monday and Friday in June
        val wednesday = day(year, Calendar.JUNE, 15).apply {
            set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY)
            timeInMillis
        }
        val monday = wednesday.get(Calendar.DAY_OF_MONTH) - 2
        assertEquals("June $monday - ${monday + 4}", format(wednesday))
    }

    @Test
    fun weekOfAnotherYearAcrossTwoMonthsShowsShortMonthsAndTheYear() {
        val wednesday = day(2019, Calendar.JULY, 31)
        assertEquals("Jul 29 - Aug 2, 2019", format(wednesday))
        assertEquals(31, wednesday.get(Calendar.DAY_OF_MONTH)) // the caller's calendar is not moved
    }

    @Test
    fun weekOfAnotherYearWithinOneMonthShowsShortMonthAndTheYear() {
        assertEquals("Jun 3 - 7, 2019", format(day(2019, Calendar.JUNE, 5)))
    }
}
