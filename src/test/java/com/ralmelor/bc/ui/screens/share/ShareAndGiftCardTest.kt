package com.ralmelor.bc.ui.screens.share

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.ui.HomeActivity
import com.ralmelor.bc.ui.login.CreateAccountActivity
import com.ralmelor.bc.ui.login.RegisterActivity
import com.ralmelor.bc.ui.screens.share.mainpanel.ShareAppMainPanelActivity
import com.ralmelor.bc.ui.screens.share.giftcards.BurnGiftCardFromDeepLinkActivity
import com.ralmelor.bc.ui.screens.share.referral.ShareQrCodeWithFriendActivity
import com.ralmelor.stubserver.PurchasesApi
import com.ralmelor.stubserver.StubServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/**
 * Sharing the app: the share screen opens the sharing panels (a guest first creates an account);
 * the referral screen shows the user's code from the server; a gift-card link redeems the card
 * for a signed-in user and sends a signed-out one to registration.
 */
@RunWith(RobolectricTestRunner::class)
class ShareAndGiftCardTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        ReflectionHelpers.setStaticField(BCPreferences::class.java, "_sharedPreferences", null)
        ReflectionHelpers.setStaticField(BCPreferences::class.java, "s_username", null)
        ReflectionHelpers.setStaticField(BCPreferences::class.java, "s_password", null)
        ReflectionHelpers.setStaticField(BCPreferences::class.java, "s_uuid", null)
        ReflectionHelpers.setStaticField(BCUser::class.java, "s_activeUser", null)
        ReflectionHelpers.setStaticField(HomeActivity::class.java, "gMainActivity", null)
        server = StubServer.start(0)
        System.setProperty("bc.serverUrl", server.baseUrl())
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("bc.serverUrl")
    }

    private fun annOnHome() = server.addUser("ann@example.com", "secret1", "Ann").also {
        server.addKid(it, "Emma")
        BCPreferences.getSharedPreferences(ApplicationProvider.getApplicationContext())
        BCPreferences.setBooleanSettings("FirstTime", false)
        BCPreferences.setUserName("ann@example.com", "secret1")
        BCUser.setAndSaveActiveUser(JSONObject(server.store().userJson(it, it, true).toString()))
        Robolectric.buildActivity(HomeActivity::class.java).setup()
    }

    private fun waitUntil(done: () -> Boolean): Boolean {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            compose.waitForIdle()
            if (done()) return true
            Thread.sleep(10)
        }
        return done()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun giftLink(code: String) = Intent(ApplicationProvider.getApplicationContext(), BurnGiftCardFromDeepLinkActivity::class.java)
        .setData(Uri.parse(server.baseUrl() + "gift-card?qrCode=$code"))

    private val app get() = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())

    private fun openShareScreen() = ActivityScenario.launch<ShareAppActivity>(
        Intent(ApplicationProvider.getApplicationContext(), ShareAppActivity::class.java)
    )

    @Test
    fun theShareScreenOpensTheSharingPanels() {
        annOnHome()
        openShareScreen()
        while (app.nextStartedActivity != null) Unit

        compose.onNode(hasText("Share the app") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)

        assertEquals(ShareAppMainPanelActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    @Test
    fun aGuestCreatesAnAccountBeforeSharing() {
        server.addUser("guest@example.com", "secret1", "Guest").also {
            BCPreferences.getSharedPreferences(ApplicationProvider.getApplicationContext())
            BCUser.setAndSaveActiveUser(JSONObject(server.store().userJson(it, it, true).toString()).put("tmp", true))
        }

        openShareScreen()

        assertEquals(CreateAccountActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    @Test
    fun theReferralScreenShowsTheUsersCode() {
        val ann = annOnHome()
        val code = PurchasesApi.of(server).referralCode(ann)

        ActivityScenario.launch<ShareQrCodeWithFriendActivity>(
            Intent(ApplicationProvider.getApplicationContext(), ShareQrCodeWithFriendActivity::class.java)
        )

        assertTrue(waitUntil { shown(code) })
    }

    @Test
    fun aGiftCardLinkRedeemsTheCard() {
        val ann = annOnHome()
        val card = PurchasesApi.of(server).addGiftCard(server.addUser("bob@example.com", "secret2", "Bob"), 6, "email", "Ann")

        ActivityScenario.launch<BurnGiftCardFromDeepLinkActivity>(giftLink(card.get("code").asString))

        assertTrue(waitUntil { card.get("sta").asString == "BURNED" && BCUser.getActiveUser().sub == "P1" })
        assertEquals(ann.id.toString(), card.get("burner").asString)
    }

    @Test
    fun aGiftCardLinkSendsASignedOutUserToRegistration() {
        val link = Robolectric.buildActivity(BurnGiftCardFromDeepLinkActivity::class.java, giftLink("GABCDEF123")).setup().get()

        // Robolectric hands back the most recent start first: Register, then Home beneath it.
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        val register = app.nextStartedActivity
        assertEquals(RegisterActivity::class.java.name, register.component!!.className)
        assertEquals("GABCDEF123", register.getStringExtra("QRCODE"))
        assertEquals(HomeActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertTrue(link.isFinishing)
    }
}
