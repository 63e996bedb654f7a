/*
 * Robolectric tests for the staff schedule screens, each on a new StaffScheduleApp: a stub server
 * with one signed-in staff member. A test seeds regular shifts, exceptions, absences or requests
 * through the StaffApi and opens a screen. It then polls with waitFor until the expected text
 * shows and compares the visible texts, or the requests the server received. Day rows are cut out
 * of the flat text list by under, which splits it at the five weekday headers. The locale is set
 * to US before the app starts, so formatted dates and messages match the English strings in the
 * asserts.
 */
package com.ralmelor.dc.staff

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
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
import com.ralmelor.dc.staff.schedule.request_time_off.RequestTimeOffViewModel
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
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/**
 * The rules the staff schedule jobs rest on: which entries fall in the week shown, the checks on
 * change and time-off requests, and how submitted requests are listed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class StaffScheduleRulesTest {

    /**
     * A new app, server and signed-in staff member for each test.
     */
    private lateinit var app: StaffScheduleApp

    @Before
    fun setUp() {
        // Headers are matched with the "EEE, MMM d" pattern, so the locale must match the screen's
        // before anything is formatted.
        Locale.setDefault(Locale.US)
        app = StaffScheduleApp()
    }

    /**
     * Stops the stub server and clears the server URL property set by StaffScheduleApp.
     */
    @After
    fun tearDown() = app.stop()

    /**
     * The Monday of the week that is weeks away, moved by plusDays. day(0, -1) is the Sunday
     * before this week's Monday and day(0, 5) is the Saturday after it.
     */
    private fun day(weeks: Int, plusDays: Int) = monday(weeks).apply { add(Calendar.DATE, plusDays) }

    /** The rows under the header of day (in the week shown, weeks from now), up to the next header. */
    private fun List<String>.under(date: Calendar, weeks: Int = 0): List<String> {
        // The five weekday headers of the week shown, in a form such as "Mon, Jun 3".
        val headers = (0..4).map { day(weeks, it).format("EEE, MMM d") }
        // If the date's header is missing, indexOf gives -1 and from becomes 0, so the rows are
        // taken from the top of the list.
        val from = indexOf(date.format("EEE, MMM d")) + 1
        // Friday has no later header, so its rows run to the end of the list.
        val to = (from until size).firstOrNull { this[it] in headers } ?: size
        return subList(from, to)
    }

    // --- week boundaries

    @Test
    fun weekShowsOnlyItsOwnExceptionsAndAbsences() {
        val room = app.api.classroom(app.staff, "Toddlers")
        // Regular shifts take a weekday number and hhmm times: 1 with 900 and 1700 is Monday 9:00
        // to 17:00. The returned id is the shift's rhId.
        val monday = app.api.regular(app.staff, 1, 900, 1700, room)
        val wednesday = app.api.regular(app.staff, 3, 900, 1700, room)
        val friday = app.api.regular(app.staff, 5, 900, 1700, room)
        // this week: Monday's shift removed, Wednesday's moved, a one-off Tuesday shift, Thursday off
        app.api.exception(app.staff, day(0, 0).toLocalDate(), 0, 0, 0, monday)
        // Tied to Wednesday's shift, this exception moves it to 12:00-16:00 for this week only.
        app.api.exception(app.staff, day(0, 2).toLocalDate(), 1200, 1600, room, wednesday)
        // With no regular shift, this exception is a one-off Tuesday shift.
        app.api.exception(app.staff, day(0, 1).toLocalDate(), 800, 1000, room, null)
        // The absence spans Thursday from midnight to 23:59:59, which the screen shows as "All
        // Day".
        app.api.absence(app.staff, day(0, 3).toLocalDate().atStartOfDay(), day(0, 3).toLocalDate().atTime(23, 59, 59), "Vacation", false)
        // just outside this Monday-Friday: the Sunday before, the Saturday after, next Monday
        app.api.exception(app.staff, day(0, -1).toLocalDate(), 700, 800, room, null)
        // A Saturday shift just past Friday, which must not appear.
        app.api.exception(app.staff, day(0, 5).toLocalDate(), 700, 800, room, null)
        // Dated next Monday but tied to Friday's shift with zero hours. The next-week asserts
        // expect next Monday to keep its regular hours and next Friday to show no rows.
        app.api.exception(app.staff, day(1, 0).toLocalDate(), 0, 0, 0, friday)

        val screen = openSchedule()
        // The absence row arrives with the loaded data, so it marks the end of the load.
        assertTrue(waitFor { screen.rows().contains("Vacation") })
        val rows = screen.rows()

        // The zero-hours exception leaves Monday with no rows.
        assertEquals(emptyList<String>(), rows.under(day(0, 0)))
        assertEquals(listOf("Toddlers", shift(800, 1000)), rows.under(day(0, 1)))
        assertEquals(listOf("Toddlers", shift(1200, 1600)), rows.under(day(0, 2)))
        assertEquals(listOf("Vacation", "All Day"), rows.under(day(0, 3)))
        assertEquals(listOf("Toddlers", shift(900, 1700)), rows.under(day(0, 4)))
        // The 7:00-8:00 shifts on Sunday and Saturday fall outside Monday to Friday.
        assertFalse(rows.contains(shift(700, 800)))

        // next week Monday and Wednesday are back to the regular hours, and Friday is removed
        screen.findViewById<View>(R.id.next)!!.performClick()
        // The header changes before the new week's data arrives, so the wait needs both the header
        // and a shift row.
        assertTrue(waitFor { screen.rows().contains(day(1, 0).format("EEE, MMM d")) && screen.rows().contains("Toddlers") })
        val next = screen.rows()
        // weeks = 1 makes under split at next week's headers.
        assertEquals(listOf("Toddlers", shift(900, 1700)), next.under(day(1, 0), 1))
        // The one-off Tuesday shift and the Thursday absence are this week's only, so next week
        // both days are empty.
        assertEquals(emptyList<String>(), next.under(day(1, 1), 1))
        assertEquals(listOf("Toddlers", shift(900, 1700)), next.under(day(1, 2), 1))
        assertEquals(emptyList<String>(), next.under(day(1, 3), 1))
        assertEquals(emptyList<String>(), next.under(day(1, 4), 1))
    }

    @Test
    fun failedRefreshStopsTheSpinnerAndSaysSo() {
        app.api.regular(app.staff, 1, 900, 1700, app.api.classroom(app.staff, "Toddlers"))
        val screen = openSchedule()
        assertTrue(waitFor { screen.rows().contains("Toddlers") })
        // From here on every request to the server fails.
        app.server.stop() // the server can no longer be reached

        // what a pull on the list does: the spinner shows, then the layout calls its listener
        val swipe = screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as SwipeRefreshLayout
        swipe.isRefreshing = true
        // A pull sets the spinner and then calls the listener, which is read from the layout's
        // "mListener" field.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(swipe, "mListener").onRefresh()

        // Waits up to 500 rounds for the refresh to end.
        assertTrue(waitFor(500) { !swipe.isRefreshing })
        val snackbarText = com.google.android.material.R.id.snackbar_text
        assertEquals("Something went wrong. Please retry later.", screen.findViewById<TextView>(snackbarText)!!.text.toString())
    }

    // --- change request checks

    /** The schedule with Monday's Toddlers shift from start to end, its change sheet open. */
    private fun openChangeSheet(start: Int, end: Int): StaffScheduleActivity {
        app.api.regular(app.staff, 1, start, end, app.api.classroom(app.staff, "Toddlers"))
        val screen = openSchedule()
        assertTrue(waitFor { screen.rows().contains("Toddlers") })
        // Takes the first edit button under the schedule, which is Monday's, the only shift.
        screen.findViewById<View>(R.id.schedule)!!.findViewById<View>(R.id.edit)!!.performClick()
        assertTrue(waitFor { screen.shown<RequestChangeToScheduleBottomSheetDialogFragment>() != null })
        return screen
    }

    @Test
    fun changeEndingBeforeItStartsIsNotSent() {
        val screen = openChangeSheet(900, 1000)
        val sheet = screen.shown<RequestChangeToScheduleBottomSheetDialogFragment>()!!.requireView()

        sheet.findViewById<TextView>(R.id.from)!!.performClick()
        assertTrue(waitFor { screen.shown<MaterialTimePicker>() != null })
        val picker = screen.shown<MaterialTimePicker>()!!
        // The picker keeps the AM of 9:00, so this sets 11:00, after the 10:00 end.
        picker.hour = 11 // (the 12-hour picker keeps the AM of 9:00)
        picker.minute = 0
        picker.requireView().findViewById<Button>(com.google.android.material.R.id.material_timepicker_ok_button)!!.performClick()
        assertTrue(waitFor { sheet.findViewById<View>(R.id.from_to_error)!!.isShown })
        // Tapped anyway, to show the check blocks the send.
        sheet.findViewById<Button>(R.id.positive)!!.performClick()

        // A condition that never holds makes waitFor run all 500 rounds of idling and sleeping.
        waitFor(500) { false } // gives a request the time to reach the server
        assertEquals(0, app.api.requests(app.staff).size)
        // The sheet stays open after the refused submit.
        assertTrue(screen.shown<RequestChangeToScheduleBottomSheetDialogFragment>() != null)
    }

    @Test
    fun removalIsSentAsZeroHours() {
        val room = app.api.classroom(app.staff, "Toddlers")
        val monday = app.api.regular(app.staff, 1, 900, 1700, room)
        val screen = openSchedule()
        assertTrue(waitFor { screen.rows().contains("Toddlers") })
        screen.findViewById<View>(R.id.schedule)!!.findViewById<View>(R.id.edit)!!.performClick()
        assertTrue(waitFor { screen.shown<RequestChangeToScheduleBottomSheetDialogFragment>() != null })

        screen.shown<RequestChangeToScheduleBottomSheetDialogFragment>()!!.requireView()
            .findViewById<View>(R.id.request_removal)!!.performClick()

        assertTrue(waitFor { app.api.requests(app.staff).size == 1 })
        val request = app.api.requests(app.staff)[0]
        // A removal is sent as the shift's rhId with start and end both 0.
        assertEquals(monday, request.get("rhId").asLong)
        assertEquals(0, request.get("startTime").asInt)
        assertEquals(0, request.get("endTime").asInt)
    }

    @Test
    fun submitAfterAFailedRemovalSendsTheShownHours() {
        val screen = openChangeSheet(900, 1700)
        val sheet = screen.shown<RequestChangeToScheduleBottomSheetDialogFragment>()!!
        // the server misses the shift for a moment, so the removal fails
        val shift = synchronized(app.server.store()) { app.staff.regular.removeAt(0) }
        sheet.requireView().findViewById<View>(R.id.request_removal)!!.performClick()
        val snackbarText = com.google.android.material.R.id.snackbar_text
        // The failed removal shows a snackbar inside the sheet's own dialog window.
        assertTrue(waitFor { sheet.dialog!!.window!!.decorView.findViewById<TextView>(snackbarText) != null })
        synchronized(app.server.store()) { app.staff.regular.add(shift) }

        // The shift is back on the server, so the submit can succeed.
        sheet.requireView().findViewById<Button>(R.id.positive)!!.performClick()

        assertTrue(waitFor { app.api.requests(app.staff).size == 1 })
        // The submit sends the hours still shown, 900 to 1700, not the zeros of the failed
        // removal.
        assertEquals(900, app.api.requests(app.staff)[0].get("startTime").asInt)
        assertEquals(1700, app.api.requests(app.staff)[0].get("endTime").asInt)
    }

    // --- time-off date checks

    @Test
    fun timeOffEndingBeforeItStartsIsRefusedAndTheSheetStays() {
        val screen = openSchedule()
        screen.findViewById<View>(R.id.request_time_off)!!.performClick()
        assertTrue(waitFor { screen.shown<RequestTimeOffBottomSheetDialogFragment>() != null })
        val fragment = screen.shown<RequestTimeOffBottomSheetDialogFragment>()!!
        // ViewModelProvider with the fragment returns the instance the sheet already uses.
        val viewModel = ViewModelProvider(fragment)[RequestTimeOffViewModel::class.java]
        // 24 * 3600 * 1000 = 86,400,000 ms, one day back from now.
        val yesterday = System.currentTimeMillis() - 24 * 3600 * 1000L
        // Only the end date is moved; the start date stays as the sheet set it.
        viewModel.onEndDateChanged(yesterday)

        fragment.requireView().findViewById<Button>(R.id.positive)!!.performClick()

        val snackbarText = com.google.android.material.R.id.snackbar_text
        assertTrue(waitFor { fragment.dialog!!.window!!.decorView.findViewById<TextView>(snackbarText) != null })
        assertEquals("The end date must not be before the start date",
            fragment.dialog!!.window!!.decorView.findViewById<TextView>(snackbarText)!!.text.toString())
        // Nothing reaches the server, and the sheet stays open.
        assertEquals(0, app.api.requests(app.staff).size)
        assertTrue(screen.shown<RequestTimeOffBottomSheetDialogFragment>() != null)
    }

    @Test
    fun noteWrittenAfterARotationReachesTheTimeOffRequest() {
        // The controller is kept so the activity can be recreated later.
        val controller = Robolectric.buildActivity(StaffScheduleActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), StaffScheduleActivity::class.java)).setup()
        controller.get().findViewById<View>(R.id.request_time_off)!!.performClick()
        assertTrue(waitFor { controller.get().shown<RequestTimeOffBottomSheetDialogFragment>() != null })
        controller.get().shown<RequestTimeOffBottomSheetDialogFragment>()!!.requireView()
            .findViewById<ViewGroup>(R.id.note)!!.getChildAt(0).performClick()
        assertTrue(waitFor { controller.get().shown<NoteBottomSheetDialogFragment>() != null })

        // Recreating the activity with both sheets open stands in for a rotation.
        controller.recreate() // the device rotates with both sheets open

        val screen = controller.get()
        // The note sheet comes back after the recreate.
        assertTrue(waitFor { screen.shown<NoteBottomSheetDialogFragment>() != null })
        val note = screen.shown<NoteBottomSheetDialogFragment>()!!.requireView()
        note.findViewById<EditText>(R.id.note)!!.setText("Family trip")
        note.findViewById<Button>(R.id.positive)!!.performClick()
        assertTrue(waitFor { screen.shown<NoteBottomSheetDialogFragment>() == null })
        // The note must survive the recreate to be sent with the time-off request.
        screen.shown<RequestTimeOffBottomSheetDialogFragment>()!!.requireView().findViewById<Button>(R.id.positive)!!.performClick()

        assertTrue(waitFor { app.api.requests(app.staff).size == 1 })
        assertEquals("Family trip", app.api.requests(app.staff)[0].get("note").asString)
    }

    // --- submitted requests

    @Test
    fun submittedRequestsComeNewestFirstWithTheirPeriodAndAFallbackReason() {
        val room = app.api.classroom(app.staff, "Toddlers")
        val monday = app.api.regular(app.staff, 1, 900, 1700, room)
        val start = day(2, 0)
        // runBlocking runs both requests in order and returns only when both are done, so the
        // time-off request is the older one.
        runBlocking {
            StaffActions.requestChange(ScheduleRequestToChange(
                type = "TIME_OFF", staffId = StaffScheduleApp.STAFF_ID, reasonDesc = "SickTime",
                startDate = start.format("yyyy-MM-dd'T'00:00:00'Z'"), endDate = start.format("yyyy-MM-dd'T'00:00:00'Z'")))
            // A change of Monday's shift to 10:30-17:00, dated two weeks ahead.
            StaffActions.requestChange(ScheduleRequestToChange(
                type = "SCHEDULE_CHANGE_REGULARHOUR", staffId = StaffScheduleApp.STAFF_ID, rhId = monday,
                rhDate = start.format("yyyy-MM-dd'T'09:00:00'Z'"), startTime = 1030, endTime = 1700))
        }

        val list = Robolectric.buildActivity(SubmittedRequestsActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), SubmittedRequestsActivity::class.java)).setup().get()

        // The list is filled after loading; "SickTime" marks the end of the load.
        assertTrue(waitFor { texts(list.findViewById<View>(R.id.requests)!!).contains("SickTime") })
        // "MMM dd, yyyy" pads the day, for example "Jun 03, 2019".
        val date = start.format("MMM dd, yyyy")
        // Newest first: the schedule change (date and hours, section title, status), then the time
        // off (period, reason, status).
        assertEquals(
            listOf("$date: " + BCDateUtils.formatTime(10, 30) + " - " + BCDateUtils.formatTime(17, 0), "Schedule change requests", "SUBMITTED",
                "$date - $date", "SickTime", "SUBMITTED"),
            texts(list.findViewById<View>(R.id.requests)!!)
        )
    }
}
