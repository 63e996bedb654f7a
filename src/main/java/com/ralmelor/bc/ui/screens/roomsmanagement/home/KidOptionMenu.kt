package com.ralmelor.bc.ui.screens.roomsmanagement.home

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.ralmelor.bc.ui.ChildMenuAbstractActivity
import com.ralmelor.bc.ui.theme.DC_AppTheme
import com.ralmelor.bc.ui.theme.components.BottomSheetState

fun ChildMenuAbstractActivity.showChildOptionMenu(viewId: Int, onClose: () -> Unit) {
    // Set by the option menu container once the bottom sheet is ready
    var showSheet: ((BottomSheetState) -> Unit)? = null
    // Held as state so Main can swap the sheet body through the setter below.
    val sheetContent = mutableStateOf<@Composable () -> Unit>({})

    sheetContent.value = {
        Main(
            this@showChildOptionMenu,
            remember(sheetContent) {
                { content: @Composable () -> Unit ->
                    sheetContent.value = content
                }
            },
            {
                onClose()
                // Until the container's close callback stores showSheet, only onClose runs here.
                showSheet?.invoke(BottomSheetState.CLOSE)
            }
        )
    }

    val view = findViewById<ComposeView>(viewId)
    view?.let {
        // Toggles, so calling this on an already visible view hides it; the content below is still
        // set either way.
        view.visibility = if (view.visibility == View.VISIBLE) View.GONE else View.VISIBLE

        view.setContent {
            DC_AppTheme {
                OptionMenuContainer(
                    close = { autoRemove ->
                        view.setContent { }
                        showSheet = autoRemove
                    },
                    content = sheetContent.value
                )
            }
        }
    }
}
