/*
 * Shows the admin settings menu for the currently selected childcare: a drawer-wrapped scaffold
 * whose body is a scrolling list of entry buttons, each shown only when the view model reports the
 * matching privilege. DisplayAdminChildcareList hands vm.load() and nav.setup() to OnResume, then
 * lets MainScreen lay out the body. Most entries read the selected childcare's id from
 * vm.childcares when tapped and pass it to a navigation call on nav. The customize entries use
 * RoomPicker to ask for a room when there is not exactly one, and the send-message entry opens a
 * bottom sheet filled by SendMessageSheetContent.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.childcares.list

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuDrawer
import com.ralmelor.bc.ui.screens.childcare.admin.settings.childcares.edit.ScreenChildcareEditNav
import com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.list.ScreenChildcareParentsNav
import com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.messages.ScreenChildcareSendMessageNav
import com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.timelinedocument.ScreenChildcarePostDocumentMessageOnTimelineNav
import com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.timelinetext.ScreenChildcarePostTextMessageOnTimelineNav
import com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.list.ScreenChildcareRoomsNav
import com.ralmelor.bc.ui.screens.childcare.admin.settings.security.ScreenChildcareSecuritySettingsNav
import com.ralmelor.bc.ui.screens.childcare.admin.settings.signinkiosk.ScreenChildcareSignInKioskConfigurationNav
import com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.list.ScreenChildcareAdminsNav
import com.ralmelor.bc.ui.screens.childcare.admin.settings.summaryemail.ScreenChildcareSummaryEmailsNav
import com.ralmelor.bc.ui.theme.DCNoDataThemingPreviewDataProvider
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.components.bottomSheet

/**
 * Entry composable for the screen. It wraps everything in the admin menu drawer with back
 * navigation enabled, and places a Scaffold inside whose top bar and body share the same view
 * model and nav controller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DisplayAdminChildcareList(
    nav: BCNavController,
    vm: IAdminChildcareListViewModel
) {
    // The block is handed to OnResume rather than run directly in the composable body, and it
    // calls vm.load() before nav.setup(). The menu below reads childcares, rooms and the privilege
    // flags from the view model.
    OnResume {
        vm.load()
        nav.setup()
    }

    // ChildcareAdminMenuDrawer supplies openNavDrawer to its content lambda, which passes it to
    // the top bar rather than the body.
    ChildcareAdminMenuDrawer(hasNavBack = true, vm = vm, nav = nav) { openNavDrawer ->
        val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
        // The pinned scroll behavior goes only to the top bar. The Scaffold's paddingValues go to
        // MainScreen so the menu is inset below the top bar instead of drawn under it.
        Scaffold(
            topBar = {
                displayAdminChildcareListTopBar(
                    scrollBehavior = scrollBehavior,
                    vm = vm,
                    openNavDrawer = openNavDrawer
                )
            },
            content = { paddingValues -> MainScreen(nav, vm, paddingValues) }
        )
    }
}

/**
 * Builds the menu body for one selected childcare. Entries are stacked in the order they appear
 * here, and each privilege flag hides or shows its entries independently. Spacers split the menu
 * into three groups: settings entries, sending messages, and customization.
 */
@Composable
internal fun MainScreen(
    nav: BCNavController,
    vm: IAdminChildcareListViewModel,
    paddingValues: PaddingValues
) {
    // Remembered so the scroll position is kept across recompositions while the privilege flags or
    // lists change.
    val scrollState = rememberScrollState()

    // The outer column is painted with the surface color while each entry column uses the
    // background color, so the 30dp spacers between groups show as gaps in a different color.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .verticalScroll(scrollState)
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The first childcare whose selected flag is true decides whether anything is drawn. If
        // none is selected, the column stays empty, even for a user with every privilege. Because
        // selected is read here during composition, changing it recomposes the menu.
        val childcare = vm.childcares.value.firstOrNull { it.selected.value }
        if (childcare != null) {
            // The next five entries (information, summary emails, sign-in kiosk, security, rooms)
            // all depend on this one flag, but each sits in its own column block.
            if (vm.hasPrivilegeOnChildcareEdition.value) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.background),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each entry draws a divider above itself. The group's bottom divider comes
                    // only after the documents-and-forms entry.
                    HorizontalDivider(Modifier.fillMaxWidth())
                    // The click handler looks up the selected childcare again when tapped instead
                    // of reusing the childcare value above, so it sends the id that is selected at
                    // tap time. The with block puts ScreenChildcareEditNav in scope so the goto
                    // call on nav resolves.
                    BCBackgroundButton(
                        onClick = {
                            with(ScreenChildcareEditNav) { nav.gotoChildcareSettingsInformation(
                                childcareId = vm.childcares.value.first { it.selected.value }.id
                            ) }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Start)
                    ) {
                        Text(stringResource(id = R.string.adminchildcare_childcare_menu_children_and_information))
                    }
                }
            }

            // Same pattern as the entry above, but it targets the summary-emails screen through
            // ScreenChildcareSummaryEmailsNav.
            if (vm.hasPrivilegeOnChildcareEdition.value) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.background),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    HorizontalDivider(Modifier.fillMaxWidth())
                    BCBackgroundButton(
                        onClick = {
                            with(ScreenChildcareSummaryEmailsNav) { nav.goToChildcareSettingsSummaryEmails(
                                childcareId = vm.childcares.value.first { it.selected.value }.id
                            ) }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Start)
                    ) {
                        Text(stringResource(id = R.string.adminchildcare_childcare_menu_summary_emails))
                    }
                }
            }

            // Same pattern, targeting the sign-in kiosk configuration screen.
            if (vm.hasPrivilegeOnChildcareEdition.value) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.background),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    HorizontalDivider(Modifier.fillMaxWidth())
                    BCBackgroundButton(
                        onClick = {
                            with(ScreenChildcareSignInKioskConfigurationNav) { nav.goToChildcareSettingsSignInKiosk(
                                childcareId = vm.childcares.value.first { it.selected.value }.id
                            ) }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Start)
                    ) {
                        Text(stringResource(id = R.string.adminchildcare_childcare_menu_sign_in_sheet_kiosk))
                    }
                }
            }

            // Same pattern, targeting the security settings screen.
            if (vm.hasPrivilegeOnChildcareEdition.value) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.background),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    HorizontalDivider(Modifier.fillMaxWidth())
                    BCBackgroundButton(
                        onClick = {
                            with(ScreenChildcareSecuritySettingsNav) { nav.goToChildcareSettingsSecurity(
                                childcareId = vm.childcares.value.first { it.selected.value }.id
                            ) }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Start)
                    ) {
                        Text(stringResource(id = R.string.adminchildcare_childcare_menu_childcare_security_settings))
                    }
                }
            }

            // Same pattern, targeting the rooms list.
            if (vm.hasPrivilegeOnChildcareEdition.value) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.background),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    HorizontalDivider(Modifier.fillMaxWidth())
                    BCBackgroundButton(
                        onClick = {
                            with(ScreenChildcareRoomsNav) { nav.gotoChildcareSettingsRooms(
                                childcareId = vm.childcares.value.first { it.selected.value }.id
                            ) }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Start)
                    ) {
                        Text(stringResource(id = R.string.adminchildcare_childcare_menu_rooms))
                    }
                }
            }

            // Staff entry, gated by its own flag, so a user can see it without having
            // childcare-edition rights.
            if (vm.hasPrivilegeOnStaff.value) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.background),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    HorizontalDivider(Modifier.fillMaxWidth())
                    BCBackgroundButton(
                        onClick = {
                            with(ScreenChildcareAdminsNav) { nav.gotoChildcareSettingsStaffList(
                                childcareId = vm.childcares.value.first { it.selected.value }.id
                            ) }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Start)
                    ) {
                        Text(stringResource(id = R.string.adminchildcare_childcare_menu_staff))
                    }
                }
            }

            // Unlike the other entries, no childcare id is passed here. vm.goToChildren(nav)
            // chooses the destination itself.
            if (vm.hasPrivilegeOnChildren.value) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.background),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    HorizontalDivider(Modifier.fillMaxWidth())
                    BCBackgroundButton(
                        onClick = {
                            vm.goToChildren(nav)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Start)
                    ) {
                        Text(stringResource(id = R.string.adminchildcare_childcare_menu_children))
                    }
                }
            }

            // Parents entry, gated by hasPrivilegeOnParents and passing the selected id like the
            // settings entries.
            if (vm.hasPrivilegeOnParents.value) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.background),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    HorizontalDivider(Modifier.fillMaxWidth())
                    BCBackgroundButton(
                        onClick = {
                            with(ScreenChildcareParentsNav) { nav.gotoChildcareSettingsParents(
                                childcareId = vm.childcares.value.first { it.selected.value }.id
                            ) }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Start)
                    ) {
                        Text(stringResource(id = R.string.adminchildcare_childcare_menu_parents))
                    }
                }
            }

            // Shown whenever a childcare is selected, with no privilege check. Its call on nav
            // takes no childcare id.
            Column(
                modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                HorizontalDivider(Modifier.fillMaxWidth())
                BCBackgroundButton(
                    onClick = { nav.goToRoomsFormsDocuments() },
                    modifier = Modifier.fillMaxWidth().align(Alignment.Start)
                ) {
                    Text(stringResource(id = R.string.adminchildcare_childcare_menu_documents_and_forms))
                }
                // This extra divider closes the first group, because every entry above only draws
                // a divider on top of itself.
                HorizontalDivider(Modifier.fillMaxWidth())
            }

            // The 30dp spacer starts the messaging group and is shown only together with it, so
            // users without this privilege get no empty gap.
            if (vm.hasPrivilegeOnSendingMessages.value) {
                Spacer(Modifier.height(30.dp))

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.background),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // bottomSheet returns a control function that opens or closes the sheet. The
                    // sheet's content lambda receives that same control as it and hands it to
                    // SendMessageSheetContent, so those buttons can close the sheet before
                    // navigating.
                    val bottomSheetControl = bottomSheet(
                        containerColor = MaterialTheme.colorScheme.background,
                        contentBottomSheet = { SendMessageSheetContent(it, nav, vm) }
                    )
                    // Keyed on bottomSheetControl, so the same open lambda is reused across
                    // recompositions and is rebuilt only when bottomSheet returns a different
                    // control.
                    val openSheet = remember(bottomSheetControl) {
                        { bottomSheetControl(BottomSheetState.OPEN) }
                    }
                    BCBackgroundButton(
                        onClick = openSheet,
                        modifier = Modifier.fillMaxWidth().align(Alignment.Start)
                    ) {
                        Text(stringResource(id = R.string.adminchildcare_childcare_menu_send_message))
                    }
                    HorizontalDivider(Modifier.fillMaxWidth())
                }
            }

            // The customization group uses the same flag as the Children entry. If that flag turns
            // false, this block leaves composition and the picker flags below are dropped with it.
            if (vm.hasPrivilegeOnChildren.value) {
                Spacer(Modifier.height(30.dp))

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.background),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // One flag per button, so each button opens only the RoomPicker placed right
                    // after it. All three start false, so no picker shows until a button sets its
                    // flag.
                    val showPickerForCustomizeLabels = remember { mutableStateOf(false) }
                    val showPickerForCustomizeHomePage = remember { mutableStateOf(false) }
                    val showPickerForCustomizeDashboard = remember { mutableStateOf(false) }

                    BCBackgroundButton(
                        onClick = {
                            if (vm.rooms.value.size == 1) {
                                // With exactly one room, the button navigates straight to that
                                // room. For example, with rooms [A] it calls
                                // gotoCustomizeLabels(A.id), but with [A, B, C] it opens the
                                // picker instead.
                                nav.gotoCustomizeLabels(vm.rooms.value.first().id)
                            } else {
                                // Every count other than one, including zero, lands here. With
                                // zero rooms the picker opens a dropdown with no items, which the
                                // user can only dismiss.
                                showPickerForCustomizeLabels.value = true
                            }
                        },
                        modifier = Modifier.fillMaxWidth().align(Alignment.Start)
                    ) {
                        Text(stringResource(id = R.string.adminchildcare_childcare_menu_customize_child_labels))
                    }
                    // The picker's callback gets the chosen room id and runs the same navigation
                    // as the single-room case.
                    RoomPicker(vm, showPickerForCustomizeLabels) { nav.gotoCustomizeLabels(room = it) }

                    HorizontalDivider(Modifier.fillMaxWidth())

                    BCBackgroundButton(
                        onClick = {
                            if (vm.rooms.value.size == 1) {
                                nav.gotoCustomizeHomePage(vm.rooms.value.first().id)
                            } else {
                                showPickerForCustomizeHomePage.value = true
                            }
                        },
                        modifier = Modifier.fillMaxWidth().align(Alignment.Start)
                    ) {
                        Text(stringResource(id = R.string.adminchildcare_childcare_menu_customize_child_homepage))
                    }
                    RoomPicker(vm, showPickerForCustomizeHomePage) { nav.gotoCustomizeHomePage(room = it) }

                    HorizontalDivider(Modifier.fillMaxWidth())

                    BCBackgroundButton(
                        onClick = {
                            if (vm.rooms.value.size == 1) {
                                nav.gotoCustomizeDashboard(vm.rooms.value.first().id)
                            } else {
                                showPickerForCustomizeDashboard.value = true
                            }
                        },
                        modifier = Modifier.fillMaxWidth().align(Alignment.Start)
                    ) {
                        Text(stringResource(id = R.string.adminchildcare_childcare_menu_customize_parent_dash))
                    }
                    RoomPicker(vm, showPickerForCustomizeDashboard) { nav.gotoCustomizeDashboard(room = it) }

                    HorizontalDivider(Modifier.fillMaxWidth())
                }
            }
        }
    }
}

/**
 * Shows a dropdown of vm.rooms while showPicker is true and calls action with the tapped room's
 * id. showPicker belongs to the caller: the caller sets it to true to open the picker, and this
 * composable sets it back to false when a room is chosen or the menu is dismissed.
 */
@Composable
private fun RoomPicker(
    vm: IAdminChildcareListViewModel,
    showPicker: MutableState<Boolean>,
    action: (roomId: Long) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // The outer centered Row is always composed. The menu and its state exist only while this
        // flag is true.
        if (showPicker.value) {
            // Because it is remembered inside the if branch, this state is dropped when showPicker
            // turns false and starts again as true on the next opening, so the menu always appears
            // expanded when reopened.
            val expanded = remember { mutableStateOf(true) }
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Dismissing clears both flags. Clearing showPicker also removes this branch,
                // which resets expanded for the next opening.
                val onDismissRequest = remember(showPicker) { {
                    expanded.value = false
                    showPicker.value = false
                } }
                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = onDismissRequest
                ) {
                    // Items come from vm.rooms as it is at composition time, in list order. Each
                    // row shows the room's name, and its click passes the room's id.
                    vm.rooms.value.forEach { data ->
                        DropdownMenuItem(
                            text = {
                                Text(text = data.name)
                            },
                            onClick = remember(action, data, showPicker) {
                                {
                                    // The action runs before the picker is closed. Clearing
                                    // showPicker then removes the menu from composition.
                                    action(data.id)
                                    expanded.value = false
                                    showPicker.value = false
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Content of the send-message bottom sheet: a bold title and three choices, namely a text post on
 * the timeline, a document post on the timeline, and an email to parents and staff. Each choice
 * closes the sheet through bottomSheetControl and then navigates with the selected childcare's id.
 */
@Composable
private fun SendMessageSheetContent(
    bottomSheetControl: (BottomSheetState) -> Unit,
    nav: BCNavController,
    vm: IAdminChildcareListViewModel
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BCText(
            text = stringResource(id = R.string.adminchildcare_childcare_menu_send_message_send_message_to_parents_staff),
            style = bcTextStyleDefaults().copy(fontWeight = FontWeight.Bold)
        )
        Spacer(Modifier.height(20.dp))
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The sheet is closed before navigating, and the selected id is read at tap time, as
            // the menu entries do.
            BCBackgroundButton(
                onClick = {
                    bottomSheetControl(BottomSheetState.CLOSE)
                    with(ScreenChildcarePostTextMessageOnTimelineNav) { nav.goToPostTextMessageOnTimeline(
                        childcareId = vm.childcares.value.first { it.selected.value }.id
                    ) }
                },
                modifier = Modifier.fillMaxWidth().align(Alignment.Start)
            ) {
                Text(stringResource(id = R.string.adminchildcare_childcare_menu_send_message_post_text_message_on_timeline))
            }
            // Same close-then-navigate order, targeting the document post screen through
            // ScreenChildcarePostDocumentMessageOnTimelineNav.
            BCBackgroundButton(
                onClick = {
                    bottomSheetControl(BottomSheetState.CLOSE)
                    with(ScreenChildcarePostDocumentMessageOnTimelineNav) { nav.goToPostDocumentMessageOnTimeline(
                        childcareId = vm.childcares.value.first { it.selected.value }.id
                    ) }
                },
                modifier = Modifier.fillMaxWidth().align(Alignment.Start)
            ) {
                Text(stringResource(id = R.string.adminchildcare_childcare_menu_send_message_post_document_message_on_timeline))
            }
            // Same order, targeting the email screen through ScreenChildcareSendMessageNav.
            BCBackgroundButton(
                onClick = {
                    bottomSheetControl(BottomSheetState.CLOSE)
                    with(ScreenChildcareSendMessageNav) { nav.goToSendMessage(
                        childcareId = vm.childcares.value.first { it.selected.value }.id
                    ) }
                },
                modifier = Modifier.fillMaxWidth().align(Alignment.Start)
            ) {
                Text(stringResource(id = R.string.adminchildcare_childcare_menu_send_message_email_message_to_parents_and_staff))
            }
            // Bottom spacing so the last choice is not flush with the bottom edge of the sheet.
            Spacer(Modifier.height(20.dp))
        }
    }
}

/**
 * Preview that runs ThemingPreview once for each value supplied by
 * DCNoDataThemingPreviewDataProvider. Its content block is empty, so no part of this menu is drawn
 * in it.
 */
@Preview
@Composable
private fun Preview(
    @PreviewParameter(DCNoDataThemingPreviewDataProvider::class) data: ThemingPreviewData<String>
) {
    ThemingPreview(data = data) { }
}
