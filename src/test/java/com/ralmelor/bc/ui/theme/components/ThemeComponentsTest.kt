/*
 * Compose and Robolectric checks of shared UI pieces: most tests compose one component under
 * MaterialTheme, act on it by test tag or text, and assert both the drawn nodes and the state the
 * component is bound to, such as a TextFieldValueHolder, a ToastHandler or plain counters. Two
 * tests use no composition: one reads the address country list directly, and the other drives a
 * FragmentActivity through recreation, idling the main looper by hand.
 */
package com.ralmelor.bc.ui.theme.components

import android.os.Looper
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.FragmentActivity
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.theme.components.address.AddressFieldManager
import com.ralmelor.bc.ui.theme.components.phone.EditPhoneDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * One screen's worth of the shared Compose components: a text field that takes input and shows
 * its error, and a toast of the app's ToastHandler.
 */
@RunWith(RobolectricTestRunner::class)
class ThemeComponentsTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun textFieldTakesInputAndShowsItsError() {
        // The holder owns the field's text and error; BCTextField reads from it and writes into
        // it, so the asserts read the holder rather than the node.
        val name = TextFieldValueHolder("")
        // Checked only for being above zero, so the test does not depend on how many change events
        // one input produces.
        var changes = 0
        compose.setContent {
            MaterialTheme {
                BCTextField(
                    name,
                    modifier = Modifier.testTag("name"),
                    onValueChange = { _, _ -> changes++; name.clearErrors() },
                    label = "Name"
                )
            }
        }
        compose.onNodeWithTag("name").performTextInput("Alice")
        compose.waitForIdle()
        assertEquals("Alice", name.textOrBlank())
        assertEquals(true, changes > 0)

        // A validation that fails marks the holder; the field shows the message under it.
        compose.runOnIdle { name.setError("Name is required") }
        // setError runs in runOnIdle, on the UI thread between frames; the next find waits for the
        // recomposition that draws the message.
        compose.onNodeWithText("Name is required").assertIsDisplayed()

        // Typing again clears the error through onValueChange.
        compose.onNodeWithTag("name").performTextInput("!")
        // The message disappearing shows that onValueChange ran and that its clearErrors call
        // reached the holder.
        compose.onNodeWithText("Name is required").assertDoesNotExist()
        // performTextInput inserts at the current selection, which sits after "Alice", so the new
        // text is appended.
        assertEquals("Alice!", name.textOrBlank())
    }

    @Test
    fun toastHandlerShowsItsMessageThenDismissesIt() {
        // The handler is made outside the composition and provided through LocalToast, so the test
        // can call show and error and read its toast state directly.
        val handler = ToastHandler()
        compose.setContent {
            MaterialTheme {
                CompositionLocalProvider(LocalToast provides handler) { Toast() }
            }
        }
        compose.runOnIdle { handler.show("Saved") }
        compose.onNodeWithText("Saved").assertIsDisplayed()

        // An error replaces the message; the toast goes away two seconds later.
        compose.runOnIdle { handler.error("Could not save") }
        // Only one message shows at a time: error replaces the earlier show.
        compose.onNodeWithText("Saved").assertDoesNotExist()
        compose.onNodeWithText("Could not save").assertIsDisplayed()
        // 2100 ms is 100 ms past the two-second display time, run on the test's virtual clock, so
        // no real time passes.
        compose.mainClock.advanceTimeBy(2100)
        compose.onNodeWithText("Could not save").assertDoesNotExist()
        // Once the toast is dismissed, its state returns to null.
        assertEquals(null, handler.toast.value)
    }

    @Test
    fun errorTextIsDrawnOnlyForAMessage() {
        compose.setContent {
            MaterialTheme {
                Column {
                    // With a null message nothing is drawn, so even the tagged modifier leaves no
                    // node to find.
                    BCError(null, Modifier.testTag("none"))
                    BCError(message = "Pick a date")
                }
            }
        }
        compose.onNodeWithTag("none").assertDoesNotExist()
        compose.onNodeWithText("Pick a date").assertIsDisplayed()
    }

    @Test
    fun addressCountryPickerListsTheCountriesByName() {
        val names = AddressFieldManager().countries.items.map { it.displayText }
        // The list is compared with a sorted copy; sorted uses natural String order, which is
        // case-sensitive and goes by character code.
        assertEquals(names.sorted(), names)
    }

    @Test
    fun phoneSheetOpenWhenTheScreenIsRecreatedDoesNotCrashIt() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // show adds the sheet under the tag "phone", which is what the lookup after recreation
        // searches for.
        EditPhoneDialogFragment(null, "US") { _, _ -> }.show(screen.get().supportFragmentManager, "phone")
        // Idling commits the pending fragment transaction, so the sheet exists before the activity
        // is recreated.
        shadowOf(Looper.getMainLooper()).idle()
        // recreate tears down and rebuilds the activity, restoring its fragments from saved state;
        // idling afterwards lets the restored sheet close itself.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // The re-created sheet has no one to save to, so it is closed.
        assertNull(screen.get().supportFragmentManager.findFragmentByTag("phone"))
    }

    @Test
    fun bottomSheetOpensAndClosesThroughItsControl() {
        var dismissed = 0
        var confirmed = 0
        compose.setContent {
            MaterialTheme {
                // sheet is called with a BottomSheetState to open the sheet, and control lets the
                // header close it from inside.
                val sheet = bottomSheet(onDismiss = { dismissed++ }) { control ->
                    Column {
                        SheetConfirmHeader(
                            showState = control,
                            confirmText = "Save",
                            cancelText = "Cancel",
                            onConfirm = { confirmed++; true },
                            withTitle = "Sheet title"
                        )
                        BCText("Sheet body")
                    }
                }
                BCButton(onClick = { sheet(BottomSheetState.OPEN) }) { BCText("Open") }
            }
        }
        compose.onNodeWithText("Sheet body").assertDoesNotExist()

        compose.onNodeWithText("Open").performClick()
        compose.onNodeWithText("Sheet title").assertIsDisplayed()
        compose.onNodeWithText("Sheet body").assertIsDisplayed()

        // Confirm closes the sheet once onConfirm accepts.
        compose.onNodeWithText("Save").performClick()
        // Waits for the close to settle before checking that the body is gone.
        compose.waitForIdle()
        compose.onNodeWithText("Sheet body").assertDoesNotExist()
        assertEquals(1, confirmed)
        // onDismiss also fires when the sheet closes through Save, so dismissed counts every
        // close.
        assertEquals(1, dismissed)

        // Opened again, Cancel closes it without confirming.
        compose.onNodeWithText("Open").performClick()
        compose.onNodeWithText("Sheet body").assertIsDisplayed()
        compose.onNodeWithText("Cancel").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Sheet body").assertDoesNotExist()
        assertEquals(1, confirmed)
        // Cancel adds a dismissal but no confirmation, so the counts are now 2 and 1.
        assertEquals(2, dismissed)
    }
}
