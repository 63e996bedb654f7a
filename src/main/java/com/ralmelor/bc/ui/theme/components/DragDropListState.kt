package com.ralmelor.bc.ui.theme.components

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset

/**
 * Drag state of a DragDropList: the item picked up by a long press follows the finger; when its
 * middle passes over another item, switch(from, to) is called and the dragged item takes that
 * index.
 */
data class DragDropListState(
    val state: LazyListState,
    val switch: (Int, Int) -> Unit,
) {
    val lazyListState: LazyListState get() = state

    private var draggedDistance by mutableStateOf(0f)
    private var initiallyDraggedElement by mutableStateOf<LazyListItemInfo?>(null)

    var currentIndexOfDraggedItem by mutableStateOf<Int?>(null)
        private set

    private val initialOffsets: Pair<Int, Int>?
        get() = initiallyDraggedElement?.let { Pair(it.y0, it.y1) }

    /**
     * How far the dragged item is drawn from its place in the list, in pixels.
     */
    val elementDisplacement: Float?
        get() = currentIndexOfDraggedItem
            ?.let { lazyListState.getVisibleItemInfoFor(absolute = it) }
            ?.let { item -> (initiallyDraggedElement?.offset ?: 0f).toFloat() + draggedDistance - item.offset }

    private val currentElement: LazyListItemInfo?
        get() = currentIndexOfDraggedItem?.let { lazyListState.getVisibleItemInfoFor(absolute = it) }

    fun onDragStart(offset: Offset) {
        lazyListState.layoutInfo.visibleItemsInfo
            .firstOrNull { item -> offset.y.toInt() in item.y0..item.y1 }
            ?.also {
                currentIndexOfDraggedItem = it.index
                initiallyDraggedElement = it
            }
    }

    fun onDragInterrupted() {
        draggedDistance = 0f
        currentIndexOfDraggedItem = null
        initiallyDraggedElement = null
    }

    fun onDrag(offset: Offset) {
        draggedDistance += offset.y
        initialOffsets?.let { (topOffset, bottomOffset) ->
            val startOffset = topOffset + draggedDistance
            val endOffset = bottomOffset + draggedDistance
            currentElement?.let { hovered ->
                lazyListState.layoutInfo.visibleItemsInfo
                    .filterNot { item -> item.y1 < startOffset || item.y0 > endOffset || hovered.index == item.index }
                    .firstOrNull { item ->
                        val delta = startOffset - hovered.y0
                        when {
                            delta > 0 -> endOffset > item.y1
                            else -> startOffset < item.y0
                        }
                    }
                    ?.also { item ->
                        currentIndexOfDraggedItem?.let { current -> switch(current, item.index) }
                        currentIndexOfDraggedItem = item.index
                    }
            }
        }
    }

    /**
     * The distance to scroll while the dragged item is held past the top or bottom edge of the
     * list, or 0.
     */
    fun checkForOverScroll(): Float {
        return initiallyDraggedElement?.let {
            val startOffset = it.y0 + draggedDistance
            val endOffset = it.y1 + draggedDistance
            when {
                draggedDistance > 0 -> (endOffset - lazyListState.layoutInfo.viewportEndOffset).takeIf { diff -> diff > 0 }
                draggedDistance < 0 -> (startOffset - lazyListState.layoutInfo.viewportStartOffset).takeIf { diff -> diff < 0 }
                else -> null
            }
        } ?: 0f
    }
}
