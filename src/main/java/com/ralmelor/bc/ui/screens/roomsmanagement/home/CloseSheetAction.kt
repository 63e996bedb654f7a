/*
 * Closes a bottom sheet through a shared mutable reference to its show function, then runs a
 * follow-up callback.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.home

import com.ralmelor.bc.ui.theme.components.BottomSheetState
import kotlin.jvm.internal.Ref

/**
 * Function wrapper that closes the bottom sheet and then calls [onClose].
 */
internal class CloseSheetAction(
    private val showSheet: Ref.ObjectRef<(BottomSheetState) -> Unit>,
    private val onClose: () -> Unit
): () -> Unit {
    override fun invoke() {
        // The reference must be filled before this is invoked; otherwise this throws.
        val show = showSheet.element
            ?: throw UninitializedPropertyAccessException("lateinit property showSheet has not been initialized")
        show.invoke(BottomSheetState.CLOSE)
        // Runs only after the close request, never instead of it.
        onClose()
    }
}
