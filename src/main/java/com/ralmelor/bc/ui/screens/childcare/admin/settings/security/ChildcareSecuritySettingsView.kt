/*
 * Renders the childcare security settings as a scrollable column of labelled switches. Each switch
 * reads one Boolean state value from an IChildcareSecuritySettingsViewModel and sends taps to a
 * handler function that receives that model. DisplayChildcareSecuritySettings is the entry point:
 * it hands vm.load to OnResume, draws Screen, and lays a progress indicator over it while the
 * model's loading flag is true. Screen keeps only transient UI state, namely whether each dropdown
 * is open, and reads every setting from the model. Three parts are conditional: the teachers'
 * customize link needs a non-empty room list, the comments row needs the model's privilege flag,
 * and the AI refine row needs a preferences check.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.security

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralmelor.bc.R
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.getPreviewBCNavController
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.AutoSizeConstraint
import com.ralmelor.bc.ui.theme.components.AutoSizeText
import com.ralmelor.bc.ui.theme.components.FullClickableText
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout
import com.ralmelor.bc.ui.toHourLabel

/**
 * The caller supplies both the navigation controller and the view model, and no model is created
 * here, so Screen and the loading overlay read the same model instance.
 */
@Composable
fun DisplayChildcareSecuritySettings(nav: BCNavController, vm: IChildcareSecuritySettingsViewModel) {
    // Loading goes through OnResume instead of the composable body, where a direct call to vm.load
    // would run again on every recomposition of this function.
    OnResume {
        vm.load()
    }
    // Box draws its children in declaration order, so the indicator declared after Screen is
    // painted on top of it; the TopStart alignment only positions Screen, because the overlay row
    // fills the whole box.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Screen(nav, vm)

        // Reading vm.loading.value during composition subscribes this function to it, so the
        // overlay appears and disappears as the flag changes. The overlay row has no pointer input
        // modifier, so it does not stop taps from reaching the switches underneath while it is
        // shown.
        if (vm.loading.value) {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 14dp end padding counts toward the indicator's measured width, so the
                // centred slot is 64dp wide and the 50dp circle ends up 7dp left of the exact
                // centre (slot centre at 32dp, circle centre at 25dp).
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(end = 14.dp)
                        .height(50.dp)
                        .width(50.dp),
                    color = MaterialTheme.colorScheme.primary,
                    trackColor = MaterialTheme.colorScheme.surface
                )
            }
        }
    }
}

/**
 * Lays out every settings row. Persistent values are read from model state, so rows recompose when
 * the model updates them. Every tap is forwarded to a handler function or to a model setter rather
 * than changing anything here.
 */
@Composable
private fun Screen(
    controller: BCNavController,
    model: IChildcareSecuritySettingsViewModel,
) {
    // BackHeaderLayout supplies the header and the padding its content must respect. The container
    // below applies that padding first, paints the surface colour, then adds 40dp top and 20dp
    // bottom padding before verticalScroll. Those margins therefore stay fixed around the
    // scrolling viewport instead of scrolling with the content.
    BackHeaderLayout(
        controller,
        topText = stringResource(R.string.adminchildcare_childcare_security_settings_title)
    ) { padding ->
        Column( // Container
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface)
                .padding(top = 40.dp, bottom = 20.dp)
                .verticalScroll(rememberScrollState()),
        ) {
            // Paints the background colour behind the rows only, so the container's surface colour
            // shows in the 40dp and 20dp margins above and below the list.
            Column(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.background)
            ) {
                // Every simple setting follows this pattern: the label takes 85% of the width and
                // the switch follows it. SpaceBetween pushes them apart, inside 12dp vertical and
                // 20dp horizontal padding.
                Row( //Teachers Can Edit Parents Entries
                    modifier = Modifier
                        .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 12.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label is tappable as well as the switch. It calls
                    // onTeachersCanEditClick, a different handler from the switch's, with the
                    // model as its only argument.
                    AutoSizeText(
                        text = stringResource(R.string.adminchildcare_childcare_security_settings_teachers_can_edit_parent_entries),
                        modifier = Modifier
                            .fillMaxWidth(0.85f)
                            .clickable { onTeachersCanEditClick(model) },
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        constraint = AutoSizeConstraint(12.sp)
                    )
                    // The switch's new checked value is discarded and the handler receives only
                    // the model. The switch therefore changes position only when the model's
                    // teachersCanEditParentsEntries value changes.
                    Switch(
                        checked = model.teachersCanEditParentsEntries.value,
                        onCheckedChange = { onTeachersCanEditSwitch(model) },
                        modifier = Modifier
                            .padding(start = 5.dp, end = 20.dp)
                            .fillMaxWidth(0.15f),
                    )
                }
                // Dividers sit directly in the background column, outside the row padding, so each
                // spans the full width between settings.
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth()
                )
                // A Column rather than a Row, because this setting has a link under its switch
                // row.
                Column( //Teachers Can Customize Homepage
                    modifier = Modifier
                        .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 12.dp)
                        .fillMaxWidth(),
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        AutoSizeText(
                            text = stringResource(R.string.adminchildcare_childcare_security_settings_can_customize_home_page),
                            modifier = Modifier
                                .fillMaxWidth(0.85f)
                                .clickable { onCanCustomizeHomeClick(model) },
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            constraint = AutoSizeConstraint(12.sp)
                        )
                        Switch(
                            checked = model.teachersCanCustomizeHomePage.value,
                            onCheckedChange = { onCanCustomizeHomeSwitch(model) },
                            modifier = Modifier
                                .padding(start = 5.dp, end = 20.dp)
                                .fillMaxWidth(0.15f),
                        )
                    }
                    // The customize link and its menu are composed only when the model's room list
                    // is non-empty. If the list becomes empty, the remembered menu state below
                    // leaves composition and starts closed again when the list fills.
                    if (!model.rooms.value.isEmpty()) {
                        // Passed as a MutableState to the click, content and dismiss handlers.
                        // Those handlers, not this function, are in a position to change whether
                        // the teachers' menu is composed.
                        val showDropdownMenu = remember { mutableStateOf(false) }
                        // LocalContext can only be read during composition, so the context is
                        // captured here for the non-composable onClick lambda. The handler
                        // receives it along with the controller and the menu state.
                        val context = LocalContext.current
                        FullClickableText(
                            text = stringResource(R.string.adminchildcare_childcare_security_settings_customize_teachers_home),
                            onClick = {
                                onCustomizeTeachersHomeClick(model, controller, context, showDropdownMenu)
                            },
                            modifier = Modifier
                                .padding(top = 10.dp)
                        )
                        // The inner row wraps only a popup, so it has no width of its own.
                        // Centring it places the DropdownMenu's anchor at the horizontal middle of
                        // the setting block.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // The menu exists only while showDropdownMenu is true, and expanded is
                            // created as true inside this branch. Each time showDropdownMenu
                            // becomes true, the menu is composed already open. When it goes back
                            // to false, expanded is dropped, so the next opening starts at true
                            // again.
                            if (showDropdownMenu.value) {
                                val expanded = remember { mutableStateOf(true) }
                                Row(
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    // Both the items and the dismissal are delegated. The handlers
                                    // get expanded, which controls the popup's visibility, and
                                    // showDropdownMenu, which controls whether this branch stays
                                    // composed.
                                    DropdownMenu(
                                        expanded = expanded.value,
                                        content = {
                                            onTeachersDropdownContent(model, controller, context, expanded, showDropdownMenu)
                                        },
                                        onDismissRequest = {
                                            onTeachersDropdownDismiss(expanded, showDropdownMenu)
                                        },
                                    )
                                }
                            }

                        }
                    }
                }
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth()
                )
                // Mirrors the teachers' block. The switch row gets 10dp of bottom padding to
                // separate it from the link, which here is always shown, with no room check and no
                // dropdown.
                Column( //Parents Can Customize Homepage
                    modifier = Modifier
                        .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 12.dp)
                        .fillMaxWidth(),
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 10.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        AutoSizeText(
                            text = stringResource(R.string.adminchildcare_childcare_security_settings_parents_can_customize_home_page),
                            modifier = Modifier
                                .fillMaxWidth(0.85f)
                                .clickable { onParentsCanCustomizeClick(model) },
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            constraint = AutoSizeConstraint(12.sp)
                        )
                        Switch(
                            checked = model.parentsCanCustomizeHomePage.value,
                            onCheckedChange = { onParentsCanCustomizeSwitch(model) },
                            modifier = Modifier
                                .padding(start = 5.dp, end = 20.dp)
                                .fillMaxWidth(0.15f),
                        )
                    }
                    // The controller is passed before the model here, the reverse of the teachers'
                    // handler's argument order.
                    FullClickableText(
                        text = stringResource(R.string.adminchildcare_childcare_security_settings_customize_parents_home),
                        onClick = { onCustomizeParentsHomeClick(controller, model) },
                    )
                }
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth()
                )
                Row( //Teachers Can Upload Videos
                    modifier = Modifier
                        .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 12.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AutoSizeText(
                        text = stringResource(R.string.adminchildcare_childcare_security_settings_teachers_can_upload_videos),
                        modifier = Modifier
                            .fillMaxWidth(0.85f)
                            .clickable { onTeachersCanUploadVideosClick(model) },
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        constraint = AutoSizeConstraint(12.sp)
                    )
                    // The switch is bound to videoUploadAuthorized, while the handlers are named
                    // after uploading videos. Both names refer to this one row.
                    Switch(
                        checked = model.videoUploadAuthorized.value,
                        onCheckedChange = { onTeachersCanUploadVideosSwitch(model) },
                        modifier = Modifier
                            .padding(start = 5.dp, end = 20.dp)
                            .fillMaxWidth(0.15f),
                    )
                }
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth()
                )
                Row( //Teachers Can Sign In Kids From Other Rooms
                    modifier = Modifier
                        .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 12.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AutoSizeText(
                        text = stringResource(R.string.adminchildcare_childcare_security_settings_teachers_can_sign_in_children_from_other_rooms),
                        modifier = Modifier
                            .fillMaxWidth(0.85f)
                            .clickable { onCanSignInKidsClick(model) },
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        constraint = AutoSizeConstraint(12.sp)
                    )
                    Switch(
                        checked = model.canSignInKidsFromOtherRooms.value,
                        onCheckedChange = { onCanSignInKidsSwitch(model) },
                        modifier = Modifier
                            .padding(start = 5.dp, end = 20.dp)
                            .fillMaxWidth(0.15f),
                    )
                }
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth()
                )
                // The label is a sentence with an inline delay value. The switch on the right
                // turns the delay on or off, and the value itself is picked from the label.
                Row( //Parents Can See Entries Only After A Delay
                    modifier = Modifier
                        .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 12.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Holds both the label and the picker, so the picker's popup anchors to this
                    // 85%-wide area.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(0.85f)
                    ) {
                        // Local UI state for the delay picker only, independent of the model,
                        // starting closed.
                        val expanded = remember { mutableStateOf(false) }
                        // Rebuilt on every recomposition from two string resources around the
                        // current delay label. A change to either the delay flag or the delay
                        // value shows immediately.
                        val entriesDelayedStringFormatter = buildAnnotatedString {
                            append(stringResource(R.string.adminchildcare_childcare_security_settings_display_realtime_1))
                            // With the delay flag on, the result is part one, then the hour label
                            // in primary colour with the "time" annotation covering it and the
                            // following ". ", then part two. With the flag off, the same label
                            // appears in secondary colour and carries no annotation.
                            if (model.entriesVisualizationForParentsDelayed.value) {
                                // Tag and annotation are both "time". Only the tag matters,
                                // because the click handler below looks annotations up by tag.
                                pushStringAnnotation(tag = "time", annotation = "time")
                                withStyle(
                                    style = SpanStyle(
                                        color = MaterialTheme.colorScheme.primary,
                                        fontWeight = FontWeight.SemiBold
                                    )
                                ) {
                                    // toHourLabel needs a Context. LocalContext.current can be
                                    // read here because buildAnnotatedString runs its block inline
                                    // during composition.
                                    append(
                                        toHourLabel(
                                            model.entriesVisualizationForParentsDelayedTime.value,
                                            LocalContext.current
                                        )
                                    )
                                }
                                // Appended before pop, so the period and space fall inside the
                                // clickable range too.
                                append(". ")
                                // Closes the annotation so the second sentence is not clickable.
                                // Without it, taps anywhere in part two would also open the
                                // picker.
                                pop()
                            } else {
                                // Shows the same value in secondary colour with no annotation, so
                                // the value cannot be picked while the delay is off.
                                withStyle(
                                    style = SpanStyle(
                                        color = MaterialTheme.colorScheme.secondary,
                                        fontWeight = FontWeight.SemiBold
                                    )
                                ) {
                                    append(
                                        toHourLabel(
                                            model.entriesVisualizationForParentsDelayedTime.value,
                                            LocalContext.current,
                                        )
                                    )
                                }
                                append(". ")
                            }

                            // The trailing sentence is shared by both branches.
                            append(stringResource(R.string.adminchildcare_childcare_security_settings_display_realtime_2))
                        }


                        // onClick receives the character offset of the tap, and only "time"
                        // annotations spanning that offset are returned. A tap inside the first
                        // sentence finds nothing and does nothing. A tap on the highlighted value
                        // finds the annotation and opens the picker.
                        ClickableText(
                            text = entriesDelayedStringFormatter,
                            onClick = {
                                entriesDelayedStringFormatter.getStringAnnotations(
                                    tag = "time",
                                    start = it,
                                    end = it
                                )
                                    .firstOrNull()?.let {
                                        expanded.value = true
                                    }
                            },
                            style = bcTextStyleDefaults(
                                fontSize = 16.sp,
                                lineHeight = 18.sp
                            ),
                        )
                        // Offers nine fixed values from 0 to 240 in steps of 30, each shown
                        // through toHourLabel. Choosing one calls the model's setter directly and
                        // closes the menu. The radio marks the option equal to the model's current
                        // value, so a stored value outside this list leaves every radio
                        // unselected. RadioButton has a null onClick, so the whole item is the
                        // single tap target.
                        DropdownMenu(
                            expanded = expanded.value,
                            onDismissRequest = {
                                expanded.value = false
                            },
                            content = {
                                listOf(0, 30, 60, 90, 120, 150, 180, 210, 240).forEachIndexed { index, value ->
                                    DropdownMenuItem(
                                        text = {
                                            Text(
                                                text = toHourLabel(value, LocalContext.current),
                                                style = MaterialTheme.typography.bodyMedium
                                            )
                                        },
                                        onClick = {
                                            model.setEntriesVisualizationForParentsDelayedTime(value)
                                            expanded.value = false
                                        },
                                        leadingIcon = {
                                            RadioButton(
                                                selected = model.entriesVisualizationForParentsDelayedTime.value == value,
                                                onClick = null
                                            )
                                        },
                                        contentPadding = PaddingValues(
                                            start = 10.dp,
                                            top = 4.dp,
                                            bottom = 4.dp,
                                            end = 10.dp
                                        )
                                    )
                                }
                            }
                        )
                    }
                    // Turning the delay off removes the annotation on the next recomposition. It
                    // does not reset expanded, so a picker that is already open stays open until
                    // dismissed or an item is chosen.
                    Switch(
                        checked = model.entriesVisualizationForParentsDelayed.value,
                        onCheckedChange = { onEntriesDelayedSwitch(model) },
                        modifier = Modifier
                            .padding(start = 5.dp, end = 20.dp)
                            .fillMaxWidth(0.15f),
                    )
                }
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth()
                )
                // The row and its divider are both inside this check, so hiding the row leaves no
                // doubled divider.
                if (model.hasAddCommentsPrivilege.value) {
                    Row( //Can Add Comments
                        modifier = Modifier
                            .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 12.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        AutoSizeText(
                            text = stringResource(R.string.adminchildcare_childcare_security_settings_can_add_comments),
                            modifier = Modifier
                                .fillMaxWidth(0.85f)
                                .clickable { onAddCommentsClick(model) },
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            constraint = AutoSizeConstraint(12.sp)
                        )
                        Switch(
                            checked = model.canAddComments.value,
                            onCheckedChange = { onAddCommentsSwitch(model) },
                            modifier = Modifier
                                .padding(start = 5.dp, end = 20.dp)
                                .fillMaxWidth(0.15f),
                        )
                    }
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                // Label tap and switch both call onRoomsCannotActivateSwitch, so this row treats
                // them the same. maxLines is 3 here to give the longer label one extra line.
                Row ( //Rooms Cannot Activate Sign-In Kiosk
                    modifier = Modifier
                        .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 12.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ){
                    AutoSizeText(
                        text = stringResource(R.string.adminchildcare_childcare_security_settings_sik_active_on_rooms),
                        modifier = Modifier
                            .fillMaxWidth(0.85f)
                            .clickable { onRoomsCannotActivateSwitch(model) },
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        constraint = AutoSizeConstraint(12.sp)
                    )
                    // The switch is on when the model's roomsCannotActivateSignInKiosk is true, so
                    // the switch reflects the restriction, not the permission.
                    Switch(
                        checked = model.roomsCannotActivateSignInKiosk.value,
                        onCheckedChange = { onRoomsCannotActivateSwitch(model) },
                        modifier = Modifier
                            .padding(start = 5.dp, end = 20.dp)
                            .fillMaxWidth(0.15f),
                    )
                }
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth()
                )
                // Gated by a BCPreferences call instead of model state. The row shows according to
                // what that call returns whenever Screen composes.
                if (BCPreferences.hasAccessToAiRefine()) {
                    Row ( //Teachers Can Access AI Refine
                        modifier = Modifier
                            .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 12.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        AutoSizeText(
                            text = stringResource(R.string.adminchildcare_childcare_security_settings_can_use_airefine),
                            modifier = Modifier
                                .fillMaxWidth(0.85f)
                                .clickable { onAiRefineClick(model) },
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            constraint = AutoSizeConstraint(12.sp)
                        )
                        Switch(
                            checked = model.teachersCanUseAiRefine.value,
                            onCheckedChange = { onAiRefineSwitch(model) },
                            modifier = Modifier
                                .padding(start = 5.dp, end = 20.dp)
                                .fillMaxWidth(0.15f),
                        )
                    }
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }
    }
}

/**
 * Preview entry that renders the full screen, overlay included, for each theming data item from
 * PreviewDataProvider.
 */
@Preview
@Composable
fun Preview(@PreviewParameter(PreviewDataProvider::class) data: ThemingPreviewData<IChildcareSecuritySettingsViewModel>) {
    ThemingPreview(data) {
        // data.data!! throws if a preview item carries no model, so every item must supply one.
        // getPreviewBCNavController stands in for real navigation in the preview.
        DisplayChildcareSecuritySettings(getPreviewBCNavController(), data.data!!)
    }
}
