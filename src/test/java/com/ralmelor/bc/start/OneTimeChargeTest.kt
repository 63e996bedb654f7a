/*
 * Tests the one-time charge form against an in-process StubServer. setUp clears static preference
 * and user state, starts the server and points the app at it through the bc.serverUrl property,
 * signs in an admin with one child, and seeds one library charge for childcare 77. openForm wires
 * the DAO and use cases by hand, then waits for that charge to load. Each test drives the view
 * model and then reads back through KioskApi what the server recorded. The server and the property
 * are set up before any form is opened, and tearDown undoes both, together with the selected
 * childcare.
 */
package com.ralmelor.bc.start

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.business.childcares.billing.charges.AddOneTimeChargeUseCase
import com.ralmelor.bc.business.childcares.billing.charges.GetChargesUseCase
import com.ralmelor.bc.business.childcares.children.AreKidsInBillingProgramUseCase
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.dao.childcares.billing.BillingDAO
import com.ralmelor.bc.repository.billing.BillingHTTPRepository
import com.ralmelor.bc.repository.billing.BillingLocalRepository
import com.ralmelor.bc.repository.cache.CacheRepository
import com.ralmelor.bc.repository.http.BCHttpValues
import com.ralmelor.bc.repository.http.HttpClient
import com.ralmelor.bc.ui.HomeActivity
import com.ralmelor.bc.ui.screens.roomsmanagement.home.AddOneTimeChargeViewModel
import com.ralmelor.stubserver.KioskApi
import com.ralmelor.stubserver.StubServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * The kid option menu's one-time charge: its form's view model, joined to the billing use
 * cases, DAO and REST repository as the Hilt graph joins them, against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
class OneTimeChargeTest {

    /**
     * Childcare id used for three things: it is selected on HomeActivity, the library charge and
     * billing programs are seeded under it, and the server's products are read back under it.
     */
    private val cc = 77L
    private lateinit var server: StubServer
    private lateinit var kiosk: KioskApi
    /**
     * Server-assigned id of the child, filled in by setUp; the first kid id of the recorded charge
     * must equal it.
     */
    private var emma = 0L
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        // Nulling these static fields by reflection means each test starts without preferences,
        // credentials or an active user left by an earlier test.
        for (field in listOf("_sharedPreferences", "s_username", "s_password", "s_uuid"))
            ReflectionHelpers.setStaticField(BCPreferences::class.java, field, null)
        ReflectionHelpers.setStaticField(BCUser::class.java, "s_activeUser", null)
        server = StubServer.start(0)
        // The property takes baseUrl() as read back after start, so it holds the address the
        // server actually serves.
        System.setProperty("bc.serverUrl", server.baseUrl())
        kiosk = KioskApi.of(server)
        val admin = server.addUser("admin@example.com", "secret1", "Admin")
        emma = server.addKid(admin, "Emma").get("Id").asLong
        BCPreferences.setUserName("admin@example.com", "secret1")
        // The store's user JSON goes through toString into an org.json JSONObject, the type
        // setAndSaveActiveUser takes; the admin is both the account and the viewer.
        BCUser.setAndSaveActiveUser(JSONObject(server.store().userJson(admin, admin, true).toString()))
        HomeActivity.classroomSelectedCCid = cc
        // The one library charge every form lists; the tests pick it with single(), which fails if
        // more than one is listed.
        kiosk.addCharge(cc, "Field trip", 12.5f, 2f)
    }

    @After
    fun tearDown() {
        // Resets the static selection so it does not carry over into another test.
        HomeActivity.classroomSelectedCCid = 0
        server.stop()
        System.clearProperty("bc.serverUrl")
    }

    /**
     * Polls up to 3000 times, sleeping 10 ms between passes, so roughly 30 seconds plus idle time.
     * Each pass first runs pending main-looper tasks so that posted state updates land before the
     * check. It returns the condition's final value instead of throwing, and callers assert on
     * that value.
     */
    private fun waitFor(done: () -> Boolean): Boolean {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(10)
        }
        return done()
    }

    private fun openForm(): AddOneTimeChargeViewModel {
        // Empties the app's cache directory first, so each form starts without files an earlier
        // one left there.
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        // Wires the DAO as the app does: the HTTP repository talks to the server and the local
        // repository keeps a cache.
        val dao = BillingDAO(BillingHTTPRepository(HttpClient(context, BCHttpValues())), BillingLocalRepository(CacheRepository(context)))
        val form = AddOneTimeChargeViewModel(context, AddOneTimeChargeUseCase(dao), AreKidsInBillingProgramUseCase(dao), GetChargesUseCase(dao))
        form.init()
        // init() starts the loading; this wait passes only once the seeded library charge has come
        // back from the server.
        assertTrue(waitFor { form.charges.value.isNotEmpty() })
        return form
    }

    /**
     * Products the server holds for cc, filtered to type ONE_TIME_CHARGE; orEmpty() gives an empty
     * list when nothing was recorded.
     */
    private fun oneTimeCharges() = kiosk.products[cc].orEmpty().filter { it["type"].asString == "ONE_TIME_CHARGE" }

    @Test
    fun aChargeFromTheLibraryIsAddedToTheNextInvoiceOfAChildInABillingProgram() {
        // Emma in a billing program is what lets the form offer "next invoice", which the next
        // wait confirms before the test chooses it.
        kiosk.addBillingProgram(cc, "Toddlers", emma)
        val form = openForm()
        assertTrue(waitFor { form.hasNextInvoiceOption.value })

        form.pickCharge(form.charges.value.single())
        form.nextInvoice.value = true
        var closed = false
        // addCharge runs the lambda when it finishes, so the flag tells waitFor that the
        // submission went through.
        form.addCharge { closed = true }

        assertTrue(waitFor { closed })
        // single() also proves exactly one one-time charge was recorded; its amount must match the
        // 12.5 seeded in setUp.
        val charge = oneTimeCharges().single()
        assertEquals("Field trip", charge["name"].asString)
        assertEquals(emma, charge.getAsJsonArray("kidIds")[0].asLong)
        assertEquals(12.5, charge.getAsJsonArray("charges")[0].asJsonObject["amount"].asDouble, 0.001)
    }

    // --- rules

    @Test
    fun withoutABillingProgramOnlyAnImmediateChargeIsOffered() {
        // No billing program is added here, so the form should settle on an immediate charge and
        // no next-invoice option.
        val form = openForm()
        assertTrue(waitFor { form.immediately.value })
        assertFalse(form.hasNextInvoiceOption.value)
    }

    @Test
    fun aChargeNeedsANameAQuantityAnAmountAndASchedule() {
        kiosk.addBillingProgram(cc, "Toddlers", emma)
        val form = openForm()
        assertTrue(waitFor { form.hasNextInvoiceOption.value })

        // An empty submit must flag the name, quantity and amount fields and the schedule
        // together.
        form.addCharge { }
        assertTrue(form.name.isError.value)
        assertTrue(form.quantity.isError.value)
        assertTrue(form.amount.isError.value)
        assertNotNull(form.scheduleError.value)

        // Picking the charge still leaves no schedule chosen, so the submit stops on the schedule
        // error. The server is checked right away, with no wait, for any recorded charge.
        form.pickCharge(form.charges.value.single())
        form.addCharge { }
        assertNotNull(form.scheduleError.value)
        assertTrue(oneTimeCharges().isEmpty())
    }
}
