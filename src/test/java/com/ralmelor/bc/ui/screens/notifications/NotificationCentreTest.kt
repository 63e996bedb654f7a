/*
 * Tests NotificationsHelper and ListNotificationsActivity for an active user with id 41. The
 * helper is a singleton held in INSTANCE. setUp, tearDown and reloaded() null that field, so the
 * next instance() builds a helper that loads what was saved. Reloading like this is how the tests
 * prove that counts and read states persist. The tests add notifications, show the list, follow
 * the filter icon and work through the unread-label rules.
 */
package com.ralmelor.bc.ui.screens.notifications

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.ui.notifications.NotificationsHelper
import com.ralmelor.bc.ui.settings.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * The notification centre: the notifications kept for the signed-in account are listed
 * and marked read as they are shown; then the unread badge rules.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationCentreTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        // Clears any earlier active user before a bare one with only userId 41 is made active.
        ReflectionHelpers.setStaticField(BCUser::class.java, "s_activeUser", null)
        ReflectionHelpers.setStaticField(NotificationsHelper::class.java, "INSTANCE", null)
        BCUser().apply { userId = 41 }.setActiveUser()
    }

    @After
    fun tearDown() {
        BCUser.clearActiveUser()
        ReflectionHelpers.setStaticField(NotificationsHelper::class.java, "INSTANCE", null)
    }

    /** A new helper, as after a restart: it reads the account's saved notifications. */
    private fun reloaded(): NotificationsHelper {
        ReflectionHelpers.setStaticField(NotificationsHelper::class.java, "INSTANCE", null)
        return NotificationsHelper.instance()
    }

    @Test
    fun notificationCentreListsTheNotificationsAndMarksThemRead() {
        NotificationsHelper.instance().addNotification("n1", "Emma ate lunch", "Pasta", null, 0, 0, null)
        NotificationsHelper.instance().addNotification("n2", "Leo napped", "One hour", null, 0, 0, null)
        // A fresh helper already counts both, so the additions were saved; two unread gives the
        // label "2".
        assertEquals("2", reloaded().unreadLabel)

        // use closes the activity; waitForIdle lets the marking as read finish before it closes.
        ActivityScenario.launch(ListNotificationsActivity::class.java).use {
            compose.onNodeWithText("Emma ate lunch").assertIsDisplayed()
            compose.onNodeWithText("One hour").assertIsDisplayed()
            compose.waitForIdle()
        }

        // Shown notifications stay read for the account.
        assertNull(reloaded().unreadLabel)
        // Reading marks the notifications read without removing them.
        assertEquals(2, reloaded().listNotifications.size)
    }

    @Test
    fun emptyCentreSaysSo() {
        ActivityScenario.launch(ListNotificationsActivity::class.java).use {
            compose.onNodeWithText("No notification", substring = true, ignoreCase = true).assertIsDisplayed()
        }
    }

    @Test
    fun theFilterIconOpensTheNotificationSettingsAndKeepsTheList() {
        ActivityScenario.launch(ListNotificationsActivity::class.java).use { scenario ->
            compose.onNodeWithContentDescription("filter").performClick()
            compose.waitForIdle()
            scenario.onActivity { activity ->
                assertFalse(activity.isFinishing)
                // The filter starts Preferences with data string "notifications" while the list's
                // activity keeps running.
                val next = shadowOf(activity).nextStartedActivity
                assertEquals(Preferences::class.java.name, next.component?.className)
                assertEquals("notifications", next.dataString)
            }
        }
    }

    @Test
    fun unreadBadgeCountsUpToNinePlusAndForgetsRemovedOnes() {
        // A new account has no unread notifications, so the label is null rather than "0".
        val helper = NotificationsHelper.instance()
        assertNull(helper.unreadLabel)
        for (i in 1..12)
            helper.addNotification("n$i", "Title $i", null, null, 0, 0, null)
        // Twelve unread notifications exceed nine, so the label caps at "9+".
        assertEquals("9+", helper.unreadLabel)
        // The same id is not added twice.
        assertEquals(12, helper.addNotification("n3", "Again", null, null, 0, 0, null))
        // Trace: 12 unread; reading n1 leaves 11; removing n2 to n5 leaves 7, which a reloaded
        // helper shows as "7".
        helper.markNotificationAsRead("n1")
        for (i in 2..5)
            helper.removeNotification("n$i")
        assertEquals("7", reloaded().unreadLabel)
        // Cleared through one fresh helper and checked through another, so the clearing is saved
        // too.
        reloaded().clearNotifications()
        assertNull(reloaded().unreadLabel)
    }
}
