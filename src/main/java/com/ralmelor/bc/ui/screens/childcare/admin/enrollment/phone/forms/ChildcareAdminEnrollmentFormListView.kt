/*
 * Shows the admin's enrollment documents on a phone, split into three tabs: forms, contracts and
 * charges. DisplayChildcareAdminEnrollmentFormList reloads the view model on resume and reads its
 * tab state to choose a list. It passes that list to DisplayForms, which shows either the NoData
 * message or one row per entry. Tapping a row opens the bottom sheet built by the actions
 * extension, which offers send and delete. Tab buttons call vm.changeTab, and the screen, the
 * sheet labels and the delete message all follow the same vm.tab value.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.forms

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.isDarkMode
import com.ralmelor.bc.ui.screens.childcare.admin.AdminMainScreenTitle
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.previewBCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.ChildcareAdminEnrollmentLayout
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareDropdown
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.AutoSizeText
import com.ralmelor.bc.ui.theme.components.BCButtonNoBackground
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.components.bottomSheet
import com.ralmelor.bc.ui.theme.components.confirmDialog

@Composable
fun DisplayChildcareAdminEnrollmentFormList(
    nav: BCNavController,
    vm: IChildcareAdminEnrollmentFormListViewModel
) {
    // The load is handed to OnResume rather than run once, so the lists can be fetched again each
    // time the screen comes back, not just on first composition.
    OnResume { vm.load() }
    ChildcareAdminEnrollmentLayout(
        nav = nav,
        vm = vm,
        title = {
            AdminMainScreenTitle(vm = vm)
        }
    )
    {
        // The outer column stacks the dropdown area, the tab row and the content of the selected
        // tab.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.height(20.dp))
                // The dropdown and its 10dp spacer appear only when the admin has two or more
                // childcares. With zero or one childcare, there is nothing to choose, and only the
                // 20dp top spacer remains.
                if (vm.childcares.value.size > 1) {
                    ChildcareDropdown(
                        model = vm,
                        modifier = if (isDarkMode()) Modifier
                            .border(
                                width = 1.dp,
                                color = MaterialTheme.colorScheme.outline,
                                shape = RoundedCornerShape(5.dp)
                            )
                            .background(MaterialTheme.colorScheme.background)
                        else Modifier
                            .background(MaterialTheme.colorScheme.background),
                        selectedTextStyle = MaterialTheme.typography.headlineSmall.copy(color = MaterialTheme.colorScheme.onBackground),
                        selectedTextAlign = TextAlign.Start,
                    )
                    Spacer(Modifier.height(10.dp))
                }
            }
            // The grid is fixed at four columns, but the when expressions below cover exactly
            // three Tab entries. Each tab button therefore takes a quarter of the width, and the
            // fourth cell stays empty.
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                content = {
                    items(ChildcareAdminEnrollmentFormListViewModel.Tab.entries) { tab ->
                        BCButtonNoBackground(onClick = { vm.changeTab(tab) }) {
                            // Each label is the enum constant name as written, such as FORMS, not
                            // a string resource.
                            BCText(tab.name)
                        }
                    }
                }
            )
            // This reads vm.tab.value, so a changeTab call recomposes the screen with a different
            // explanation, list and empty message. The three branches differ only in their strings
            // and in which list of the view model they pass.
            when (vm.tab.value) {
                ChildcareAdminEnrollmentFormListViewModel.Tab.FORMS -> {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Spacer(Modifier.height(10.dp))
                        BCText(
                            text = stringResource(R.string.enrollment_forms_forms_explanation),
                            modifier = Modifier.padding(horizontal = 20.dp),
                            style = bcTextStyleDefaults(fontSize = 14.sp, lineHeight = 14.sp, color = MaterialTheme.colorScheme.secondary)
                        )
                        BCText(
                            text = stringResource(R.string.enrollment_forms_forms_edition_unavailable),
                            modifier = Modifier.padding(horizontal = 20.dp),
                            style = bcTextStyleDefaults(fontSize = 14.sp, fontStyle = FontStyle.Italic, lineHeight = 14.sp, color = MaterialTheme.colorScheme.secondary)
                        )
                        Spacer(Modifier.height(20.dp))
                        // The forms list is passed as read now, and DisplayForms treats a null
                        // list the same as an empty one.
                        DisplayForms(vm, nav = nav, list = vm.forms.value, noDataText = {
                            NoData(stringResource(R.string.enrollment_forms_no_forms),
                                   stringResource(R.string.enrollment_forms_no_forms2))
                        })
                    }
                }
                ChildcareAdminEnrollmentFormListViewModel.Tab.CONTRACTS -> {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Spacer(Modifier.height(10.dp))
                        BCText(
                            text = stringResource(R.string.enrollment_forms_contracts_explanation),
                            modifier = Modifier.padding(horizontal = 20.dp),
                            style = bcTextStyleDefaults(fontSize = 14.sp, lineHeight = 14.sp, color = MaterialTheme.colorScheme.secondary)
                        )
                        BCText(
                            text = stringResource(R.string.enrollment_forms_contracts_edition_unavailable),
                            modifier = Modifier.padding(horizontal = 20.dp),
                            style = bcTextStyleDefaults(fontSize = 14.sp, fontStyle = FontStyle.Italic, lineHeight = 14.sp, color = MaterialTheme.colorScheme.secondary)
                        )
                        Spacer(Modifier.height(20.dp))
                        // The contracts tab reads vm.contracts and has its own empty-state
                        // strings.
                        DisplayForms(vm, nav = nav, list = vm.contracts.value, noDataText = {
                            NoData(stringResource(R.string.enrollment_forms_no_contracts),
                                stringResource(R.string.enrollment_forms_no_contracts2))
                        })
                    }
                }
                // Unlike the other two tabs, charges shows no explanation line, only the italic
                // note that editing is unavailable.
                ChildcareAdminEnrollmentFormListViewModel.Tab.CHARGES -> {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Spacer(Modifier.height(10.dp))
                        BCText(
                            text = stringResource(R.string.enrollment_forms_charges_edition_unavailable),
                            modifier = Modifier.padding(horizontal = 20.dp),
                            style = bcTextStyleDefaults(fontSize = 14.sp, fontStyle = FontStyle.Italic, lineHeight = 14.sp, color = MaterialTheme.colorScheme.secondary)
                        )
                        Spacer(Modifier.height(20.dp))
                        DisplayForms(vm, nav = nav, list = vm.charges.value, noDataText = {
                            NoData(stringResource(R.string.enrollment_forms_no_charges),
                                stringResource(R.string.enrollment_forms_no_charges2))
                        })
                    }
                }
            }
        }
    }
}

/**
 * Builds the empty-state text for a tab. It shows the tab's two lines and then a shared line from
 * enrollment_forms_go_on_web, all centred.
 */
@Composable
internal fun NoData(line1: String, line2: String) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = line1,
            modifier = Modifier.padding(bottom = 20.dp),
            style = bcTextStyleDefaults(textAlign = TextAlign.Center)
        )
        // The second line is limited to one line through maxLines = 1 and is given to AutoSizeText
        // rather than Text.
        AutoSizeText(
            text = line2,
            maxLines = 1,
            style = bcTextStyleDefaults(textAlign = TextAlign.Center)
        )
        Text(
            text = stringResource(R.string.enrollment_forms_go_on_web),
            modifier = Modifier.padding(bottom = 20.dp),
            style = bcTextStyleDefaults(textAlign = TextAlign.Center)
        )
    }
}

/**
 * Shows the rows for one tab. The model is passed in only so that each row can build its own
 * action sheet through the actions extension.
 */
@Composable
private fun DisplayForms(
    model: IChildcareAdminEnrollmentFormListViewModel,
    nav: BCNavController,
    list: List<ChildcareAdminEnrollmentFormListViewModel.Form>?,
    noDataText: @Composable () -> Unit
) {
    when {
        // A null list and an empty list both go here. The placeholder column fills the space and
        // centres the noDataText content both ways.
        list.isNullOrEmpty() -> {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background)
                    .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                noDataText()
            }
        }
        else -> {
            // The column scrolls with verticalScroll, so every entry is composed at once rather
            // than lazily.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each entry gets its own bottom sheet, because actions is called inside the loop
                // with that entry's form.
                for (form in list) {
                    val actions = model.actions(nav, form)
                    // The click lambda is remembered with actions as its key. The row keeps the
                    // same lambda until a different sheet value comes back, and then a new lambda
                    // calls the new one.
                    val openDialog = remember(actions) {
                        { actions(BottomSheetState.OPEN) }
                    }
                    BCButtonNoBackground(
                        onClick = openDialog,
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 5.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The name is always shown. The detail line below it appears only when
                            // form.detail is not null.
                            BCText(form.name)
                            form.detail?.let { detail ->
                                BCText(
                                    text = detail,
                                    style = bcTextStyleDefaults(
                                        fontSize = 14.sp,
                                        fontStyle = FontStyle.Italic,
                                        lineHeight = 15.sp,
                                        color = MaterialTheme.colorScheme.secondary
                                    )
                                )
                            }
                        }
                    }
                    // A divider follows every row, including the last one.
                    HorizontalDivider()
                }
            }
        }
    }
}

/**
 * This extension returns whatever bottomSheet produces. DisplayForms calls that value with
 * BottomSheetState.OPEN, and the sheet lambda here calls it with CLOSE. Its content reads this
 * view model's tab state, so each label and the delete message match the tab that is open.
 */
@Composable
fun IChildcareAdminEnrollmentFormListViewModel.actions(nav: BCNavController, form: ChildcareAdminEnrollmentFormListViewModel.Form) = bottomSheet(
    background = MaterialTheme.colorScheme.background
) { sheet ->
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The send button appears only for forms marked sendable. Delete is offered for every
        // form.
        if (form.sendable) {
            BCButtonNoBackground(
                onClick = ChildcareAdminEnrollmentSendFormsClick(nav, this@actions, form)
            ) {
                // The when has no else branch, so adding a Tab entry requires a new label here, in
                // the delete message and in the delete label.
                BCText(
                    when (tab.value) {
                        ChildcareAdminEnrollmentFormListViewModel.Tab.FORMS -> stringResource(R.string.enrollment_send_forms_actions_send)
                        ChildcareAdminEnrollmentFormListViewModel.Tab.CONTRACTS -> stringResource(R.string.enrollment_send_forms_actions_send_contract)
                        ChildcareAdminEnrollmentFormListViewModel.Tab.CHARGES -> stringResource(R.string.enrollment_send_forms_actions_send_charges)
                    }
                )
            }
        }
        // The 5dp spacer is added even when the send button is hidden, so the delete button sits a
        // little below the top of the sheet.
        Spacer(Modifier.height(5.dp))

        // This picks the confirmation text for the open tab, which is passed to confirmDialog
        // below.
        val message = when (tab.value) {
            ChildcareAdminEnrollmentFormListViewModel.Tab.FORMS -> stringResource(R.string.enrollment_send_forms_actions_delete_confirmation)
            ChildcareAdminEnrollmentFormListViewModel.Tab.CONTRACTS -> stringResource(R.string.enrollment_send_forms_actions_delete_contract_confirmation)
            ChildcareAdminEnrollmentFormListViewModel.Tab.CHARGES -> stringResource(R.string.enrollment_send_forms_actions_delete_charges_confirmation)
        }

        // Deleting is done in two steps. The button only sets the dialog's value to true, and only
        // the confirm callback runs DeleteFormAction. After the delete action has been called, the
        // callback also closes the sheet.
        val confirmDialog = confirmDialog(message, {
            // DeleteFormAction is built with the view model, the form and the sheet, and then
            // called at once.
            DeleteFormAction(this@actions, form, sheet)()
            sheet(BottomSheetState.CLOSE)
        })
        // The opener is remembered with confirmDialog as its key, so the button's onClick keeps
        // the same lambda until confirmDialog returns a different state.
        val openConfirmDialog = remember(confirmDialog) { { confirmDialog.value = true } }

        // The delete label also depends on the tab, matching the message chosen above.
        BCButtonNoBackground(
            onClick = openConfirmDialog
        ) {
            BCText(
                when (tab.value) {
                    ChildcareAdminEnrollmentFormListViewModel.Tab.FORMS -> stringResource(R.string.enrollment_send_forms_actions_delete)
                    ChildcareAdminEnrollmentFormListViewModel.Tab.CONTRACTS -> stringResource(R.string.enrollment_send_forms_actions_delete_contract)
                    ChildcareAdminEnrollmentFormListViewModel.Tab.CHARGES -> stringResource(R.string.enrollment_send_forms_actions_delete_charges)
                }
            )
        }
    }
}

/**
 * Renders the screen with themed sample data from PreviewDataProvider.
 */
@Composable
fun Preview(@PreviewParameter(provider = PreviewDataProvider::class) data: ThemingPreviewData<IChildcareAdminEnrollmentFormListViewModel>) {
    ThemingPreview(data) {
        // The !! throws if the preview data has no view model, so every provided sample must carry
        // one.
        DisplayChildcareAdminEnrollmentFormList(previewBCNavController, data.data!!)
    }
}
