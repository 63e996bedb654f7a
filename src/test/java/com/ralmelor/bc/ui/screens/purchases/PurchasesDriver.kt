package com.ralmelor.bc.ui.screens.purchases

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.ralmelor.bc.BCApplication
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.ui.HomeActivity
import com.ralmelor.stubserver.PurchasesApi
import com.ralmelor.stubserver.Store
import com.ralmelor.stubserver.StubServer
import org.json.JSONObject
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * What the purchase, offer-code and sharing tests share (a rule): the app's static state cleared,
 * a stub server the app points at, a signed-in parent, and waits that run the main looper (and
 * Compose, when the test has a compose rule).
 */
class PurchasesDriver(private val compose: ComposeTestRule? = null) : ExternalResource() {
    lateinit var server: StubServer
    val codes get() = PurchasesApi.of(server)
    val app get() = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())

    override fun before() {
        for (field in listOf("_sharedPreferences", "s_username", "s_password", "s_uuid", "s_trialExpiredDate"))
            ReflectionHelpers.setStaticField(BCPreferences::class.java, field, null)
        ReflectionHelpers.setStaticField(BCApplication::class.java, "s_showingTrialDialog", false)
        ReflectionHelpers.setStaticField(BCUser::class.java, "s_activeUser", null)
        ReflectionHelpers.setStaticField(HomeActivity::class.java, "gMainActivity", null)
        BCPreferences.s_isTrialApp = -1
        server = StubServer.start(0)
        System.setProperty("bc.serverUrl", server.baseUrl())
    }

    override fun after() {
        BCPreferences.s_isTrialApp = -1
        server.stop()
        System.clearProperty("bc.serverUrl")
    }

    /** Ann with a child, signed in as the app keeps a signed-in user; info is put in her server info first. */
    fun signIn(info: JsonObject.() -> Unit = {}): Store.User = server.addUser("ann@example.com", "secret1", "Ann").also {
        server.addKid(it, "Emma")
        it.info.info()
        BCPreferences.getSharedPreferences(ApplicationProvider.getApplicationContext())
        BCPreferences.setBooleanSettings("FirstTime", false)
        BCPreferences.setUserName("ann@example.com", "secret1")
        BCUser.setAndSaveActiveUser(JSONObject(server.store().userJson(it, it, true).toString()))
    }

    /** Runs the main looper (and Compose) until done holds, for a bounded number of rounds. */
    fun waitUntil(tries: Int = 3000, done: () -> Boolean): Boolean {
        repeat(tries) {
            shadowOf(Looper.getMainLooper()).idle()
            compose?.waitForIdle()
            if (done()) return true
            Thread.sleep(10)
        }
        return done()
    }

    fun shown(text: String) = compose!!.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    fun tap(text: String) = compose!!.onNode(hasText(text) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
}
