package com.ralmelor.bc.ui.screens.roomsmanagement.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.ChildMenuAbstractActivity
import com.ralmelor.bc.ui.theme.components.BCButton
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCSubText
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BCTextField
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AddAbsence(activity: ChildMenuAbstractActivity, replaceView: (@Composable () -> Unit) -> Unit, close: () -> Unit) {
    val model = hiltViewModel<AddAbsenceViewModel>()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Back swaps this screen for the absence replacement view, passing replaceView and
            // close along so that view can navigate further or dismiss the whole menu.
            BCBackgroundButton(
                onClick = {
                    replaceView { absenceReplacement(activity, replaceView, close) }
                },
                containerColor = MaterialTheme.colorScheme.surface
            ) {
                BackIcon(color = Color.Black)
            }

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
                // Labels take weight 3 and values weight 7 in every row, so the columns line up at
                // a 30/70 split.
                BCText(
                    text = stringResource(id = R.string.home_add_absence_from),
                    modifier = Modifier.padding(end = 5.dp).weight(3f)
                )
                // Each row remembers its own flag, so opening one picker never opens the other.
                // The flag lives in this composition only and is lost if the composable leaves it.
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
                        // DatePicker writes each tap straight into model.from. The OK button and a
                        // dismiss both keep the last tapped day, because neither one resets the
                        // state.
                        DatePicker(state = model.from)
                    }
                }
                Row(
                    modifier = Modifier.weight(7f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The picker stores the chosen day as UTC midnight in selectedDateMillis, so
                    // the label formats it in GMT to keep the same calendar day whatever the
                    // device zone is. When nothing is selected, the null falls back to 0L, and the
                    // label shows the epoch day instead of leaving the button blank.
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
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                BCText(
                    text = stringResource(id = R.string.home_add_absence_to),
                    modifier = Modifier.padding(end = 5.dp).weight(3f)
                )
                // This is a separate flag from the "from" row; the two dialogs toggle
                // independently.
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
                        // Bound to model.to, so this picker holds its own selection apart from the
                        // "from" picker.
                        DatePicker(state = model.to)
                    }
                }
                Row(
                    modifier = Modifier.weight(7f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Same GMT formatting and 0L fallback as the "from" button. The two dates are
                    // shown independently, with no ordering enforced between them here.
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
                // The field is bound to model.note, so typed text lives in the view model rather
                // than in local composable state.
                BCTextField(
                    text = model.note,
                    modifier = Modifier.weight(7f)
                )
            }

            Spacer(modifier = Modifier.height(50.dp))
            // The model receives the completion as a callback, so absenceDone runs only when
            // addAbsence chooses to invoke it, not on every tap.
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
