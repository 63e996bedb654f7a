/*
 * Tests the two-factor card on its own inside a Compose-driven LoginActivity. setUp has the stub
 * server require a code for Ann, launches the app and stores her credentials. It then replaces the
 * activity's content with display2FAScreen for that request, whose success callback sets accepted.
 * enter types into the card's single text field and taps Validate. The tests then wait for
 * accepted, for an error text, or for the server's count of codes sent.
 */
package com.ralmelor.bc.start

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.ui.login.LoginActivity
import com.ralmelor.bc.ui.screens.login.display2FAScreen
import com.ralmelor.stubserver.AccountsApi
import com.ralmelor.stubserver.Store
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The two-factor code: the card the login screen shows (display2FAScreen)
 * sends the typed code to the stub server, which holds the code it sent for Ann's login.
 */
@RunWith(RobolectricTestRunner::class)
class TwoFactorTest {
    @get:Rule
    val compose = createAndroidComposeRule<LoginActivity>()

    private lateinit var app: AppDriver
    private lateinit var ann: Store.User
    /**
     * The server's pending code request: its id, the current code and how many codes have been
     * sent.
     */
    private lateinit var request: AccountsApi.TwoFactor
    /**
     * Set only by the card's success callback.
     */
    private var accepted = false

    @Before
    fun setUp() {
        app = AppDriver()
        ann = app.server.addUser("ann@example.com", "secret1", "Ann")
        request = AccountsApi.of(app.server).requireCode(ann)
        // As the login screen leaves it before asking for the code: the app started, the typed
        // e-mail and password kept.
        app.launch()
        BCPreferences.setUserName("ann@example.com", "secret1")
        compose.runOnUiThread {
            val view = ComposeView(compose.activity)
            compose.activity.setContentView(view)
            // request.id ties the card to the server's pending code for Ann.
            compose.activity.display2FAScreen(view, request.id, "ann@example.com") { accepted = true }
        }
    }

    @After
    fun tearDown() = app.stop()

    private fun enter(code: String) {
        // hasSetTextAction picks the code field; onNode fails if more than one editable node
        // matches.
        compose.onNode(hasSetTextAction()).performTextInput(code)
        compose.onNodeWithText("Validate").performClick()
    }

    @Test
    fun theCodeSentIsAcceptedAndItsKeyKept() {
        enter(request.code)
        compose.waitUntil(30_000) { AppDriver.idle(); accepted }
        // On success, the account's key from the server is stored as the preferences' uuid.
        assertEquals(ann.key, BCPreferences.getUuid())
    }

    @Test
    fun aWrongCodeShowsTheErrorAndIsNotAccepted() {
        // Picks a six-digit code that is sure to differ from the one sent.
        enter(if (request.code == "000000") "111111" else "000000")
        compose.waitUntil(30_000) { compose.onAllNodesWithText("The code is incorrect.").fetchSemanticsNodes().isNotEmpty() }
        assertFalse(accepted)
    }

    @Test
    fun aShortCodeIsRefusedWithoutAsking() {
        // Three digits: the error is asserted at once with no wait, so the check happens on the
        // card before any request.
        enter("123")
        compose.onNodeWithText("The code is too short.").assertExists()
        assertFalse(accepted)
    }

    @Test
    fun resendingSendsANewCode() {
        compose.onNodeWithText("Send the code again").performClick()
        // sent reaches 2 after the first code and the resend; request.code then holds the newer
        // code, which must be accepted.
        compose.waitUntil(30_000) { request.sent == 2 }
        enter(request.code)
        compose.waitUntil(30_000) { AppDriver.idle(); accepted }
    }
}
