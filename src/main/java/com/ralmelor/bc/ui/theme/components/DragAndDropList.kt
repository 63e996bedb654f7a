/*
 * Implements a LazyColumn whose items can be reordered by long-press dragging. Pointer gestures go
 * to a remembered DragDropListState, which holds the LazyListState and the caller's switch
 * callback. Each drag movement is forwarded to that state, and it is then asked for an over-scroll
 * amount; a non-zero amount launches one scroll coroutine at a time. Only the item at the dragged
 * index receives a displacement value for rendering.
 */
package com.ralmelor.bc.ui.theme.components

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Composable
fun <T> DragDropList(
    modifier: Modifier = Modifier,
    items: List<T>,
    switch: (Int, Int) -> Unit,
    onEnd: () -> Unit,
    onCancel: () -> Unit = {},
    displayItem: @Composable (item: T, index: Int, elementDisplacement: Float?) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()

    // Holds the running auto-scroll coroutine, so that drag events arriving while it is active
    // don't launch a second scroll.
    var overScrollJob by remember { mutableStateOf<Job?>(null) }
    val dragDropListState = rememberDragDropListState(switch = switch)

    LazyColumn(
        modifier = modifier
            .pointerInput(Unit) {
                // Both end and cancel reset the drag through onDragInterrupted before calling the
                // caller's onEnd or onCancel.
                detectDragGesturesAfterLongPress(onDragStart = { offset ->
                    dragDropListState.onDragStart(offset)
                }, onDragEnd = {
                    dragDropListState.onDragInterrupted()
                    onEnd()
                }, onDragCancel = {
                    dragDropListState.onDragInterrupted()
                    onCancel()
                }, onDrag = { change, dragAmount ->
                    change.consume()
                    dragDropListState.onDrag(offset = dragAmount)

                    if (overScrollJob?.isActive == true) return@detectDragGesturesAfterLongPress

                    // Scroll the list while the dragged item is held past its edge
                    dragDropListState.checkForOverScroll().takeIf { it != 0f }
                        ?.let {
                            // Scrolls by the returned amount, whose sign is passed straight to
                            // scrollBy.
                            overScrollJob = coroutineScope.launch {
                                dragDropListState.lazyListState.scrollBy(it)
                            }
                        }
                        ?: run { overScrollJob?.cancel() }
                })
            }
            .fillMaxSize(),
        state = dragDropListState.lazyListState,
    ) {
        // Only the item whose index matches the dragged index gets elementDisplacement; every
        // other item gets null.
        itemsIndexed(items) { index, item ->
            val currentIndexOfDraggedItem = dragDropListState.currentIndexOfDraggedItem
            displayItem(
                item,
                index,
                if (currentIndexOfDraggedItem == index) dragDropListState.elementDisplacement else null,
            )
        }
    }
}

/**
 * Maps an absolute index to a slot in visibleItemsInfo by subtracting the first visible index. For
 * example, with first visible 5, absolute 7 gives slot 2; indices outside the visible range give
 * null. At least one item must be visible, because first() throws otherwise.
 */
internal fun LazyListState.getVisibleItemInfoFor(absolute: Int): LazyListItemInfo? {
    return this.layoutInfo.visibleItemsInfo.getOrNull(absolute - this.layoutInfo.visibleItemsInfo.first().index)
}

/**
 * These are the item's start and end along the scroll axis: offset 100 and size 40 span 100 to
 * 140.
 */
internal val LazyListItemInfo.y0 get() = offset
internal val LazyListItemInfo.y1 get() = offset + size

@Composable
private fun rememberDragDropListState(
    lazyListState: LazyListState = rememberLazyListState(),
    switch: (Int, Int) -> Unit
): DragDropListState {
    // There are no remember keys, so the state is built once and keeps the first lazyListState and
    // switch passed in.
    return remember { DragDropListState(state = lazyListState, switch = switch) }
}
