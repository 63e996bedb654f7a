package com.ralmelor.bc.ui.theme.components

import android.view.Gravity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.ralmelor.bc.R

@Composable
fun ErrorAlertDialog(
    open: MutableState<Boolean>,
    text: String,
    onDismiss: () -> Unit = {}
) = ErrorAlertDialog(open, onDismiss) {
    // The message text is also the warning icon's content description.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(
            Icons.Default.Warning,
            text,
            tint = MaterialTheme.colorScheme.error
        )
        BCText(text, modifier = Modifier.padding(start = 10.dp))
    }
}

@Composable
fun alertDialog(
    text: String,
    confirmText: String = stringResource(id = R.string.common_ok),
    onClose: () -> Unit = {}
): MutableState<Boolean> {
    // Starts hidden; the caller shows the dialog by setting the returned state to true.
    val open = remember { mutableStateOf(false) }
    if (open.value) {
        AlertDialog(
            onDismissRequest = { },
            confirmButton = {
                BCButton(onClick = {
                    open.value = false
                    onClose()
                }) {
                    BCText(confirmText)
                }
            },
            text = { BCText(text) },
        )
    }
    return open
}

@Composable
fun confirmDialog(
    text: String,
    confirmAction: () -> Unit,
    confirmText: String = stringResource(id = R.string.common_ok),
    cancelText: String = stringResource(id = R.string.common_cancel)
): MutableState<Boolean> {
    val open = remember { mutableStateOf(false) }
    if (open.value) {
        AlertDialog(
            onDismissRequest = { },
            confirmButton = {
                BCButton(onClick = {
                    open.value = false
                    confirmAction()
                }) { BCText(confirmText) }
            },
            dismissButton = {
                BCBackgroundButton(onClick = { open.value = false }) {
                    BCText(cancelText)
                }
            },
            text = { BCText(text) },
        )
    }
    return open
}

@Composable
fun infoDialog(
    text: String,
    acknowledgeText: String = stringResource(id = R.string.common_ok)
): MutableState<Boolean> {
    val open = remember { mutableStateOf(false) }
    if (open.value) {
        AlertDialog(
            onDismissRequest = { },
            confirmButton = {
                BCButton(onClick = { open.value = false }) {
                    BCText(acknowledgeText)
                }
            },
            text = {
                BCText(text)
            }
        )
    }
    return open
}

@Composable
fun ErrorAlertDialog(
    open: MutableState<Boolean>,
    onDismiss: () -> Unit = { Logd("Alert Closed") },
    content: @Composable () -> Unit
) {
    if (open.value) {
        val context = LocalContext.current
        AlertDialog(
            onDismissRequest = {
                open.value = false
                onDismiss()
            },
            confirmButton = {
                BCButton(
                    onClick = {
                        open.value = false
                        onDismiss()
                    }
                ) {
                    BCText(context.getString(R.string.common_ok))
                }
            },
            text = content
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun bottomSheet(
    show: Boolean = false,
    onDismiss: () -> Unit = {},
    shape: Shape = BottomSheetDefaults.ExpandedShape,
    @Suppress("SameParameterValue") color: Color = Color.Unspecified,
    dragHandle: @Composable ((sheetControl: (BottomSheetState) -> Unit) -> Unit)? = null,
    content: @Composable ((sheetControl: (BottomSheetState) -> Unit) -> Unit),
): (BottomSheetState) -> Unit {

    // The show parameter only seeds the state on first composition; later changes to it are
    // ignored, and only sheetControl opens or closes the sheet.
    val showState = remember { mutableStateOf(show) }

    val sheetControl: (BottomSheetState) -> Unit = { state ->
        when (state) {
            BottomSheetState.CLOSE -> {
                // onDismiss runs before the sheet starts hiding, both from sheetControl and from a
                // back press or outside tap.
                onDismiss()
                showState.value = false
            }
            BottomSheetState.OPEN -> {
                showState.value = true
            }
        }
    }

    val transitionState = remember {
        MutableTransitionState(showState.value)
    }
    // Synced on every recomposition so that a change to showState drives the enter or exit
    // animation rather than popping the sheet in or out.
    transitionState.targetState = showState.value

    // The dialog stays composed while either state is true, so after a close it lingers until the
    // slide-out finishes (current still true, target false) and is removed only once the exit
    // animation settles.
    if (transitionState.currentState || transitionState.targetState) {
        Dialog(
            onDismissRequest = {
                onDismiss()
                showState.value = false
            },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            // Anchor the dialog window to the bottom of the screen
            val view = LocalView.current
            val dialogWindow = (view.parent as DialogWindowProvider).window
            // Gravity is applied on every composition of the dialog content, pinning the window to
            // the bottom edge of the screen.
            dialogWindow.setGravity(Gravity.BOTTOM)

            AnimatedVisibility(
                visibleState = transitionState,
                enter = slideInVertically(initialOffsetY = { it }),
                exit = slideOutVertically(targetOffsetY = { it })
            ) {
                Surface(shape = shape, color = color) {
                    Column {
                        dragHandle?.invoke(sheetControl)
                        content(sheetControl)
                    }
                }
            }
        }
    }
    // The caller opens the sheet by passing OPEN to the returned control; content and dragHandle
    // get the same control to close it.
    return sheetControl
}

@Composable
fun SheetConfirmHeader(
    showState: (BottomSheetState) -> Unit,
    confirmText: String? = null,
    cancelText: String? = null,
    actions: (@Composable () -> Unit)? = null,
    onConfirm: () -> Boolean = { true },
    onCancel: () -> Unit = {},
    withTitle: String? = null
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val density = LocalDensity.current
        // Widest confirm text seen so far, used to balance the header when there is no cancel text
        val desiredSpacerWidth = remember { mutableStateOf(0.dp) }

        if (cancelText != null)
            BCText(
                cancelText,
                modifier = Modifier
                    .clickable {
                        // The close goes first, so the sheet's onDismiss runs before onCancel.
                        showState(BottomSheetState.CLOSE)
                        onCancel()
                    },
                style = TextStyle(
                    color = MaterialTheme.colorScheme.secondary,
                    fontSize = 13.sp
                )
            )
        else Spacer(Modifier.width(desiredSpacerWidth.value))

        if (withTitle != null) {
            BCText(
                withTitle,
                style =
                    TextStyle(
                        fontSize = 17.sp,
                        fontWeight = FontWeight(900),
                        lineHeight = 22.sp
                    )
            )

        }

        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (confirmText != null) {
                BCText(
                    confirmText,
                    modifier = Modifier
                        .clickable {
                            // When onConfirm returns false the sheet stays open, which lets the
                            // caller reject the input.
                            if (onConfirm()) {
                                showState(BottomSheetState.CLOSE)
                            }
                        }
                        .onPlaced {
                            // The spacer width only ever grows. For example, confirm text 120px
                            // wide at density 2 gives 60.dp, and a later 80px text leaves it at
                            // 60.dp. With SpaceBetween, this keeps the title near the centre when
                            // no cancel text is shown.
                            if (desiredSpacerWidth.value < with(density) { it.size.width.toDp() })
                                desiredSpacerWidth.value = with(density) { it.size.width.toDp() }
                        },
                    style =
                        TextStyle(
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                )
            }
            actions?.invoke()
        }
    }
}
