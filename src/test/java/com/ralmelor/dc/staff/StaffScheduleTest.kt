/*
 * Drives the staff schedule screens under Robolectric on a 411 by 2000 dp screen. Each test seeds
 * data through app.api, then checks both what the screen shows and which requests the server
 * receives. A new StaffScheduleApp is built in setUp after the default locale is forced to US, and
 * it is stopped in tearDown. Screens are opened with openSchedule, results that arrive later are
 * awaited through waitFor, and open sheets are found with shown<T>(). The schedule is compared as
 * the flat list of texts that rows() returns: day headers, each followed by its classroom and
 * shift text.
 */
package com.ralmelor.dc.staff

import android.content.Intent
import android.os.SystemClock
import android.util.TypedValue
import android.view.MotionEvent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.aigestudio.wheelpicker.WheelPicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.ralmelor.bc.R
import com.ralmelor.bc.utils.BCDateUtils
import com.ralmelor.dc.business.staff.schedule.ScheduleRequestToChange
import com.ralmelor.dc.business.staff.schedule.StaffActions
import com.ralmelor.dc.extensions.format
import com.ralmelor.dc.staff.StaffScheduleApp.Companion.monday
import com.ralmelor.dc.staff.StaffScheduleApp.Companion.openSchedule
import com.ralmelor.dc.staff.StaffScheduleApp.Companion.rows
import com.ralmelor.dc.staff.StaffScheduleApp.Companion.shift
import com.ralmelor.dc.staff.StaffScheduleApp.Companion.shown
import com.ralmelor.dc.staff.StaffScheduleApp.Companion.texts
import com.ralmelor.dc.staff.StaffScheduleApp.Companion.toLocalDate
import com.ralmelor.dc.staff.StaffScheduleApp.Companion.waitFor
import com.ralmelor.dc.staff.schedule.note.NoteBottomSheetDialogFragment
import com.ralmelor.dc.staff.schedule.request_change.RequestChangeToScheduleBottomSheetDialogFragment
import com.ralmelor.dc.staff.schedule.request_time_off.RequestTimeOffBottomSheetDialogFragment
import com.ralmelor.dc.staff.schedule.submitted_requests.SubmittedRequestsActivity
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The staff schedule jobs, each from its own entry point against the
 * stub server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class StaffScheduleTest {

    /**
     * One instance per test, created in setUp and stopped in tearDown.
     */
    private lateinit var app: StaffScheduleApp

    @Before
    fun setUp() {
        // Set before the app starts so that the day names and times the screens render match the
        // strings this test builds with format and BCDateUtils.formatTime.
        Locale.setDefault(Locale.US)
        app = StaffScheduleApp()
    }

    @After
    fun tearDown() = app.stop()

    /**
     * The week header text, which the tests compare with FormatScheduleWeekPeriodUseCase applied
     * to a date in the expected week.
     */
    private fun StaffScheduleActivity.weekOfDate() = findViewById<TextView>(R.id.week_of_date)!!.text.toString()

    // --- the week's schedule, next and previous week

    @Test
    fun weekShowsTheShiftsTheServerHoldsAndMovesByWeeks() {
        // Two classrooms let the assertions tell the regular shifts apart from the one-off shift
        // by classroom name alone.
        val toddlers = app.api.classroom(app.staff, "Toddlers")
        val babies = app.api.classroom(app.staff, "Babies")
        // Times are hhmm integers, so 900 to 1700 is 9:00 to 17:00. Day 1 appears under the Monday
        // header and day 3 under the Wednesday header in the assertion below.
        app.api.regular(app.staff, 1, 900, 1700, toddlers)
        app.api.regular(app.staff, 3, 1300, 1500, babies)
        // Next week's Monday plus one day. The 800 to 1200 exception on that Tuesday must show
        // only once the screen has moved a week ahead.
        val nextTuesday = monday(1).apply { add(Calendar.DATE, 1) }
        app.api.exception(app.staff, nextTuesday.toLocalDate(), 800, 1200, babies, null)

        val screen = openSchedule()

        assertTrue(waitFor { screen.rows().contains("Toddlers") })
        // Headers for the five weekdays of this week, starting from this week's Monday and adding
        // 0 to 4 days.
        val days = (0..4).map { monday().apply { add(Calendar.DATE, it) }.format("EEE, MMM d") }
        assertEquals(FormatScheduleWeekPeriodUseCase()(Calendar.getInstance()), screen.weekOfDate())
        // Days without shifts, here Tuesday, Thursday and Friday, show only their header with
        // nothing after it.
        assertEquals(
            listOf(days[0], "Toddlers", shift(900, 1700), days[1], days[2], "Babies", shift(1300, 1500), days[3], days[4]),
            screen.rows()
        )

        // Waiting for the 8:00 to 12:00 text proves that next week's data has loaded before the
        // header is checked.
        screen.findViewById<android.view.View>(R.id.next)!!.performClick()
        assertTrue(waitFor { screen.rows().contains(shift(800, 1200)) })
        assertEquals(FormatScheduleWeekPeriodUseCase()(monday(1)), screen.weekOfDate())
        // Away from the current week the today control is visible; after going back it is hidden.
        assertTrue(screen.findViewById<android.view.View>(R.id.today)!!.isShown)
        // Locates next Tuesday's header so that the two rows right after it can be checked as the
        // exception's classroom and time.
        val tuesday = screen.rows().indexOf(nextTuesday.format("EEE, MMM d"))
        assertEquals(listOf("Babies", shift(800, 1200)), screen.rows().subList(tuesday + 1, tuesday + 3))

        // The wait needs both conditions: the exception has gone and the regular Toddlers shift is
        // back.
        screen.findViewById<android.view.View>(R.id.previous)!!.performClick()
        assertTrue(waitFor { !screen.rows().contains(shift(800, 1200)) && screen.rows().contains("Toddlers") })
        assertEquals(FormatScheduleWeekPeriodUseCase()(Calendar.getInstance()), screen.weekOfDate())
        assertFalse(screen.findViewById<android.view.View>(R.id.today)!!.isShown)
    }

    // --- a change to a shift reaches the server

    @Test
    fun changeToAShiftReachesTheServer() {
        // regular returns the new shift's id, which the submitted request must carry as rhId.
        val toddlers = app.api.classroom(app.staff, "Toddlers")
        val mondayShift = app.api.regular(app.staff, 1, 900, 1700, toddlers)
        val screen = openSchedule()
        assertTrue(waitFor { screen.rows().contains("Toddlers") })

        // findViewById returns the first edit control inside the schedule list, which belongs to
        // the only seeded shift, Monday's.
        screen.findViewById<android.view.View>(R.id.schedule)!!.findViewById<android.view.View>(R.id.edit)!!.performClick()
        assertTrue(waitFor { screen.shown<RequestChangeToScheduleBottomSheetDialogFragment>() != null })
        val sheet = screen.shown<RequestChangeToScheduleBottomSheetDialogFragment>()!!.requireView()
        // The sheet shows the date with the full month name and the shift's current start time,
        // 9:00.
        assertEquals(monday().format("EEE, MMMM d"), sheet.findViewById<TextView>(R.id.date)!!.text.toString())
        assertEquals(BCDateUtils.formatTime(9, 0), sheet.findViewById<TextView>(R.id.from)!!.text.toString())

        // Tapping the start time opens a MaterialTimePicker. Setting 10:30 and pressing its OK
        // button must write the new time back into the sheet.
        sheet.findViewById<TextView>(R.id.from)!!.performClick()
        assertTrue(waitFor { screen.shown<MaterialTimePicker>() != null })
        val picker = screen.shown<MaterialTimePicker>()!!
        picker.hour = 10
        picker.minute = 30
        picker.requireView().findViewById<Button>(com.google.android.material.R.id.material_timepicker_ok_button)!!.performClick()
        assertTrue(waitFor { sheet.findViewById<TextView>(R.id.from)!!.text.toString() == BCDateUtils.formatTime(10, 30) })
        // Submitting is done only after the new start time is shown, so the request carries 10:30.
        sheet.findViewById<Button>(R.id.positive)!!.performClick()

        // Exactly one request is expected. Only the start changes, to 1030, while the end stays at
        // the seeded 1700.
        assertTrue(waitFor { app.api.requests(app.staff).size == 1 })
        val request = app.api.requests(app.staff)[0]
        assertEquals("SCHEDULE_CHANGE_REGULARHOUR", request.get("type").asString)
        assertEquals(mondayShift, request.get("rhId").asLong)
        assertEquals(1030, request.get("startTime").asInt)
        assertEquals(1700, request.get("endTime").asInt)
        assertEquals("SUBMITTED", request.get("status").asString)
        // The sheet closes once the request has been sent.
        assertTrue(waitFor { screen.shown<RequestChangeToScheduleBottomSheetDialogFragment>() == null })
        // the app's toast is its own view, shown 500 ms later
        assertTrue(waitFor { ShadowToast.getLatestToast()?.view?.let { texts(it) } == listOf("Your request has been submitted.") })
    }

    // --- a time-off request reaches the server

    @Test
    fun timeOffRequestReachesTheServer() {
        // No shifts are seeded, because the time-off flow does not start from a shift.
        val screen = openSchedule()
        screen.findViewById<android.view.View>(R.id.request_time_off)!!.performClick()
        assertTrue(waitFor { screen.shown<RequestTimeOffBottomSheetDialogFragment>() != null })
        val sheet = screen.shown<RequestTimeOffBottomSheetDialogFragment>()!!.requireView()
        // SickTime is the reason selected when the sheet opens.
        assertEquals("SickTime", sheet.findViewById<TextView>(R.id.reason)!!.text.toString())

        // the reason wheel dragged two rows up settles on the third reason
        sheet.findViewById<TextView>(R.id.reason)!!.performClick()
        // row is twice 18 sp in pixels, so the move of -2 * row lifts the finger by four times 18
        // sp from y 0.
        val wheel = sheet.findViewById<WheelPicker>(R.id.reason_picker)!!
        val row = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, wheel.resources.displayMetrics) * 2
        // All three events share one down time and are 10 ms apart, so the wheel treats them as
        // one drag.
        val t = SystemClock.uptimeMillis()
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 0f, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10f, -2 * row, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10f, -2 * row, 0))
        // The reason field updates only after the wheel settles, hence the wait.
        assertTrue(waitFor { sheet.findViewById<TextView>(R.id.reason)!!.text.toString() == "Vacation" })

        // the note is written in its own sheet
        (sheet.findViewById<android.view.ViewGroup>(R.id.note)!!).getChildAt(0).performClick()
        // The note sheet opens over the time-off sheet. Its positive button saves the text and
        // must close it before the request is sent.
        assertTrue(waitFor { screen.shown<NoteBottomSheetDialogFragment>() != null })
        val note = screen.shown<NoteBottomSheetDialogFragment>()!!.requireView()
        note.findViewById<EditText>(R.id.note)!!.setText("Family trip")
        note.findViewById<Button>(R.id.positive)!!.performClick()
        assertTrue(waitFor { screen.shown<NoteBottomSheetDialogFragment>() == null })

        // The request is sent with the reason and note chosen above and the default dates.
        sheet.findViewById<Button>(R.id.positive)!!.performClick()

        assertTrue(waitFor { app.api.requests(app.staff).size == 1 })
        val request = app.api.requests(app.staff)[0]
        // No dates were picked, so both start and end are expected to begin with today's date in
        // UTC.
        val today = java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString()
        assertEquals("TIME_OFF", request.get("type").asString)
        assertEquals("Vacation", request.get("reasonDesc").asString)
        assertEquals("Family trip", request.get("note").asString)
        assertTrue(request.get("startDate").asString.startsWith(today))
        assertTrue(request.get("endDate").asString.startsWith(today))
        assertEquals("SUBMITTED", request.get("status").asString)
        // The time-off sheet closes after the request is submitted.
        assertTrue(waitFor { screen.shown<RequestTimeOffBottomSheetDialogFragment>() == null })
    }

    // --- submitted requests and their status

    @Test
    fun submittedRequestsAreListedWithTheirStatus() {
        // A three-day time off, from the Monday two weeks ahead to that week's Wednesday.
        // runBlocking waits for StaffActions to send it before any screen opens.
        val start = monday(2)
        val end = monday(2).apply { add(Calendar.DATE, 2) }
        runBlocking {
            StaffActions.requestChange(ScheduleRequestToChange(
                type = "TIME_OFF", staffId = StaffScheduleApp.STAFF_ID, reasonDesc = "Vacation",
                startDate = start.format("yyyy-MM-dd'T'00:00:00'Z'"), endDate = end.format("yyyy-MM-dd'T'00:00:00'Z'")))
        }
        val screen = openSchedule()
        screen.findViewById<android.view.View>(R.id.view_submitted_requests)!!.performClick()
        // The click only records the intent under Robolectric. The test then starts
        // SubmittedRequestsActivity itself from that same intent.
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(SubmittedRequestsActivity::class.java.name, next.component!!.className)

        val list = Robolectric.buildActivity(SubmittedRequestsActivity::class.java, next).setup().get()

        // The list fills in later, so the test waits for the reason text to appear.
        assertTrue(waitFor { texts(list.findViewById<android.view.View>(R.id.requests)!!).contains("Vacation") })
        // One row reads as the date range, with both dates in MMM dd, yyyy form joined by " - ",
        // then the reason and the status.
        assertEquals(
            listOf(start.format("MMM dd, yyyy") + " - " + end.format("MMM dd, yyyy"), "Vacation", "SUBMITTED"),
            texts(list.findViewById<android.view.View>(R.id.requests)!!)
        )
        // The empty-list message stays hidden once a request is listed.
        assertFalse(list.findViewById<TextView>(R.id.noData)!!.isShown)
    }
}
