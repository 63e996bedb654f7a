/*
 * Renders a bottom sheet whose body is read from shared state, and publishes the sheet's
 * open/close function through a shared reference so that other code, such as the close action, can
 * drive it. Dismissing the sheet hides the host view, and that view becoming visible opens the
 * sheet.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.home

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.components.bottomSheet
import kotlin.jvm.internal.Ref

/**
 * Composable wrapper that shows [sheetContent] in a bottom sheet, hides [view] when the sheet is dismissed
 * and opens the sheet whenever [view] becomes visible.
 */
internal class SheetLambda(
    private val showSheet: Ref.ObjectRef<(BottomSheetState) -> Unit>,
    private val view: ComposeView,
    private val sheetContent: MutableState<@Composable () -> Unit>

){
    @Composable
    operator fun invoke() {
        // Reassigned on every invocation, so the reference holds the function of the latest sheet.
        showSheet.element = bottomSheet(true,
            onBottomSheetDismiss = {
                view.visibility = View.GONE
            }
        ) {
            sheetContent.value()
        }

        // Restarts whenever a recomposition reads a new visibility value.
        LaunchedEffect(view.visibility) {
            if (view.visibility == View.VISIBLE){
                val show = showSheet.element
                    ?: throw UninitializedPropertyAccessException("lateinit property showSheet has not been initialized")
                show.invoke(BottomSheetState.OPEN)
            }
        }
    }
}
