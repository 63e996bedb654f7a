/*
 * Shows the active kid's option menu in a bottom sheet inside a ComposeView of a
 * ChildMenuAbstractActivity, and provides the absence and one-time charge forms that can take the
 * menu's place in that same sheet. showChildOptionMenu keeps the sheet's body in a Compose state
 * and gives Main a replaceView callback that writes a new body into that state, so choosing an
 * entry recomposes the open sheet with a form rather than starting a new screen. Main and both
 * forms get the same close callback: it runs the caller's onClose, then closes the sheet through
 * its stored control or clears and hides the view. Form input lives in view models obtained with
 * hiltViewModel, and the small private factories at the end turn model actions and navigation into
 * the lambdas that the buttons take.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.home

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.ralmelor.bc.ui.ChildMenuAbstractActivity
import com.ralmelor.bc.ui.theme.DC_AppTheme
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material.icons.outlined.Insights
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.StackedBarChart
import androidx.compose.material.icons.outlined.ViewTimeline
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.resources.Res
import com.ralmelor.bc.resources.ic_onetimecharge
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.TimeLineActivity
import com.ralmelor.bc.ui.graph.GraphActivity
import com.ralmelor.bc.ui.login.KidSettingsActivity
import com.ralmelor.bc.ui.theme.BCString
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCIconText
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BCButton
import com.ralmelor.bc.ui.theme.components.BCSubText
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BCTextField
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Scaffold
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.ralmelor.bc.ui.theme.components.AutoSizeConstraint
import com.ralmelor.bc.ui.theme.components.BCError
import com.ralmelor.bc.ui.theme.components.AutoSizeText
import com.ralmelor.bc.ui.theme.components.CircleCheckbox
import com.ralmelor.bc.ui.theme.components.DropDownField
import com.ralmelor.bc.ui.theme.components.DropDownHolder
import com.ralmelor.bc.ui.theme.components.DropDownItemField
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.LaunchedEffect
import com.ralmelor.bc.ui.theme.components.bottomSheet

/**
 * Opens or hides the option menu in the ComposeView with id viewId. The view's visibility flips on
 * each call, and its content is set to the themed OptionMenuContainer in both cases. If
 * findViewById finds no ComposeView, nothing is composed and the call has no effect. onClose runs
 * every time a menu screen asks to close, before the sheet or view is closed.
 */
fun ChildMenuAbstractActivity.showChildOptionMenu(viewId: Int, onClose: () -> Unit) {
    // Set by the option menu container once the bottom sheet is ready
    var showSheet: ((BottomSheetState) -> Unit)? = null
    // Holds the sheet's current body. setContent reads this value while composing, so each write
    // through replaceView recomposes the container and puts the new body in the sheet.
    val sheetContent = mutableStateOf<@Composable () -> Unit>({})

    // The first body is Main. Its replaceView writes into sheetContent. remember keyed on
    // sheetContent keeps the same lambda across recompositions, so the forms receive a stable
    // callback and can use it to go back to the menu.
    sheetContent.value = {
        Main(
            remember(sheetContent) {
                { content: @Composable () -> Unit ->
                    sheetContent.value = content
                }
            },
            {
                // The caller hears about the close before the sheet is dismissed or the view is
                // emptied.
                onClose()
                // Until the container's close callback stores showSheet, the view is cleared and hidden here.
                showSheet?.invoke(BottomSheetState.CLOSE) ?: findViewById<ComposeView>(viewId)?.let {
                    // An empty setContent drops the composed menu, and GONE takes the view out of
                    // layout. A later showChildOptionMenu call then finds it GONE and makes it
                    // VISIBLE again.
                    it.setContent { }
                    it.visibility = View.GONE
                }
            }
        )
    }

    // The visibility flips: VISIBLE becomes GONE, and GONE or INVISIBLE becomes VISIBLE. For
    // example, a second call while the menu is showing hides the view.
    val view = findViewById<ComposeView>(viewId)
    view?.let {
        view.visibility = if (view.visibility == View.VISIBLE) View.GONE else View.VISIBLE

        // Reading sheetContent.value inside this block subscribes the composition to it, which is
        // how replaceView swaps the sheet body without calling setContent again.
        view.setContent {
            DC_AppTheme {
                // When the sheet is dismissed, the container passes its control here. The view is
                // emptied and hidden, and the control is kept in showSheet so that a later close
                // from a menu screen can send BottomSheetState.CLOSE through it.
                OptionMenuContainer(
                    close = { autoRemove ->
                        view.setContent { }
                        view.visibility = View.GONE
                        showSheet = autoRemove
                    },
                    content = sheetContent.value
                )
            }
        }
    }
}

// Option menu of the active kid: a close button, then settings, absences,
// one-time charge, graph and timeline entries.
@Composable
fun ChildMenuAbstractActivity.Main(
    replaceView: (content: @Composable () -> Unit) -> Unit,
    close: () -> Unit
) {
    //init
    val viewModel: KidOptionMenuViewModel = hiltViewModel()
    // init is run through OnResume. canAddOneTimeCharge, read below from this model, decides
    // whether the one-time charge entry is shown.
    OnResume {
        viewModel.init()
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Arrangement.End pushes the single cancel button to the right edge, above the scrolling
        // entries.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.End
        ) {
            // Cancel calls close directly: it opens no screen, and onClose still runs first.
            BCBackgroundButton(
                backgroundColor = MaterialTheme.colorScheme.surface,
                onClick = close,
                text = {
                    BCIconText(
                        text = BCString.cancel,
                        imageVector = Icons.Outlined.Cancel,
                        textColor = MaterialTheme.colorScheme.secondary,
                        imageSize = 20.dp,
                        fontSize = 12.sp,
                    )
                }
            )

        }
        Spacer(modifier = Modifier.height(20.dp))
        // The entries scroll, so all of them stay reachable when the sheet is shorter than the
        // list.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // Starts KidSettingsActivity for BCUser's active kid before closing the menu. Only the
            // entries that leave this sheet call close; absences and one-time charge replace the
            // body instead.
            BCBackgroundButton(
                backgroundColor = MaterialTheme.colorScheme.surface,
                onClick = {
                    KidSettingsActivity.startActivity(
                        this@Main,
                        BCUser.getActiveUser().activeKid
                    )
                    close()
                },
                modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
                text = {
                    BCIconText(
                        text = BCString.settings,
                        imageVector = Icons.Outlined.Settings,
                        textColor = MaterialTheme.colorScheme.secondary,
                    )
                }
            )

            // The absences entry appears only when BCPreferences.canAddAbsence() is true. It is
            // checked on each composition, not kept in the view model.
            if (BCPreferences.canAddAbsence()) {
                // Replaces the sheet body with the absence form and passes on the same replaceView
                // and close, so the form can return to the menu or close the whole sheet.
                BCBackgroundButton(
                    backgroundColor = MaterialTheme.colorScheme.surface,
                    onClick = {
                        replaceView {
                            Absences(
                                activity = this@Main,
                                replaceView = replaceView,
                                close = close,
                            )
                        }
                    },
                    modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
                    text = {
                        BCIconText(
                            text = BCString.absences,
                            imageVector = Icons.Outlined.Insights,
                            textColor = MaterialTheme.colorScheme.secondary,
                        )
                    }
                )
            }

            // Reading the state's value here recomposes the menu when the view model changes it.
            // The entry then appears or disappears without reopening the sheet.
            if (viewModel.canAddOneTimeCharge.value) {
                BCBackgroundButton(
                    backgroundColor = MaterialTheme.colorScheme.surface,
                    onClick = {
                        replaceView {
                            OneTimeCharge(
                                activity = this@Main,
                                replaceView = replaceView,
                                close = close,
                            )
                        }
                    },
                    modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
                    text = {
                        BCIconText(
                            text = BCString.oneTimeCharge,
                            textColor = MaterialTheme.colorScheme.secondary,
                            icon = Res.drawable.ic_onetimecharge
                        )
                    }
                )
            }

            // LocalContext.current can only be read during composition, so the context is captured
            // here for the two click handlers below, which build their Intents with it.
            val context = LocalContext.current
            // Starts GraphActivity with a plain Intent carrying no extras, then closes the menu.
            BCBackgroundButton(
                backgroundColor = MaterialTheme.colorScheme.surface,
                onClick = {
                    this@Main.startActivity(Intent(context, GraphActivity::class.java))
                    close()
                },
                modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
                text = {
                    BCIconText(
                        text = BCString.graph,
                        imageVector = Icons.Outlined.StackedBarChart,
                        textColor = MaterialTheme.colorScheme.secondary,
                    )
                }
            )

            // Starts TimeLineActivity the same way as the graph entry, then closes the menu.
            BCBackgroundButton(
                backgroundColor = MaterialTheme.colorScheme.surface,
                onClick = {
                    this@Main.startActivity(Intent(context, TimeLineActivity::class.java))
                    close()
                },
                modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
                text = {
                    BCIconText(
                        text = BCString.timeLine,
                        imageVector = Icons.Outlined.ViewTimeline,
                        textColor = MaterialTheme.colorScheme.secondary,
                    )
                }
            )
        }
    }
}

/**
 * Absence form: a back button, a close button, From and To date pickers, a note field and a done
 * button. The dates and the note are read and written straight through AddAbsenceViewModel's from,
 * to and note, so this composable holds no input of its own apart from whether each picker dialog
 * is open.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AddAbsence(activity: ChildMenuAbstractActivity, replaceView: (@Composable () -> Unit) -> Unit, close: () -> Unit) {
    // from and to are used as DatePicker states and note as the text field's value. The dates
    // shown on the buttons below are therefore always what the model holds.
    val model = hiltViewModel<AddAbsenceViewModel>()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // SpaceBetween places back at the left edge and close at the right edge.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Back replaces the sheet body through replaceView with absenceReplacement, using the
            // same activity, replaceView and close this form received.
            BCBackgroundButton(
                onClick = {
                    replaceView { absenceReplacement(activity, replaceView, close) }
                },
                containerColor = MaterialTheme.colorScheme.surface
            ) {
                BackIcon(color = Color.Black)
            }

            // Closes the whole sheet through the shared close callback, without going back to the
            // menu first.
            BCBackgroundButton(
                onClick = close,
                containerColor = MaterialTheme.colorScheme.surface
            ) {
                Image(
                    imageVector = Icons.Filled.Close,
                    contentDescription = "close",
                    colorFilter = ColorFilter.tint(Color.Black),
                    modifier = Modifier
                        .background(
                            shape = CircleShape,
                            color = Color.White
                        )
                )
            }
        }

        Spacer(modifier = Modifier.height(20.dp))
        Column(
            modifier = Modifier
                .padding(start = 10.dp, end = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // In each label/value row, weight 3f against 7f gives the label three tenths of
                // the width and the value seven tenths.
                BCText(
                    text = stringResource(id = R.string.home_add_absence_from),
                    modifier = Modifier.padding(end = 5.dp).weight(3f)
                )
                // Each row remembers its own flag, so the From and To dialogs open and close
                // independently.
                val openDialog = remember { mutableStateOf(false) }

                if (openDialog.value) {
                    // Confirm and dismiss both only clear the flag. The picker writes the chosen
                    // day into model.from as the user taps, so dismissing the dialog does not undo
                    // a selection.
                    DatePickerDialog(
                        onDismissRequest = { openDialog.value = false },
                        confirmButton = {
                            Button(onClick = {
                                openDialog.value = false
                            }) {
                                BCSubText(text = "Ok", color = MaterialTheme.colorScheme.onPrimary)
                            }
                        },

                    ) {
                        // The DatePicker shares model.from as its state, so a pick is visible to
                        // the model at once.
                        DatePicker(state = model.from)
                    }
                }
                Row(
                    modifier = Modifier.weight(7f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Material3 DatePicker reports selectedDateMillis as midnight UTC of the
                    // chosen day. Converting in GMT keeps that same calendar day; in a zone west
                    // of GMT a local conversion would show the day before. With no selection, the
                    // ?: 0L fallback shows 1 January 1970 in the locale's short format.
                    BCBackgroundButton(
                        onClick = {

                            openDialog.value = true
                        },
                        modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
                        containerColor = MaterialTheme.colorScheme.secondaryContainer,
                        content = {
                            BCText(
                                text = ZonedDateTime.ofInstant(
                                    Instant.ofEpochMilli(model.from.selectedDateMillis ?: 0L),
                                    ZoneId.of("GMT")
                                )
                                    .format(
                                        DateTimeFormatter
                                            .ofLocalizedDate(FormatStyle.SHORT)
                                    )
                            )
                        }
                    )
                }
            }
            // Same layout and formatting as the From row, but bound to model.to.
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                BCText(
                    text = stringResource(id = R.string.home_add_absence_to),
                    modifier = Modifier.padding(end = 5.dp).weight(3f)
                )
                // Separate from the From row's flag, so opening one picker never opens the other.
                val openDialog = remember { mutableStateOf(false) }

                if (openDialog.value) {
                    DatePickerDialog(
                        onDismissRequest = { openDialog.value = false },
                        confirmButton = {
                            Button(onClick = {
                                openDialog.value = false
                            }) {
                                BCSubText(text = "Ok", color = MaterialTheme.colorScheme.onPrimary)
                            }
                        },

                        ) {
                        // The To picker writes into model.to and shares its dialog behaviour with
                        // From.
                        DatePicker(state = model.to)
                    }
                }
                Row(
                    modifier = Modifier.weight(7f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // As for From, the GMT conversion keeps the picked day, and an empty selection
                    // shows epoch day 0.
                    BCBackgroundButton(
                        onClick = {

                            openDialog.value = true
                        },
                        modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
                        containerColor = MaterialTheme.colorScheme.secondaryContainer,
                        content = {
                            BCText(
                                text = ZonedDateTime.ofInstant(
                                    Instant.ofEpochMilli(model.to.selectedDateMillis ?: 0L),
                                    ZoneId.of("GMT")
                                )
                                    .format(
                                        DateTimeFormatter
                                            .ofLocalizedDate(FormatStyle.SHORT)
                                    )
                            )
                        }
                    )
                }
            }
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                BCText(
                    text = stringResource(id = R.string.home_add_absence_note),
                    modifier = Modifier.padding(end = 5.dp).weight(3f)
                )
                // The note field edits model.note directly, so it keeps its text while the sheet
                // recomposes.
                BCTextField(
                    text = model.note,
                    modifier = Modifier.weight(7f)
                )
            }

            Spacer(modifier = Modifier.height(50.dp))
            // Done only asks the model to add the absence. absenceDone runs as the callback handed
            // to addAbsence, so when that happens is up to the model.
            BCButton(
                onClick = {
                    model.addAbsence { absenceDone(activity, close) }
                },
            ) {
                BCText(text = stringResource(id = R.string.home_add_absence_done))
            }
        }
    }
}

/**
 * One-time charge form laid out in a Scaffold. The top bar holds cancel and close, the bottom bar
 * holds save, and the scrolling middle holds an optional charge picker, name, description, note,
 * quantity, amount per unit and the invoicing choices. Every input is bound to a field of
 * AddOneTimeChargeViewModel, and the buttons get their click handlers from the factories at the
 * end of the file.
 */
@Composable
internal fun ChildMenuAbstractActivity.AddOneTimeCharge(
    replaceView: (@Composable () -> Unit) -> Unit,
    close: () -> Unit,
) {

    val model: AddOneTimeChargeViewModel = hiltViewModel()
    // The 14sp copy of the default style is shared by the field labels. The payment-due label
    // builds its own equal copy.
    val textStyle = bcTextStyleDefaults().copy(fontSize = 14.sp)

    // init runs through OnResume. charges, hasNextInvoiceOption and the other model values read
    // below come from this model.
    OnResume {
        model.init()
    }

    // Using a Scaffold keeps the cancel/close bar and the save button fixed while only the middle
    // column scrolls. contentPadding keeps that column clear of both bars.
    Scaffold(
        topBar = {
            Column(
                Modifier.background(MaterialTheme.colorScheme.surface),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // Cancel gets its handler from addOneTimeChargeCancel with this activity and
                    // the shared replaceView and close.
                    BCBackgroundButton(
                        onClick = addOneTimeChargeCancel(
                            replaceView,
                            this@AddOneTimeCharge,
                            close
                        ),
                        containerColor = MaterialTheme.colorScheme.surface,
                        content = addOneTimeChargeCancelContent()
                    )
                    // Close ends the whole sheet directly through the shared callback.
                    BCBackgroundButton(
                        onClick = close,
                        containerColor = MaterialTheme.colorScheme.surface,
                        content = addOneTimeChargeCloseContent()
                    )
                }
                Spacer(Modifier.height(10.dp))
            }
        },
        bottomBar = {
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface),
                horizontalAlignment = Alignment.CenterHorizontally) {
                // Save passes model.loading through as the button's loading state. The handler
                // comes from saveOneTimeCharge with the model, this activity and close.
                BCButton(
                    content = addOneTimeChargeSaveContent(),
                    onClick = saveOneTimeCharge(model, this@AddOneTimeCharge, close),
                    loading = model.loading
                )
            }
        },
        containerColor = MaterialTheme.colorScheme.surface,
        content = { contentPadding ->
            Column(
                Modifier
                    .padding(contentPadding)
                    .background(MaterialTheme.colorScheme.surface),
                horizontalAlignment = Alignment.CenterHorizontally) {
                Column(
                    Modifier
                        .background(MaterialTheme.colorScheme.surface)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 10.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The picker appears only when the model has at least one charge. With an
                    // empty list the form starts with the name field.
                    if (model.charges.value.isNotEmpty()) {
                        DropDownField(
                            DropDownHolder(model.charges.value.map {
                                // Each item shows the charge's name and carries the charge object
                                // itself, so onSelected receives the AddOneTimeChargeViewCharges
                                // and not just its label.
                                DropDownItemField(it.name, null, null, it)
                            }),
                            Modifier
                                .padding(bottom = 15.dp)
                                .border(
                                    1.dp,
                                    MaterialTheme.colorScheme.secondary,
                                    RoundedCornerShape(5.dp)
                                ),
                            stringResource(R.string.home_add_one_time_charge_select_charge),
                            labelStyle = MaterialTheme.typography.bodyMedium
                                .copy(color = MaterialTheme.colorScheme.onBackground),
                            onSelected = chargeSelected(model)
                        )
                    }

                    // The four requesters chain the keyboard's Next action through the fields:
                    // name moves to description (focus1), description to note (focus2), note to
                    // quantity (focus3), and quantity to amount (focus4), where Done ends the
                    // chain. Adding or reordering a field means moving these links too.
                    val focus1 = remember { FocusRequester() }
                    val focus2 = remember { FocusRequester() }
                    val focus3 = remember { FocusRequester() }
                    val focus4 = remember { FocusRequester() }

                    BCText(
                        stringResource(R.string.home_add_one_time_charge_name),
                        Modifier.padding(bottom = 5.dp),
                        style = textStyle
                    )
                    // Name is the first field and has no requester, since nothing moves focus to
                    // it.
                    BCTextField(
                        value = model.name,
                        modifier = Modifier
                            .padding(bottom = 10.dp)
                            .fillMaxWidth(),
                        keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(
                            onNext = { focus1.requestFocus() }
                        )
                    )

                    BCText(
                        stringResource(R.string.home_add_one_time_charge_description),
                        Modifier.padding(bottom = 5.dp),
                        style = textStyle
                    )
                    BCTextField(
                        value = model.chargeDescription,
                        modifier = Modifier
                            .padding(bottom = 10.dp)
                            .fillMaxWidth()
                            .focusRequester(focus1),
                        keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(
                            onNext = { focus2.requestFocus() }
                        ),
                    )

                    BCText(
                        stringResource(R.string.home_add_one_time_charge_note),
                        Modifier.padding(bottom = 5.dp),
                        style = textStyle
                    )
                    BCTextField(
                        value = model.note,
                        modifier = Modifier
                            .padding(bottom = 10.dp)
                            .fillMaxWidth()
                            .focusRequester(focus2),
                        keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(
                            onNext = { focus3.requestFocus() }
                        ),
                    )

                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(
                            Modifier.weight(4f),
                            horizontalAlignment = Alignment.Start
                        ) {
                            BCText(
                                stringResource(R.string.home_add_one_time_charge_quantity),
                                Modifier.padding(bottom = 5.dp),
                                style = textStyle
                            )
                            // A Decimal keyboard only shapes the input method. The value is still
                            // text in model.quantity, so any number checks are left to the model.
                            BCTextField(
                                value = model.quantity,
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Decimal,
                                    imeAction = ImeAction.Next
                                ),
                                keyboardActions = KeyboardActions(
                                    onNext = { focus4.requestFocus() }
                                ),
                                modifier = Modifier.focusRequester(focus3)
                            )
                        }
                        // Weights 4, 1 and 4 split the row's width in ninths. On a 360dp row,
                        // quantity and amount get 160dp each, with a 40dp gap between them.
                        Spacer(Modifier.weight(1f))
                        Column(
                            Modifier.weight(4f),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // AutoSizeText shrinks the one-line label down to at least 12sp so it
                            // fits the narrower column.
                            AutoSizeText(
                                text = stringResource(R.string.home_add_one_time_charge_amount_per_unit),
                                modifier = Modifier.padding(bottom = 5.dp),
                                style = textStyle,
                                maxLines = 1,
                                constraint = AutoSizeConstraint(12.sp, null)
                            )
                            // Amount ends the focus chain, so its action is Done rather than Next.
                            BCTextField(
                                value = model.amount,
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Decimal,
                                    imeAction = ImeAction.Done
                                ),
                                modifier = Modifier.focusRequester(focus4)
                            )
                        }
                    }

                    Column(
                        Modifier.padding(top = 10.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            Modifier.padding(bottom = 10.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The next-invoice checkbox is enabled only while the model reports
                            // hasNextInvoiceOption. Its toggle handler comes from
                            // toggleNextInvoice.
                            CircleCheckbox(
                                selected = model.nextInvoice,
                                Modifier.padding(end = 5.dp),
                                enabled = model.hasNextInvoiceOption.value,
                                onChecked = toggleNextInvoice(model)
                            )
                            // When the option exists, the label is clickable and uses
                            // selectNextInvoice. Otherwise the same text is greyed and italic,
                            // with no click, and an explanation of up to two lines is shown under
                            // it.
                            if (model.hasNextInvoiceOption.value)
                                AutoSizeText(
                                    text = stringResource(R.string.home_add_one_time_charge_on_next_invoice),
                                    style = textStyle,
                                    modifier = Modifier.clickable(onClick = selectNextInvoice(model)),
                                    maxLines = 1,
                                    constraint = AutoSizeConstraint(12.sp, null)
                                )
                            else Column(
                                Modifier,
                                horizontalAlignment = Alignment.Start
                            ) {
                                AutoSizeText(
                                    text = stringResource(R.string.home_add_one_time_charge_on_next_invoice),
                                    style = textStyle.copy(
                                        color = MaterialTheme.colorScheme.secondary,
                                        fontStyle = FontStyle.Italic
                                    ),
                                    maxLines = 1,
                                    constraint = AutoSizeConstraint(12.sp, null)
                                )
                                AutoSizeText(
                                    text = stringResource(R.string.home_add_one_time_charge_next_disabled_explanation),
                                    style = textStyle.copy(
                                        color = MaterialTheme.colorScheme.secondary,
                                        fontStyle = FontStyle.Italic,
                                        fontSize = 12.sp,
                                        lineHeight = 14.sp,
                                    ),
                                    maxLines = 2,
                                    constraint = AutoSizeConstraint(12.sp, null)
                                )
                            }
                        }
                        // The immediately choice is always enabled. The box and the label use
                        // separate handlers, toggleImmediately and selectImmediately.
                        Row(
                            Modifier.padding(bottom = 10.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            CircleCheckbox(
                                selected = model.immediately,
                                Modifier.padding(end = 5.dp),
                                onChecked = toggleImmediately(model)
                            )
                            AutoSizeText(
                                text = stringResource(R.string.home_add_one_time_charge_immediately),
                                style = textStyle,
                                modifier = Modifier.clickable(onClick = selectImmediately(model)),
                                maxLines = 2,
                                constraint = AutoSizeConstraint(12.sp, null)
                            )
                        }
                        // The payment-due field is shown only while model.immediately is true.
                        // When it is false, the field is not composed, though its value stays in
                        // the model.
                        if (model.immediately.value) {
                            Spacer(Modifier.height(10.dp))
                            BCText(
                                stringResource(R.string.home_add_one_time_charge_payment_due),
                                style = textStyle
                            )
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // The days count is typed into a 120dp Decimal field ending with
                                // Done, followed by the days-after label.
                                BCTextField(
                                    value = model.paymentDue,
                                    keyboardOptions = KeyboardOptions(
                                        keyboardType = KeyboardType.Decimal,
                                        imeAction = ImeAction.Done
                                    ),
                                    modifier = Modifier
                                        .width(120.dp)
                                        .padding(end = 15.dp)
                                )
                                AutoSizeText(
                                    text = stringResource(R.string.home_add_one_time_charge_payment_due_days_after),
                                    style = bcTextStyleDefaults().copy(fontSize = 14.sp),
                                    maxLines = 1,
                                    constraint = AutoSizeConstraint(12.sp, null)
                                )
                            }
                        }
                        // BCError shows the model's scheduleError under the invoicing choices.
                        BCError(model.scheduleError.value)
                    }
                }
            }
        }
    )
}

/**
 * The bottom sheet that holds the kid option menu. It opens as soon as it is composed; when the
 * sheet is dismissed, close receives the sheet's control.
 */
@Composable
private fun OptionMenuContainer(
    close: ((BottomSheetState) -> Unit) -> Unit,
    content: @Composable () -> Unit,
) {
    // lateinit lets the onDismiss lambda refer to control before bottomSheet has returned it. By
    // the time the sheet is dismissed, control is assigned, and close receives that same function.
    lateinit var control: (BottomSheetState) -> Unit
    control = bottomSheet(onDismiss = { close(control) }) {
        content()
    }
    // Keyed on Unit, this effect opens the sheet once, when the container enters composition.
    // Recompositions caused by swapping the body do not reopen it.
    LaunchedEffect(Unit) {
        control(BottomSheetState.OPEN)
    }
}

/**
 * Thin wrapper that shows the absence form, AddAbsence, with the same arguments.
 */
@Composable
private fun Absences(
    activity: ChildMenuAbstractActivity,
    replaceView: (@Composable () -> Unit) -> Unit,
    close: () -> Unit,
) {
    AddAbsence(activity, replaceView, close)
}

/**
 * Calls AddOneTimeCharge with activity as its receiver, so the menu can build it from a plain
 * argument.
 */
@Composable
private fun OneTimeCharge(
    activity: ChildMenuAbstractActivity,
    replaceView: (@Composable () -> Unit) -> Unit,
    close: () -> Unit,
) {
    activity.AddOneTimeCharge(replaceView, close)
}

@Composable
private fun BackIcon(color: Color) {
    // An AutoMirrored back arrow, tinted with color on a white circle. AutoMirrored icons flip in
    // right-to-left layouts.
    Image(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "back",
        colorFilter = ColorFilter.tint(color),
        modifier = Modifier
            .background(
                shape = CircleShape,
                color = Color.White
            )
    )
}

// Back from the absence form: the option menu again.
@Composable
private fun absenceReplacement(
    activity: ChildMenuAbstractActivity,
    replaceView: (@Composable () -> Unit) -> Unit,
    close: () -> Unit,
) {
    // Builds AddAbsenceContent from the same activity, replaceView and close and invokes it at
    // once, within this composable.
    AddAbsenceContent(activity, replaceView, close).invoke()
}

/**
 * Builds AddAbsenceDone with the activity and close and invokes it at once. It runs as the
 * callback addAbsence receives from the done button.
 */
private fun absenceDone(activity: ChildMenuAbstractActivity, close: () -> Unit) {
    AddAbsenceDone(activity, close).invoke()
}

// Cancel of the one-time charge form: the option menu again.
private fun addOneTimeChargeCancel(
    replaceView: (@Composable () -> Unit) -> Unit,
    activity: ChildMenuAbstractActivity,
    close: () -> Unit,
): () -> Unit = ShowOneTimeCharge(replaceView, activity, close)

/**
 * Returns the cancel button's label content stored in
 * ComposableSingletonsKidOptionMenuKt.oneTimeChargeCancelLabel.
 */
private fun addOneTimeChargeCancelContent(): @Composable RowScope.() -> Unit =
    ComposableSingletonsKidOptionMenuKt.oneTimeChargeCancelLabel

/**
 * Returns the close button's label content stored in
 * ComposableSingletonsKidOptionMenuKt.oneTimeChargeCloseLabel.
 */
private fun addOneTimeChargeCloseContent(): @Composable RowScope.() -> Unit =
    ComposableSingletonsKidOptionMenuKt.oneTimeChargeCloseLabel

/**
 * Returns the save button's label content stored in
 * ComposableSingletonsKidOptionMenuKt.oneTimeChargeSaveLabel.
 */
private fun addOneTimeChargeSaveContent(): @Composable RowScope.() -> Unit =
    ComposableSingletonsKidOptionMenuKt.oneTimeChargeSaveLabel

/**
 * The save handler is an AddChargeAction built from the model, the activity and close, returned as
 * a plain no-argument lambda.
 */
private fun saveOneTimeCharge(
    model: AddOneTimeChargeViewModel,
    activity: ChildMenuAbstractActivity,
    close: () -> Unit,
): () -> Unit = AddChargeAction(model, activity, close)

/**
 * The dropdown's onSelected is a PickCharge built from the model. It receives the charge object
 * attached to the chosen item.
 */
private fun chargeSelected(model: AddOneTimeChargeViewModel): (AddOneTimeChargeViewCharges) -> Unit =
    PickCharge(model)

/**
 * Click handler for the next-invoice label: a SelectNextInvoice built from the model.
 */
private fun selectNextInvoice(model: AddOneTimeChargeViewModel): () -> Unit = SelectNextInvoice(model)

/**
 * Checkbox handler for next invoice: a SelectNextInvoiceIfOff built from the model, kept separate
 * from the label's handler.
 */
private fun toggleNextInvoice(model: AddOneTimeChargeViewModel): () -> Unit = SelectNextInvoiceIfOff(model)

/**
 * Click handler for the immediately label: a SelectImmediately built from the model.
 */
private fun selectImmediately(model: AddOneTimeChargeViewModel): () -> Unit = SelectImmediately(model)

/**
 * Checkbox handler for immediately: a SelectImmediatelyIfOff built from the model, paired with the
 * label handler above.
 */
private fun toggleImmediately(model: AddOneTimeChargeViewModel): () -> Unit = SelectImmediatelyIfOff(model)
