package com.ralmelor.dc.staff

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ralmelor.bc.R
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.ui.HomeActivity
import com.ralmelor.bc.utils.BCDateUtils
import com.ralmelor.stubserver.StaffApi
import com.ralmelor.stubserver.StubServer
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * Test helper: a stub server holding one staff member (Anna, staff 77 of child care 500) who is
 * signed in to the app, and the screen reading the schedule tests need.
 */
class StaffScheduleApp {

    val server: StubServer
    val api: StaffApi
    val staff: StaffApi.Staff

    init {
        ReflectionHelpers.setStaticField(BCPreferences::class.java, "_sharedPreferences", null)
        ReflectionHelpers.setStaticField(BCPreferences::class.java, "s_username", null)
        ReflectionHelpers.setStaticField(BCPreferences::class.java, "s_password", null)
        ReflectionHelpers.setStaticField(BCPreferences::class.java, "s_uuid", null)
        ReflectionHelpers.setStaticField(BCUser::class.java, "s_activeUser", null)
        ReflectionHelpers.setStaticField(HomeActivity::class.java, "gMainActivity", null)
        server = StubServer.start(0)
        System.setProperty("bc.serverUrl", server.baseUrl())
        api = StaffApi.of(server)
        staff = api.staff(STAFF_ID, CC_ID)

        val anna = server.addUser("anna@example.com", "secret1", "Anna")
        anna.info.addProperty("staffId", STAFF_ID)
        anna.info.add("ccl", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("ccId", CC_ID)
                addProperty("Name", "Sunny Days")
            })
        })
        BCPreferences.setUserName("anna@example.com", "secret1")
        BCUser.setAndSaveActiveUser(JSONObject(server.store().userJson(anna, anna, true).toString()))
    }

    fun stop() {
        server.stop()
        System.clearProperty("bc.serverUrl")
    }

    companion object {
        const val STAFF_ID = 77L
        const val CC_ID = 500L

        fun openSchedule(): StaffScheduleActivity = Robolectric.buildActivity(StaffScheduleActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), StaffScheduleActivity::class.java)).setup().get()

        fun StaffScheduleActivity.rows() = texts(findViewById<View>(R.id.schedule)!!)

        fun shift(from: Int, to: Int) =
            BCDateUtils.formatTime(from / 100, from % 100) + " - " + BCDateUtils.formatTime(to / 100, to % 100)

        /** Runs what is due on the main looper, 10 ms on (frame callbacks lay the views out). */
        fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))

        /** Runs the main looper until done holds (a bounded number of rounds). */
        fun waitFor(tries: Int = 3000, done: () -> Boolean): Boolean {
            repeat(tries) {
                idle()
                if (done()) return true
                Thread.sleep(10)
            }
            return done()
        }

        /** The visible texts under view, in view order. */
        fun texts(view: View): List<String> {
            val out = mutableListOf<String>()
            fun collect(v: View) {
                if (v.visibility != View.VISIBLE) return
                if (v is TextView && v.text.toString().isNotBlank()) out.add(v.text.toString().trim())
                if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
            }
            collect(view)
            return out
        }

        fun texts(activity: Activity) = texts(activity.window.decorView)

        /** The dialog fragment of the given type on screen, or null. */
        inline fun <reified T : DialogFragment> FragmentActivity.shown(): T? =
            supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull { it.dialog?.isShowing == true }

        /** Today's week as the schedule shows it: Monday (the calendar moved to Monday) to Friday. */
        fun monday(weeks: Int = 0): Calendar = Calendar.getInstance().apply {
            add(Calendar.WEEK_OF_YEAR, weeks)
            set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        }

        fun Calendar.toLocalDate(): LocalDate = toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
    }
}
