/*
 * Renders the screen for creating or editing a billing program from the view model's observable
 * state. The body stays empty until vm.program holds a value. The bottom bar shows a
 * draft-or-publish pair while creating, and otherwise a single save button plus delete. While
 * creating, bottom sheets chain: confirming the name opens the charge sheet, charges lead to the
 * schedule, and the schedule leads to the children sheet. Each link is a callback built before the
 * sections that use it.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit

import com.ralmelor.bc.ui.theme.components.BottomSheetState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.getPreviewBCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.fragments.schedule.Schedule
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.fragments.schedule.showScheduleDetail
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.fragments.status.Status
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.EditableName
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges.Charges
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges.createNewChargeBottomSheet
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.children.Children
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.children.displayChildrenBottomSheet
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCButtonBorderedGreen
import com.ralmelor.bc.ui.theme.components.BCButtonGreen
import com.ralmelor.bc.ui.theme.components.confirmDialog
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

@Composable
fun DisplayChildcareAdminBillingProgram(nav: BCNavController, vm: IChildcareAdminBillingProgramViewModel) {
    // Loading is tied to OnResume rather than run once, so the program, children and related state
    // are taken from vm.load each time that hook fires.
    OnResume { vm.load() }
    BackHeaderLayout(
        nav,
        { Text(stringResource(R.string.billing_program)) },
        bottomBar = {
            Column(
                Modifier
                    .background(MaterialTheme.colorScheme.background)
                    .padding(top = 24.dp, bottom = 16.dp)
            ) {
                Box(Modifier.fillMaxWidth()) {
                    // Deleting is only offered for an existing program
                    if (vm.program.value != null && !vm.isCreation) {
                        // confirmDialog hands back a flag whose value shows the dialog, so
                        // vm.delete runs only after the user confirms, never straight from the
                        // icon tap.
                        val deleteBillingProgramAlert =
                            confirmDialog(stringResource(R.string.billing_program_delete_warning), {
                                vm.delete(nav)
                            })
                        IconButton(
                            onClick = { deleteBillingProgramAlert.value = true },
                            modifier = Modifier.align(Alignment.CenterStart)
                        ) {
                            Icon(Icons.Default.Delete, contentDescription = null)
                        }
                    }
                    if (vm.isCreation) {
                        Row(Modifier.align(Alignment.Center)) {
                            // The draft and publish buttons are both disabled while either save is
                            // in flight, so the two saves cannot overlap. Passing vm.savingAsDraft
                            // to save makes only this button show the spinner.
                            BCButtonBorderedGreen(
                                onClick = { vm.save(nav, vm.savingAsDraft) },
                                loading = vm.savingAsDraft,
                                enabled = !vm.savingAsDraft.value && !vm.saving.value
                            ) {
                                Text(stringResource(R.string.billing_save_as_draft))
                            }
                            Spacer(Modifier.width(20.dp))
                            // Publishing goes through saveAndActivate and reports progress on
                            // vm.saving, which keeps its spinner separate from the draft button's.
                            BCButtonGreen(
                                onClick = { vm.saveAndActivate(nav) },
                                loading = vm.saving,
                                enabled = !vm.savingAsDraft.value && !vm.saving.value
                            ) {
                                Text(stringResource(R.string.billing_publish))
                            }
                        }
                    } else {
                        // For an existing program, save receives vm.saving, the same flag this
                        // button shows as loading, so the two stay in step.
                        BCButtonGreen(
                            onClick = { vm.save(nav, vm.saving) },
                            modifier = Modifier.align(Alignment.Center),
                            loading = vm.saving
                        ) {
                            Text(stringResource(R.string.save))
                        }
                    }
                }
            }
        },
        content = { padding ->
            Column(
                Modifier
                    .padding(padding)
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surface)
                    .verticalScroll(rememberScrollState())
            ) {
                Spacer(Modifier.height(20.dp))
                val program = vm.program.value
                if (program != null) {
                    // Each child is copied with copy() before being handed to the sheet, so the
                    // sheet works on copies rather than the entries held in vm.children. The empty
                    // lambda means nothing extra happens on its callback.
                    val displayChildrenBottomSheet =
                        vm.displayChildrenBottomSheet(vm.children.value.map { it.copy() }, {})
                    // Creation flow: schedule, then children
                    val openAfterSchedule: () -> Unit = { if (vm.isCreation) displayChildrenBottomSheet(BottomSheetState.OPEN) }
                    // The openers are built in reverse order of the flow because each continuation
                    // captures the next opener. For example, openAfterCharges needs
                    // showScheduleDetail to exist already.
                    val showScheduleDetail = vm.showScheduleDetail(openAfterSchedule)
                    // Creation flow: charges, then schedule
                    val openAfterCharges: () -> Unit = { if (vm.isCreation) showScheduleDetail(BottomSheetState.OPEN) }
                    val createNewChargeBottomSheet = vm.createNewChargeBottomSheet(openAfterCharges)
                    // The callback starts the chain only when creating. For an existing program,
                    // finishing the name opens no sheet.
                    vm.EditableName(program, vm.isCreation, true) {
                        if (vm.isCreation) createNewChargeBottomSheet(BottomSheetState.OPEN)
                    }
                    vm.Status(program)
                    // Charges gets openAfterCharges, the same continuation the charge sheet uses,
                    // so during creation both paths advance to the schedule.
                    vm.Charges(false, openAfterCharges)
                    // Schedule gets openAfterSchedule, so during creation it moves on to the
                    // children sheet. When editing, that callback does nothing.
                    vm.Schedule(program, openAfterSchedule)
                    vm.Children({}) {
                        // The children section is titled with the program's name, and textOrBlank
                        // supplies the text when the name has none.
                        Text(program.name.textOrBlank())
                    }
                }
            }
        }
    )
}

@Composable
fun Preview(@PreviewParameter(ChildcareAdminBillingProgramPreviewDataProvider::class) data: ThemingPreviewData<IChildcareAdminBillingProgramViewModel>) {
    ThemingPreview(data) {
        // The !! throws if the preview data carries no view model, so every preview entry must
        // supply one.
        DisplayChildcareAdminBillingProgram(getPreviewBCNavController(), data.data!!)
    }
}
