/*
 * Shows an enrollment admin's list of sent enrollment forms for the selected childcare, and gives
 * each form a bottom sheet of actions. DisplayChildcareAdminEnrollmentEnrollingList reloads the
 * view model on resume and renders one of three states from vm.forms: nothing, an empty state, or
 * a scrolling list of rows. Each row calls actions(), which builds a bottom sheet whose entries
 * are private composables. Each entry decides from the form's EnrollingData subtype, or from its
 * recipients, whether to show itself. An entry either navigates and then closes the sheet, or
 * calls a view model operation and passes the sheet close as its completion callback.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.isDarkMode
import com.ralmelor.bc.ui.isValidEmail
import com.ralmelor.bc.ui.writeMail
import com.ralmelor.bc.ui.screens.childcare.admin.AdminMainScreenTitle
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.previewBCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.ChildcareAdminEnrollmentLayout
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.addtochild.ScreenChildcareAdminEnrollmentAddFormToExistingNav
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.open.ChildcareAdminEnrollmentOpenEnrollingFormNav
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.admit.ScreenChildcareAdminEnrollmentAdmitChildNav
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareDropdown
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCButton
import com.ralmelor.bc.ui.theme.components.BCButtonNoBackground
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.components.bottomSheet
import com.ralmelor.bc.ui.theme.components.confirmDialog
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AddCircle
import androidx.compose.material.icons.rounded.Archive
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.MailOutline
import androidx.compose.material.icons.rounded.Visibility
import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.ralmelor.bc.ui.theme.invoiceArchived

@Composable
fun DisplayChildcareAdminEnrollmentEnrollingList(
    nav: BCNavController,
    vm: IChildcareAdminEnrollmentEnrollingListViewModel
) {
    // Calls vm.load() each time the screen resumes, so the list is refreshed after the user comes
    // back from a screen opened by one of the sheet's navigation actions.
    OnResume { vm.load() }
    ChildcareAdminEnrollmentLayout(
        nav,
        vm,
        title = {
            AdminMainScreenTitle(vm)
        },
        content = {
            Column(Modifier) {
                Column(Modifier.padding(horizontal = 20.dp).fillMaxWidth()) {
                    Spacer(Modifier.height(20.dp))

                    // The childcare picker is only drawn when the admin has more than one
                    // childcare; with one or none there is nothing to choose.
                    if (vm.childcares.value.size > 1) {
                        val style = MaterialTheme.typography.headlineSmall.copy(color = MaterialTheme.colorScheme.onBackground)
                        val alignment = TextAlign.Start
                        // The outline border is added only in dark mode; in light mode the
                        // dropdown relies on the background color alone.
                        val borderModifier =
                            if (isDarkMode()) Modifier.border(
                                1.dp,
                                MaterialTheme.colorScheme.outline,
                                RoundedCornerShape(5.dp)
                            ) else Modifier
                        ChildcareDropdown(
                            vm,
                            borderModifier.background(MaterialTheme.colorScheme.background),
                            style, alignment
                        )
                        Spacer(Modifier.height(20.dp))
                    }

                    Row(
                        modifier = Modifier.fillMaxWidth().padding(bottom = 20.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // This is the only weighted child, and weights are shared in proportion to
                        // their sum, so the .7 weight still gives the text all of the row's
                        // remaining width.
                        Text(
                            stringResource(R.string.enrollment_enrolling_explanation),
                            modifier = Modifier.weight(.7f),
                            style = bcTextStyleDefaults(
                                fontSize = 14.sp,
                                lineHeight = 14.sp,
                                color = MaterialTheme.colorScheme.secondary
                            )
                        )
                    }
                }
                // A null list means the forms are not loaded yet, so the area below the header
                // stays blank. Only an empty list shows the empty state.
                when (val forms = vm.forms.value) {
                    null -> {}
                    else -> {

                        if (forms.isEmpty()) {
                            Column(
                                Modifier.fillMaxSize()
                                    .background(
                                        MaterialTheme.colorScheme.background
                                    )
                                    .padding(horizontal = 20.dp),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    stringResource(R.string.enrollment_enrolling_empty),
                                    modifier = Modifier.padding(bottom = 20.dp),
                                    style = bcTextStyleDefaults(
                                        textAlign = TextAlign.Center
                                    )
                                )
                                // Opens the form screen with a null form id, which is distinct
                                // from the row action that passes form.id for an existing form.
                                BCButton({
                                    ChildcareAdminEnrollmentOpenEnrollingFormNav.gotoEnrollmentOpenEnrollingForm(
                                        nav,
                                        vm.childcareId,
                                        null
                                    )
                                }) {
                                    BCText(stringResource(R.string.enrollment_enrolling_open_form_button_label))
                                }

                            }
                        } else {
                            // This is a plain scrolling Column, not a lazy list, so every row and
                            // its bottom sheet are composed at once.
                            Column(
                                Modifier.verticalScroll(
                                    rememberScrollState()
                                )
                            ) {
                                // Each form gets its own sheet controller from actions(). Tapping
                                // anywhere on the row opens that form's sheet with OPEN.
                                forms.forEach { form ->
                                    val actions = vm.actions(nav, form)
                                    BCButtonNoBackground({
                                        actions(BottomSheetState.OPEN)
                                    }, contentPadding = PaddingValues(0.dp)) {
                                        Row(
                                            Modifier.fillMaxWidth()
                                                .padding(horizontal = 20.dp, vertical = 5.dp),
                                            horizontalArrangement = Arrangement.SpaceBetween,
                                            verticalAlignment = Alignment.CenterVertically

                                        ) {
                                            // The inner button only acts as a status badge: its
                                            // click handler is empty, and its container color and
                                            // the icon's circle both come from the same color(),
                                            // so they match.
                                            BCButton({}, colors = ButtonDefaults.buttonColors(containerColor = form.status.color()), contentPadding = PaddingValues(vertical = 5.dp)) {
                                                Icon(
                                                    form.status.icon(),
                                                    contentDescription = null,
                                                    tint = MaterialTheme.colorScheme.background,
                                                    modifier = Modifier.border(
                                                        1.dp,
                                                        MaterialTheme.colorScheme.outline,
                                                        CircleShape
                                                    ).background(form.status.color(), CircleShape)
                                                )
                                            }
                                            Spacer(Modifier.width(10.dp))
                                            // The row's multi-line text comes from
                                            // formatForDisplaying() below.
                                            BCText(form.formatForDisplaying())
                                        }
                                    }
                                    // A divider follows every row, the last one included.
                                    HorizontalDivider()
                                }
                            }
                        }
                    }


                }
            }
        }
    )
}

/**
 * Returns the controller produced by bottomSheet. Passing OPEN or CLOSE to it shows or hides a
 * sheet listing the actions for one form. The same controller is handed to every entry as `sheet`,
 * so each entry can close the sheet. Entries appear in this fixed order, and each one hides itself
 * when it does not apply. View and delete always show. Admit, archive, add to existing child and
 * add to waitlist show only for Submitted or Updated forms. Resend shows for every form except
 * Submitted. Contact shows only when at least one recipient passes isValidEmail.
 */
@Composable
fun IChildcareAdminEnrollmentEnrollingListViewModel.actions(
    nav: BCNavController,
    form: ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData
): (BottomSheetState) -> Unit {
    return bottomSheet(
        backgroundColor = MaterialTheme.colorScheme.background
    ) { sheet ->
        Column(Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.background)) {
            ViewForm(form, sheet, nav)
            AdmitChild(form, sheet, nav)
            ArchiveForm(form, sheet)
            ResendForm(form, sheet)
            DeleteForm(form, sheet)
            AddToExistingChild(nav, form, sheet)
            AddChildToWaitlist(form, sheet)
            SendEmail(form, sheet)
        }
    }
}

/**
 * Opens the existing form by its id, then closes the sheet right away without waiting for the
 * navigation.
 */
@Composable
private fun IChildcareAdminEnrollmentEnrollingListViewModel.ViewForm(
    form: ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData,
    sheet: (BottomSheetState) -> Unit,
    nav: BCNavController
) {
    BCButtonNoBackground({
        ChildcareAdminEnrollmentOpenEnrollingFormNav.gotoEnrollmentOpenEnrollingForm(
            nav,
            childcareId,
            form.id
        )
        sheet(BottomSheetState.CLOSE)
    }) {
        BCText(stringResource(R.string.enrollment_enrolling_actions_view_form))
    }
    Spacer(Modifier.height(5.dp))
}

@Composable
private fun IChildcareAdminEnrollmentEnrollingListViewModel.AdmitChild(
    form: ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData,
    sheet: (BottomSheetState) -> Unit,
    nav: BCNavController
) {
    // Admitting requires an answered form, so NotOpened, Opened and Archived forms get no admit
    // entry.
    if (form is ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData.Submitted || form is ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData.Updated) {
        BCButtonNoBackground({
            ScreenChildcareAdminEnrollmentAdmitChildNav.gotoEnrollmentAdmitChild(
                nav,
                childcareId,
                form.id
            )
            sheet(BottomSheetState.CLOSE)
        }) {
            BCText(stringResource(R.string.enrollment_enrolling_actions_admit_child))
        }
        Spacer(Modifier.height(5.dp))
    }
}

/**
 * Shown under the same Submitted-or-Updated rule as admitting.
 */
@Composable
private fun IChildcareAdminEnrollmentEnrollingListViewModel.ArchiveForm(
    form: ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData,
    sheet: (BottomSheetState) -> Unit
) {
    if (form is ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData.Submitted || form is ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData.Updated) {
        BCButtonNoBackground({
            // The sheet close is passed as the callback, so the sheet stays open until the view
            // model's archive invokes it, unlike the navigation entries, which close immediately.
            archive(form.id) { sheet(BottomSheetState.CLOSE) }

        }) {
            BCText(stringResource(R.string.enrollment_enrolling_actions_archive))
        }
        Spacer(Modifier.height(5.dp))
    }
}

/**
 * The nav parameter comes first here, unlike in the other entries; the call in actions() passes
 * its arguments in that order.
 */
@Composable
private fun IChildcareAdminEnrollmentEnrollingListViewModel.AddToExistingChild(
    nav: BCNavController,
    form: ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData,
    sheet: (BottomSheetState) -> Unit
) {
    if (form is ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData.Submitted || form is ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData.Updated) {
        BCButtonNoBackground({
            ScreenChildcareAdminEnrollmentAddFormToExistingNav.gotoEnrollmentAddFormToExistingChild(
                nav,
                childcareId,
                form.id
            )
            sheet(BottomSheetState.CLOSE)
        }) {
            BCText(stringResource(R.string.enrollment_enrolling_actions_addtoexistingchild))
        }
        Spacer(Modifier.height(5.dp))
    }
}

/**
 * Like archive, the sheet closes only when addToWaitlist invokes its callback.
 */
@Composable
private fun IChildcareAdminEnrollmentEnrollingListViewModel.AddChildToWaitlist(
    form: ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData,
    sheet: (BottomSheetState) -> Unit
) {
    if (form is ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData.Submitted || form is ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData.Updated) {
        BCButtonNoBackground({
            addToWaitlist(form.id) { sheet(BottomSheetState.CLOSE) }

        }) {
            BCText(stringResource(R.string.enrollment_enrolling_actions_addtowaitlist))
        }
        Spacer(Modifier.height(5.dp))
    }
}

/**
 * Not an extension on the view model, because it needs no view model state. It only reads the
 * form's recipients and the Android context.
 */
@Composable
private fun SendEmail(
    form: ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData,
    sheet: (BottomSheetState) -> Unit
) {
    val context = LocalContext.current
    // The same isValidEmail filter decides both whether the entry appears and which addresses go
    // to writeMail. For example, if no recipient passes, the entry is hidden rather than opening a
    // mail with no addresses.
    if (form.recipients.any { it.isValidEmail() }) {
        BCButtonNoBackground({
            context.writeMail(form.recipients.filter { it.isValidEmail() }, "")
            sheet(BottomSheetState.CLOSE)
        }) {
            BCText(stringResource(R.string.enrollment_enrolling_actions_contactfamily))
        }
        Spacer(Modifier.height(5.dp))
    }
}

/**
 * Deletion goes through a confirmation. confirmDialog returns a state, and setting its value to
 * true shows the dialog. Only confirming runs delete, which closes the sheet through its callback.
 */
@Composable
private fun IChildcareAdminEnrollmentEnrollingListViewModel.DeleteForm(
    form: ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData,
    sheet: (BottomSheetState) -> Unit
) {
    val confirmDelete = confirmDialog(stringResource(R.string.enrollment_enrolling_actions_delete_confirmation), {
        delete(form.id) { sheet(BottomSheetState.CLOSE) }
    })

    BCButtonNoBackground({
        confirmDelete.value = true
    }) {
        BCText(stringResource(R.string.enrollment_enrolling_actions_delete))
    }
    Spacer(Modifier.height(5.dp))
}

/**
 * The check excludes only Submitted, so Updated, NotOpened, Opened and Archived forms can all be
 * resent. The confirmation dialog is created inside the check, so no dialog state exists for
 * Submitted forms.
 */
@Composable
private fun IChildcareAdminEnrollmentEnrollingListViewModel.ResendForm(
    form: ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData,
    sheet: (BottomSheetState) -> Unit
) {
    // A form the family has already submitted cannot be resent
    if (form !is ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData.Submitted) {
        // Confirming calls resend, and the sheet closes when resend invokes its callback.
        val confirmResend = confirmDialog(stringResource(R.string.enrollment_enrolling_actions_resend_confirmation), {
            resend(form.id) { sheet(BottomSheetState.CLOSE) }
        })
        BCButtonNoBackground({
            confirmResend.value = true
        }) {
            BCText(stringResource(R.string.enrollment_enrolling_actions_resend))
        }
        Spacer(Modifier.height(5.dp))
    }
}


/**
 * Renders the full screen with previewBCNavController, using the view model carried in each
 * ThemingPreviewData that PreviewDataProvider supplies.
 */
@Preview
@Composable
fun Preview(
    @PreviewParameter(PreviewDataProvider::class) data: ThemingPreviewData<IChildcareAdminEnrollmentEnrollingListViewModel>
) {
    ThemingPreview(data) {
        DisplayChildcareAdminEnrollmentEnrollingList(previewBCNavController, data.data!!)
    }

}

// Content of the "send admission form" button: icon followed by its label.
internal val sendAdmissionFormButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Rounded.AddCircle,
        contentDescription = stringResource(R.string.enrollment_enrolling_send_admission_form),
        modifier = Modifier.padding(end = 5.dp),
    )
    Text(stringResource(R.string.enrollment_enrolling_send_admission_form))
}

/**
 * Each of these values is a RowScope content lambda that can be passed as a button's content; each
 * one draws only its label text.
 */
internal val viewFormAnswerButtonContent: @Composable RowScope.() -> Unit = {
    BCText(stringResource(R.string.enrollment_view_form_answer_title))
}

internal val admitChildButtonContent: @Composable RowScope.() -> Unit = {
    BCText(stringResource(R.string.enrollment_enrolling_actions_admit_child))
}

internal val archiveFormButtonContent: @Composable RowScope.() -> Unit = {
    BCText(stringResource(R.string.enrollment_enrolling_actions_archive_form))
}

internal val addToExistingChildButtonContent: @Composable RowScope.() -> Unit = {
    BCText(stringResource(R.string.enrollment_enrolling_actions_add_to_existing_child))
}

internal val addToWaitingListButtonContent: @Composable RowScope.() -> Unit = {
    BCText(stringResource(R.string.enrollment_enrolling_actions_add_to_waitlist))
}

internal val sendEmailButtonContent: @Composable RowScope.() -> Unit = {
    BCText(stringResource(R.string.enrollment_enrolling_actions_send_email))
}

internal val deleteFormButtonContent: @Composable RowScope.() -> Unit = {
    BCText(stringResource(R.string.enrollment_enrolling_actions_delete_form))
}

internal val resendFormButtonContent: @Composable RowScope.() -> Unit = {
    BCText(stringResource(R.string.enrollment_enrolling_actions_resend_form))
}

/**
 * The status of a sent form is its EnrollingData subtype.
 */
private val ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData.status
    get() = this

/**
 * The `when` has no else branch, so it compiles only because these five subtypes cover every
 * EnrollingData. A new subtype needs a branch here and in icon(). Submitted uses a fixed color
 * literal instead of a theme color, so it does not change between light and dark schemes.
 */
@Composable
private fun ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData.color(): Color = when (this) {
    is ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData.NotOpened -> MaterialTheme.colorScheme.secondary
    is ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData.Opened -> MaterialTheme.colorScheme.primary
    is ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData.Submitted -> Color(0xFF2E9E5B)
    is ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData.Updated -> MaterialTheme.colorScheme.onBackground
    is ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData.Archived -> invoiceArchived
}

/**
 * Same subtype dispatch as color(), giving each status an icon. The list row draws it tinted with
 * the background color over a circle filled with color().
 */
private fun ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData.icon(): ImageVector = when (this) {
    is ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData.NotOpened -> Icons.Rounded.MailOutline
    is ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData.Opened -> Icons.Rounded.Visibility
    is ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData.Submitted -> Icons.Rounded.Check
    is ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData.Updated -> Icons.Rounded.Edit
    is ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData.Archived -> Icons.Rounded.Archive
}

/**
 * The row text: the form's name, its recipients and forms, and when it was sent (and sent back).
 */
private fun ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData.formatForDisplaying(): String =
    listOfNotNull(
        name,
        recipients.joinToString(", ").takeIf { it.isNotEmpty() },
        forms.joinToString(", ").takeIf { it.isNotEmpty() },
        sent,
        (this as? ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData.Submitted)?.submitted,
    ).joinToString("\n")
