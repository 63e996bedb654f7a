/*
 * Draws the admin settings screen for childcare summary emails, where all state lives in an
 * IChildcareSummaryEmailViewModel. The view only reads that state and sends user actions back to
 * it. A master switch controls whether the trigger and audience sections appear at all. Each
 * switch shows a vm value and calls a vm setter, and the error texts appear only when the view
 * model raises them. Saving happens from the top bar through vm.save(nav). TimeInput draws the
 * hour field and the AM/PM choice from the view model's hour text and format.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.summaryemail

import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.previewBCNavController
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCButton
import com.ralmelor.bc.ui.theme.components.BCButtonGreen
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BCTextField
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

@Composable
fun DisplayChildcareSummaryEmail(nav: BCNavController, vm: IChildcareSummaryEmailViewModel) {
    // Loading is handed to OnResume. The view never fetches anything itself, and every value shown
    // afterwards is read from vm state.
    OnResume {
        vm.load()
    }

    BackHeaderLayout(
        nav = nav,
        title = stringResource(R.string.adminchildcare_summaryemails_title),
        topbar = {
            Row(
                modifier = Modifier
                    .background(color = MaterialTheme.colorScheme.surface)
                    .fillMaxWidth()
                    .padding(10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                // The save button sits in the fixed top bar, so it stays reachable however far the
                // form is scrolled. nav is passed to vm.save, which leaves any navigation after
                // saving to the view model. vm.saving drives the button's loading display.
                BCButtonGreen(
                    onClick = { vm.save(nav) },
                    loading = vm.saving
                ) {
                    BCText(text = stringResource(R.string.save))
                }
            }
        }
    ) {
        // The scroll state is remembered, so the scroll position survives recompositions caused by
        // toggling switches.
        val scrollState = rememberScrollState()

        // padding(it) applies the space reported by BackHeaderLayout, so content does not sit
        // under the header or top bar. The top and bottom padding comes before verticalScroll in
        // the chain. It therefore sits outside the scrolling viewport, and those margins do not
        // scroll with the content.
        Column(
            modifier = Modifier
                .padding(it)
                .fillMaxSize()
                .background(color = MaterialTheme.colorScheme.surface)
                .padding(top = 40.dp, bottom = 20.dp)
                .verticalScroll(state = scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Each settings group uses the background colour against the outer surface colour,
            // which sets the group apart as a block. The same pattern repeats for the trigger and
            // audience groups below.
            Column(
                modifier = Modifier
                    .background(color = MaterialTheme.colorScheme.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 12.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The 5:1 weights give the label five sixths of the row and the switch one
                    // sixth. A long translated label then wraps instead of pushing the switch off
                    // screen.
                    BCText(text = stringResource(R.string.adminchildcare_summaryemails_activate), modifier = Modifier.weight(5f))
                    // The switch is controlled: checked comes only from vm.active. A tap just
                    // calls setActive, so the switch moves only if the view model actually updates
                    // active.
                    Switch(checked = vm.active.value, onCheckedChange = { vm.setActive(it) }, modifier = Modifier.weight(1f))
                }
                // separator
                Divider(modifier = Modifier.fillMaxWidth())
            }

            // When active is false, the whole block below is left out of composition. That
            // includes the trigger and audience switches, the time input and both error messages.
            if (vm.active.value) {

                Spacer(Modifier.height(40.dp))
                Row(
                    modifier = Modifier
                        .padding(start = 20.dp, end = 20.dp, bottom = 5.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    BCText(
                        text = stringResource(R.string.adminchildcare_summaryemails_send_email),
                        style = MaterialTheme.typography.titleLarge
                    )
                }

                Column(
                    modifier = Modifier
                        .background(color = MaterialTheme.colorScheme.background),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier
                            .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 12.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        BCText(text = stringResource(R.string.adminchildcare_summaryemails_send_on_sign_out), modifier = Modifier.weight(5f))
                        // The sign-out trigger and the fixed-hour trigger are separate switches,
                        // so the view lets both be on at once. Any rule tying them together
                        // belongs to the view model.
                        Switch(checked = vm.triggerOnSignOut.value, onCheckedChange = { vm.setTriggerOnSignOut(it) }, modifier = Modifier.weight(1f))
                    }
                    // separator
                    Divider(modifier = Modifier.fillMaxWidth())

                    Column(
                        modifier = Modifier
                            .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 12.dp)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            BCText(text = stringResource(R.string.adminchildcare_summaryemails_send_at_fixed_hour), modifier = Modifier.weight(5f))
                            Switch(checked = vm.triggerAtHour.value, onCheckedChange = { vm.setTriggerAtHour(it) }, modifier = Modifier.weight(1f))
                        }
                        // TimeInput decides its own visibility from triggerAtHourHour, not from
                        // the triggerAtHour switch above it. So the field can show or hide
                        // independently of that switch.
                        TimeInput(model = vm)
                    }
                    // separator
                    Divider(modifier = Modifier.fillMaxWidth())
                }

                // triggerError is set by the view model. The view only places the message under
                // the trigger group.
                if (vm.triggerError.value) {
                    BCText(
                        text = stringResource(R.string.adminchildcare_summaryemails_error_select_trigger),
                        modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 5.dp),
                        style = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.error)
                    )
                }

                Spacer(Modifier.height(40.dp))
                Row(
                    modifier = Modifier
                        .padding(start = 20.dp, end = 20.dp, bottom = 5.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    BCText(
                        text = stringResource(R.string.adminchildcare_summaryemails_send_to),
                        style = MaterialTheme.typography.titleLarge
                    )
                }

                Column(
                    modifier = Modifier
                        .background(color = MaterialTheme.colorScheme.background),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier
                            .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 12.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        BCText(text = stringResource(R.string.adminchildcare_summaryemails_send_to_family_only), modifier = Modifier.weight(5f))
                        // The two audience switches are independent here, the same as the two
                        // triggers.
                        Switch(checked = vm.sendToFamilyOnly.value, onCheckedChange = { vm.setSendToFamilyOnly(it) }, modifier = Modifier.weight(1f))
                    }
                    // separator
                    Divider(modifier = Modifier.fillMaxWidth())

                    Row(
                        modifier = Modifier
                            .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 12.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        BCText(text = stringResource(R.string.adminchildcare_summaryemails_send_to_all_caregivers), modifier = Modifier.weight(5f))
                        Switch(checked = vm.sendToAllCaregivers.value, onCheckedChange = { vm.setSendToAllCaregivers(it) }, modifier = Modifier.weight(1f))
                    }
                    // separator
                    Divider(modifier = Modifier.fillMaxWidth())
                }

                // sendToError is drawn under the audience group, mirroring triggerError under the
                // trigger group.
                if (vm.sendToError.value) {
                    BCText(
                        text = stringResource(R.string.adminchildcare_summaryemails_error_select_audience),
                        modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 5.dp),
                        style = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.error)
                    )
                }
            }
        }
    }
}

/**
 * This draws the hour entry row, and, on devices not using 24-hour format, a vertical AM/PM pair
 * to its right.
 */
@Composable
private fun TimeInput(model: IChildcareSummaryEmailViewModel) {
    // run executes only when triggerAtHourHour is non-null. A null value leaves out the entire
    // row, including the AM/PM buttons.
    model.triggerAtHourHour.value?.run {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // this@run is needed because inside the Row lambda a bare this would be the RowScope,
            // not the hour value. The change callback receives the previous and the new field
            // value. Only their texts go to changeHour, so checking or reformatting the typed hour
            // is left to the view model. The number keyboard only suggests digits and does not
            // enforce them.
            BCTextField(
                value = this@run,
                modifier = Modifier.padding(0.dp).width(180.dp),
                label = stringResource(R.string.adminchildcare_summaryemails_time_in),
                style = MaterialTheme.typography.displayMedium.copy(textAlign = TextAlign.Start),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number
                ),
                colors = TextFieldDefaults.colors(
                    unfocusedIndicatorColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                ),
                onValueChange = { from, to ->
                    model.changeHour(from.text, to.text)
                },
            )
            // is24HourFormat is asked on every recomposition, not cached. When it returns true,
            // the AM/PM choice disappears and the hour field alone carries the time.
            if (!model.is24HourFormat()) {
                Column(
                    modifier = Modifier.padding(start = 20.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The AM and PM buttons use mirrored colours driven only by isPM. So exactly
                    // one of them is highlighted: for example, isPM false gives AM the
                    // primaryContainer colours and PM the plain background. A tap calls toggleAM
                    // or togglePM and changes nothing locally.
                    BCButton(
                        modifier = Modifier.padding(0.dp),
                        onClick = { model.toggleAM() },
                        contentPadding = PaddingValues(horizontal = 5.dp, vertical = 2.dp),
                        border = BorderStroke(width = 1.dp, color = MaterialTheme.colorScheme.onBackground),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (model.isPM.value) MaterialTheme.colorScheme.background else MaterialTheme.colorScheme.primaryContainer,
                            contentColor = if (model.isPM.value) MaterialTheme.colorScheme.onBackground else MaterialTheme.colorScheme.onPrimaryContainer,
                        ),
                        content = { BCText(text = "AM") }
                    )
                    // When isPM is true this button takes the primaryContainer colours, the
                    // opposite of the AM button above.
                    BCButton(
                        modifier = Modifier.padding(0.dp),
                        contentPadding = PaddingValues(horizontal = 5.dp, vertical = 2.dp),
                        onClick = { model.togglePM() },
                        border = BorderStroke(width = 1.dp, color = MaterialTheme.colorScheme.onBackground),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (model.isPM.value) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.background,
                            contentColor = if (model.isPM.value) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onBackground,
                        ),
                        content = { BCText(text = "PM") }
                    )
                }
            }
        }
    }
}

/**
 * The preview draws the screen in each theme variant supplied by PreviewDataProvider through
 * ThemingPreviewData.
 */
@Preview
@Composable
fun Preview(@PreviewParameter(PreviewDataProvider::class) data: ThemingPreviewData<IChildcareSummaryEmailViewModel>) {
    ThemingPreview(data = data) {
        // data.data!! throws if the provider yields an entry with no view model, which makes that
        // preview fail to render. previewBCNavController stands in for real navigation, so tapping
        // save in a preview only reaches whatever the preview view model does.
        DisplayChildcareSummaryEmail(previewBCNavController, data.data!!)
    }
}
