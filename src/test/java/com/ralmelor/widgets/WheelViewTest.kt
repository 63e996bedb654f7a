/*
 * Tests two wheel view classes laid out 300 by 500 px with five visible rows. At 100 px per row,
 * child 2, the centre row, spans y 200 to 300. touch sends one gesture whose events are 500 ms
 * apart. The tests then check the current item, the centre row's text and the old and new indexes
 * that changed-listeners receive.
 */
package com.ralmelor.widgets

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.ralmelor.bc.newdesign.wheel.OnWheelChangedListener
import com.ralmelor.bc.newdesign.wheel.WheelView
import com.ralmelor.bc.newdesign.wheel.adapters.ArrayWheelAdapter
import com.ralmelor.bc.newdesign.wheel.adapters.NumericWheelAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The wheel pickers the logging screens read their values from. */
@RunWith(RobolectricTestRunner::class)
class WheelViewTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    // 5 visible rows of 100 px each
    private fun <T : WheelView> laidOut(wheel: T): T {
        // The visible row count is set before measuring, so the 500 px height splits into five
        // rows.
        wheel.setVisibleItems(5)
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
        wheel.layout(0, 0, 300, 500)
        return wheel
    }

    /**
     * The first y value becomes the down event and the last the up event; any values between are
     * moves.
     */
    private fun touch(view: View, vararg ys: Float) {
        val down = SystemClock.uptimeMillis()
        ys.forEachIndexed { i, y ->
            val action = when (i) {
                0 -> MotionEvent.ACTION_DOWN
                ys.size - 1 -> MotionEvent.ACTION_UP
                else -> MotionEvent.ACTION_MOVE
            }
            // slow moves: a drag, not a fling
            val event = MotionEvent.obtain(down, down + i * 500L, action, 150f, y, 0)
            view.dispatchTouchEvent(event)
            // Each event is dispatched and then recycled, so none is reused.
            event.recycle()
        }
    }

    /**
     * Child 2 is the middle of the five visible rows.
     */
    private fun centreText(wheel: WheelView) = (wheel.getChildAt(2) as TextView).text.toString()

    @Test
    fun draggingUpMovesOneItemPerRowAndReportsEachStep() {
        val wheel = laidOut(WheelView(context))
        wheel.setViewAdapter(NumericWheelAdapter(context, 10, 30))
        val changes = mutableListOf<Pair<Int, Int>>()
        wheel.addChangingListener(OnWheelChangedListener { w, old, new ->
            assertSame(wheel, w)
            changes += old to new
        })

        // The last two points are both 40, so the up event adds no distance to the 300 to 40 drag.
        touch(wheel, 300f, 280f, 200f, 150f, 40f, 40f)

        assertEquals(2, wheel.currentItem) // 260 px up: two whole rows
        // Each row crossed reports its own step, 0 to 1 and then 1 to 2, rather than a single jump
        // from 0 to 2.
        assertEquals(listOf(0 to 1, 1 to 2), changes)
        // The adapter starts at 10, so index 2 is 12.
        assertEquals("12", centreText(wheel))
    }

    @Test
    fun tappingARowBelowTheCentreMakesItCurrent() {
        val wheel = laidOut(WheelView(context))
        wheel.setViewAdapter(ArrayWheelAdapter(context, arrayOf("a", "b", "c", "d", "e", "f")))
        wheel.currentItem = 1

        touch(wheel, 450f, 450f) // the last visible row, two below the centre

        // The start was 1, and a tap two rows below the centre adds 2, giving 3, which is "d".
        assertEquals(3, wheel.currentItem)
        assertEquals("d", centreText(wheel))
    }

    @Test
    fun currentItemStaysWithinTheItemsAndListenersCanBeRemoved() {
        val wheel = laidOut(WheelView(context))
        // Values 0 to 9, each shown through the format, so index 9 reads "9 lbs".
        wheel.setViewAdapter(NumericWheelAdapter(context, 9, "%1\$d lbs"))
        var calls = 0
        val listener = OnWheelChangedListener { _, _, _ -> calls++ }
        wheel.addChangingListener(listener)

        // 42 clamps to the last index, 9, and -3 clamps to 0. Each is a change, so the listener
        // counts two calls.
        wheel.currentItem = 42
        assertEquals(9, wheel.currentItem)
        assertEquals("9 lbs", centreText(wheel))
        wheel.currentItem = -3
        assertEquals(0, wheel.currentItem)
        assertEquals(2, calls)

        wheel.removeChangingListener(listener)
        // After removal, setting index 4 must not raise the count.
        wheel.currentItem = 4
        assertEquals(2, calls)
    }

    @Test
    fun olderWheelReportsToItsOwnListenerType() {
        // The class of the same name in the com.ralmelor.wheel package, with its own adapter and
        // listener types.
        val wheel = laidOut(com.ralmelor.wheel.WheelView(context))
        wheel.setViewAdapter(com.ralmelor.wheel.adapters.NumericWheelAdapter(context))
        val changes = mutableListOf<Int>()
        val listener = com.ralmelor.wheel.OnWheelChangedListener { w, _, new ->
            assertSame(wheel, w)
            changes += new
        }
        wheel.addChangingListener(listener)

        wheel.currentItem = 7
        // Removed right after the move to 7, so the move to 3 is not reported.
        wheel.removeChangingListener(listener)
        wheel.currentItem = 3

        assertEquals(listOf(7), changes)
        assertEquals(10, wheel.viewAdapter.itemsCount) // the digits 0-9
    }
}
