/*
 * Renders the admin settings screen for the childcare sign-in kiosk as a column of labelled
 * switches, each bound to state on IChildcareSignInKioskViewModel. Toggling a switch calls the
 * matching update method on the view model, and the screen redraws from the model's state rather
 * than keeping its own copy. The touchless and parent pincode rows are the exception: turning them
 * on opens one shared bottom sheet, where the admin picks a kind. The feature is enabled only
 * through that choice, and the view model receives a callback that closes the sheet.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.signinkiosk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.model.ParentsPinCodeConfiguration
import com.ralmelor.bc.business.childcares.model.TouchlessSignInConfiguration
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.string
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.previewBCNavController
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.AutoSizeConstraint
import com.ralmelor.bc.ui.theme.components.AutoSizeText
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BCTextField
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.components.FullClickableText
import com.ralmelor.bc.ui.theme.components.bcTextFieldDefaultColors
import com.ralmelor.bc.ui.theme.components.bottomSheet
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

/**
 * Screen entry point: it asks the view model to load the configuration through OnResume and hosts
 * the settings body inside a BackHeaderLayout with the kiosk title.
 */
@Composable
fun DisplayChildcareSignInKiosk(nav: BCNavController, vm: IChildcareSignInKioskViewModel) {
    OnResume {
        // Every switch below reads view-model state that this load fills, so the screen has no
        // separate loading path of its own.
        vm.loadSignInConfiguration()
    }
    BackHeaderLayout(
        nav = nav,
        title = string(R.string.adminchildcare_signinkiosk_title),
        body = { values -> Settings(values, vm) },
    )
}

/**
 * Builds the settings list; the model is read inside composition, so each state change recomposes
 * the affected rows.
 */
@Composable
private fun Settings(
    values: PaddingValues,
    model: IChildcareSignInKioskViewModel
) {
    // Content displayed by the shared bottom sheet, swapped before opening it
    val sheetContent = remember { mutableStateOf<@Composable () -> Unit>({}) }
    // The sheet body lambda reads sheetContent.value each time it composes, so one bottom sheet
    // serves both configuration dialogs; the returned control takes BottomSheetState.OPEN or
    // CLOSE.
    val sheetControl = bottomSheet { sheetContent.value() }
    // The outer column paints the surface colour and the padding around the list, and the inner
    // column paints the rows on the background colour.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier
        .padding(values)
        .fillMaxSize()
        .background(
            color = MaterialTheme.colorScheme.surface,
        )
        .padding(top = 40.dp, bottom = 20.dp)) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier
            .background(
                color = MaterialTheme.colorScheme.background,
            )) {
            Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 12.dp, bottom = 12.dp).fillMaxWidth()) {
                Column {
                    BCText(string(R.string.adminchildcare_signinkiosk_touchless_title))
                    // While no kind is set, only the title shows; once a kind is stored, a
                    // tappable label names it.
                    if (model.touchlessSignInKind.value != null) {
                        Spacer(modifier = Modifier.height(12.dp))
                        // The non-null assertion relies on the check just above reading the same
                        // state value. For example, PRINT maps to the print-selected text and
                        // DIGITAL to the digital-selected text. Tapping the label reopens the
                        // sheet so the kind can be changed.
                        FullClickableText(text = model.touchlessSignInKind.value.let {
                            when (it!!) {
                            TouchlessSignInConfiguration.TouchlessSignInKind.PRINT -> stringResource(R.string.adminchildcare_signinkiosk_touchless_print_selected)
                            TouchlessSignInConfiguration.TouchlessSignInKind.DIGITAL -> stringResource(R.string.adminchildcare_signinkiosk_touchless_digital_selected)
                        } },
                            onClick = {
                                openTouchlessPincodeSheet(sheetControl, model, sheetContent)
                            })

                    }
                }
                // checked comes straight from touchlessSignIn, so turning the switch on does not
                // enable the feature by itself.
                Switch(
                    checked = model.touchlessSignIn.value,
                    onCheckedChange = {
                        if(it) {
                            // Enabling waits for a kind to be chosen in the sheet; if the sheet is
                            // dismissed without a choice, the switch stays off.
                            openTouchlessPincodeSheet(sheetControl, model, sheetContent)
                        } else {
                            // Disabling clears the kind by sending null together with false.
                            model.updateTouchlessSignIn(false, null)
                        }
                    },
                )
            }
            Divider(modifier = Modifier.fillMaxWidth())
            Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 12.dp, bottom = 12.dp).fillMaxWidth()) {
                // The text column takes 85% of the row width, leaving the rest for the switch.
                Column(
                    modifier = Modifier.fillMaxWidth(0.85f),
                ) {
                    AutoSizeText(stringResource(R.string.adminchildcare_signinkiosk_parent_pincode_title), overflow = TextOverflow.Ellipsis, maxLines = 1, constraints = AutoSizeConstraint(12.sp))
                    Spacer(modifier = Modifier.height(12.dp))
                    // Same pattern as the touchless row: the label appears only once a parent
                    // pincode kind exists, and tapping it reopens the kind sheet.
                    if (model.pinCodeSignInForParentsKind.value != null) {
                        FullClickableText(text = model.pinCodeSignInForParentsKind.value.let {
                            when (it!!) {
                            ParentsPinCodeConfiguration.ParentsPinCodeKind.MANUAL -> stringResource(R.string.adminchildcare_signinkiosk_parent_pincode_manual_selected)
                            ParentsPinCodeConfiguration.ParentsPinCodeKind.AUTOMATIC -> stringResource(R.string.adminchildcare_signinkiosk_parent_pincode_automatic_selected)
                        } },
                            onClick = {
                                openParentsPincodeSheet(sheetControl, model, sheetContent)
                            })
                    }
                }
                Switch(
                    checked = model.pinCodeSignInForParents.value,
                    onCheckedChange = {
                        if(it) {
                            // As with touchless, the enable happens only when the sheet calls
                            // updatePinCodeSignInForParents with true and a kind.
                            openParentsPincodeSheet(sheetControl, model, sheetContent)
                        } else {
                            // Turning parent pincodes off sends false with a null kind.
                            model.updatePinCodeSignInForParents(false, null)
                        }
                    },
                )
            }
            Divider(modifier = Modifier.fillMaxWidth())
            Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 12.dp, bottom = 12.dp).fillMaxWidth()) {
                AutoSizeText(stringResource(R.string.adminchildcare_signinkiosk_teachers_pincode_title), modifier = Modifier.fillMaxWidth(0.85f), overflow = TextOverflow.Ellipsis, maxLines = 1, constraints = AutoSizeConstraint(12.sp))

                // The teachers' pincode setting has no kind, so the switch value goes straight to
                // the view model.
                Switch(
                    checked = model.pincodeForTeachers.value,
                    onCheckedChange = {
                        model.updatePinCodeForTeachers(it)
                    },
                )
            }
            Divider(modifier = Modifier.fillMaxWidth())
            // The signature row exists only while touchless sign-in is on; hiding it does not
            // change requestSignatureBeforeSignInOrSignOut in the model.
            if(model.touchlessSignIn.value) {
                Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 12.dp, bottom = 12.dp).fillMaxWidth()) {
                    AutoSizeText(stringResource(R.string.adminchildcare_signinkiosk_request_signature), modifier = Modifier.fillMaxWidth(0.85f), overflow = TextOverflow.Ellipsis, maxLines = 1, constraints = AutoSizeConstraint(12.sp))

                    Switch(
                        checked = model.requestSignatureBeforeSignInOrSignOut.value,
                        onCheckedChange = {
                            model.updateRequestSignatureBeforeSignInOrSignOut(it)
                        },
                    )
                }
                Divider(modifier = Modifier.fillMaxWidth())
            }
            Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 12.dp, bottom = 12.dp).fillMaxWidth()) {
                Column(modifier = Modifier.fillMaxWidth(0.85f)) {
                    AutoSizeText(stringResource(R.string.adminchildcare_signinkiosk_manual_signin), overflow = TextOverflow.Ellipsis, maxLines = 1, constraints = AutoSizeConstraint(12.sp))
                    AutoSizeText(stringResource(R.string.adminchildcare_signinkiosk_manual_signin_subtitle), overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp), constraints = AutoSizeConstraint(10.sp))
                }
                // Manual parent connection is a plain on/off setting passed directly to the view
                // model.
                Switch(
                    checked = model.authorizeParentsToConnectManually.value,
                    onCheckedChange = {
                        model.updateAuthorizeParentsToConnectManually(it)
                    },
                )
            }
            Divider(modifier = Modifier.fillMaxWidth())
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 12.dp, bottom = 12.dp).fillMaxWidth()
            ) {
                Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    AutoSizeText(stringResource(R.string.adminchildcare_signinkiosk_show_message), modifier = Modifier.fillMaxWidth(0.85f), overflow = TextOverflow.Ellipsis, maxLines = 1, constraints = AutoSizeConstraint(12.sp))
                    // A toggle sends the new flag along with the field's current text, so
                    // switching off and on again keeps the message.
                    Switch(
                        checked = model.showMessageOnSignIn.value,
                        onCheckedChange = {
                            model.updateShowMessageOnSignIn(it, model.showMessageOnSignInMessage.text.value.text, 0L)
                        },
                    )
                }
                // The editor appears only while the message is enabled, and it edits the model's
                // own showMessageOnSignInMessage state.
                if (model.showMessageOnSignIn.value) {
                    BCTextField(
                        state = model.showMessageOnSignInMessage,
                        onValueChange = { _, it ->
                            model.updateShowMessageOnSignIn(model.showMessageOnSignIn.value, it.text)
                        },
                        colors = bcTextFieldDefaultColors(backgroundColor = MaterialTheme.colorScheme.surface, focusedBackgroundColor = MaterialTheme.colorScheme.surface),
                    )
                }
            }
            Divider(modifier = Modifier.fillMaxWidth())
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(start = 20.dp, end = 20.dp, top = 12.dp, bottom = 12.dp)
                    .fillMaxWidth()
            ) {
                // This row holds only a secondary-coloured notice and has no switch or handler.
                AutoSizeText(stringResource(R.string.adminchildcare_signinkiosk_survey_on_webapp), modifier = Modifier.padding(top = 20.dp, bottom = 20.dp), maxLines = 1, style = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.secondary, fontSize = 14.sp, textAlign = TextAlign.Center))
            }
            Divider(modifier = Modifier.fillMaxWidth())
        }
    }
}

/**
 * Sets the parent pincode dialog as the sheet body, then opens the sheet. The body must be set
 * first, otherwise the sheet would open showing the previous content, or the empty placeholder on
 * first use.
 */
private fun openParentsPincodeSheet(
    sheetControl: (BottomSheetState) -> Unit,
    vm: IChildcareSignInKioskViewModel,
    sheetContent: MutableState<@Composable () -> Unit>
) {
    // The lambda captures sheetControl so the dialog can close the same sheet that opened it.
    sheetContent.value = {
        ParentsPincodeConfigurationBottomSheet(sheetControl, vm)
    }
    sheetControl(BottomSheetState.OPEN)
}

/**
 * Same as openParentsPincodeSheet, but for the touchless kind dialog. Content is swapped before
 * OPEN for the same reason.
 */
private fun openTouchlessPincodeSheet(
    sheetControl: (BottomSheetState) -> Unit,
    vm: IChildcareSignInKioskViewModel,
    sheetContent: MutableState<@Composable () -> Unit>
) {
    sheetContent.value = {
        TouchlessConfigurationBottomSheet(sheetControl, vm)
    }
    sheetControl(BottomSheetState.OPEN)
}

/**
 * Presents PRINT and DIGITAL as two switches that behave like a single choice. Each switch shows
 * as checked only when touchlessSignInKind equals its kind. Any change calls updateTouchlessSignIn
 * with true, so choosing in this sheet always leaves touchless sign-in enabled. Switching one
 * option off selects the other: with PRINT on, turning the PRINT switch off sends DIGITAL. The
 * trailing lambda closes the sheet, and when it runs is left to the view model.
 */
@Composable
fun TouchlessConfigurationBottomSheet(
    sheetControl: (BottomSheetState) -> Unit,
    vm: IChildcareSignInKioskViewModel
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier
        .padding(bottom = 20.dp)) {
        Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 12.dp, bottom = 12.dp).fillMaxWidth()) {
            // Labels here allow up to three lines, unlike the single-line titles on the main
            // screen, so longer option descriptions can wrap.
            AutoSizeText(string(R.string.adminchildcare_signinkiosk_touchless_print), modifier = Modifier.fillMaxWidth(0.85f), overflow = TextOverflow.Ellipsis, maxLines = 3, constraints = AutoSizeConstraint(12.sp))
            Spacer(modifier = Modifier.width(5.dp))
            Switch(
                checked = vm.touchlessSignInKind.value == TouchlessSignInConfiguration.TouchlessSignInKind.PRINT,
                onCheckedChange = {
                    vm.updateTouchlessSignIn(true, if(it) TouchlessSignInConfiguration.TouchlessSignInKind.PRINT else TouchlessSignInConfiguration.TouchlessSignInKind.DIGITAL) {
                        sheetControl(BottomSheetState.CLOSE)
                    }
                },
            )
        }
        Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 12.dp, bottom = 12.dp).fillMaxWidth()) {
            AutoSizeText(string(R.string.adminchildcare_signinkiosk_touchless_digital), modifier = Modifier.fillMaxWidth(0.85f), overflow = TextOverflow.Ellipsis, maxLines = 3, constraints = AutoSizeConstraint(12.sp))
            Spacer(modifier = Modifier.width(5.dp))
            // Mirrors the PRINT switch: on sends DIGITAL, off sends PRINT, and enabled always
            // stays true.
            Switch(
                checked = vm.touchlessSignInKind.value == TouchlessSignInConfiguration.TouchlessSignInKind.DIGITAL,
                onCheckedChange = {
                    vm.updateTouchlessSignIn(true, if(it) TouchlessSignInConfiguration.TouchlessSignInKind.DIGITAL else TouchlessSignInConfiguration.TouchlessSignInKind.PRINT) {
                        sheetControl(BottomSheetState.CLOSE)
                    }
                },
            )
        }
    }
}

/**
 * Same single-choice pattern for AUTOMATIC and MANUAL parent pincodes. Each change calls
 * updatePinCodeSignInForParents with true and either the chosen kind or the other one. For
 * example, turning the AUTOMATIC switch off while it is selected stores MANUAL. The closing lambda
 * goes to the view model, which decides when to dismiss the sheet.
 */
@Composable
fun ParentsPincodeConfigurationBottomSheet(sheetControl: (BottomSheetState) -> Unit, vm: IChildcareSignInKioskViewModel) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier
        .padding(bottom = 20.dp)) {
        Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 12.dp, bottom = 12.dp).fillMaxWidth()) {
            AutoSizeText(string(R.string.adminchildcare_signinkiosk_parents_pincode_automatic), modifier = Modifier.fillMaxWidth(0.85f), overflow = TextOverflow.Ellipsis, maxLines = 3, constraints = AutoSizeConstraint(12.sp))
            Spacer(modifier = Modifier.width(5.dp))
            // Checked only when the stored kind is AUTOMATIC, so a null kind leaves both switches
            // off until one is picked.
            Switch(
                checked = vm.pinCodeSignInForParentsKind.value == ParentsPinCodeConfiguration.ParentsPinCodeKind.AUTOMATIC,
                onCheckedChange = {
                    vm.updatePinCodeSignInForParents(true, if(it) ParentsPinCodeConfiguration.ParentsPinCodeKind.AUTOMATIC else ParentsPinCodeConfiguration.ParentsPinCodeKind.MANUAL) {
                        sheetControl(BottomSheetState.CLOSE)
                    }
                },
            )
        }
        Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 12.dp, bottom = 12.dp).fillMaxWidth()) {
            AutoSizeText(string(R.string.adminchildcare_signinkiosk_parents_pincode_manual), modifier = Modifier.fillMaxWidth(0.85f), overflow = TextOverflow.Ellipsis, maxLines = 3, constraints = AutoSizeConstraint(12.sp))
            Spacer(modifier = Modifier.width(5.dp))
            // On sends MANUAL and off sends AUTOMATIC, so the two switches never store the same
            // kind.
            Switch(
                checked = vm.pinCodeSignInForParentsKind.value == ParentsPinCodeConfiguration.ParentsPinCodeKind.MANUAL,
                onCheckedChange = {
                    vm.updatePinCodeSignInForParents(true, if(it) ParentsPinCodeConfiguration.ParentsPinCodeKind.MANUAL else ParentsPinCodeConfiguration.ParentsPinCodeKind.AUTOMATIC) {
                        sheetControl(BottomSheetState.CLOSE)
                    }
                },
            )
        }
    }
}

/**
 * IDE preview that runs the full screen under ThemingPreview with the preview navigation
 * controller.
 */
@Preview
@Composable
fun Preview(
    @PreviewParameter(provider = PreviewDataProvider::class) data: ThemingPreviewData<IChildcareSignInKioskViewModel>
) {
    ThemingPreview(data) {
        // The non-null assertion requires PreviewDataProvider to supply a view model in every
        // entry it provides.
        DisplayChildcareSignInKiosk(previewBCNavController, data.data!!)
    }
}
