/*
 * Shows a button that lists the forms picked so far and, when tapped, opens a bottom sheet where
 * forms are chosen. The button's text reads each form's `selected` flag, while rows in the sheet
 * change each form's `selecting` state. The sheet header sends Done to the view model's
 * selectForms and Cancel to its cancelForms. The sheet is built by formSelectionSheet, and each of
 * the view model's four form lists is drawn as its own section by Forms. Admission forms allow
 * only one choice each, through radio buttons; every other category uses checkboxes and allows
 * several.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.sendforms.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.sendforms.ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormData
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.sendforms.ChildcareAdminEnrollmentSendAdmissionFormsViewModel.EnrollmentFormType
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.sendforms.IChildcareAdminEnrollmentSendAdmissionFormsViewModel
import com.ralmelor.bc.ui.theme.components.AutoSizeConstraint
import com.ralmelor.bc.ui.theme.components.AutoSizeText
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCError
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.components.SheetConfirmHeader
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.components.bottomSheet

/**
 * Composable component for selecting the forms to send in the enrollment process.
 * Displays a button listing the currently selected forms which opens a bottom sheet
 * where forms can be picked from the available admission, contract, charge and custom forms.
 *
 * Shows a placeholder text when no form is available, and the forms error below the button.
 */
@Composable
fun IChildcareAdminEnrollmentSendAdmissionFormsViewModel.FormsSelection() {

    BCText(stringResource(R.string.enrollment_send_forms_subtitle),
        modifier = Modifier.padding(10.dp).padding(top = 10.dp),
        style = bcTextStyleDefaults(fontWeight = FontWeight.SemiBold))
    // The value returned by bottomSheet is called with a BottomSheetState, which lets the button
    // below open the sheet by passing OPEN.
    val sheetFunction = formSelectionSheet(this)

    // The placeholder appears only when all four lists are empty. If any one list has an entry,
    // the button is shown. For example, with one custom form and nothing else, the button appears
    // and the sheet holds only the custom section, because Forms draws nothing for an empty list.
    if (admissionForms.value.isEmpty()
        && contractForms.value.isEmpty()
        && chargesForms.value.isEmpty()
        && customForms.value.isEmpty()) {
       Text(stringResource(R.string.enrollment_send_forms_no_form),
           modifier = Modifier.padding(horizontal = 10.dp),
           style = bcTextStyleDefaults(style = FontStyle.Italic, color = MaterialTheme.colorScheme.secondary))
   }else{

    // Keying remember on sheetFunction keeps the same click lambda across recompositions until
    // sheetFunction itself changes.
    BCBackgroundButton(
        onClick = remember(sheetFunction) { { sheetFunction(BottomSheetState.OPEN) } },
        modifier = Modifier.fillMaxWidth()
    ) {
        // This checks `selected`, not the `selecting` state that sheet rows toggle. The prompt
        // text therefore shows until some form has `selected` set, whatever is ticked inside the
        // sheet.
        if (!admissionForms.value.any { it.selected } &&
            !contractForms.value.any { it.selected } &&
            !chargesForms.value.any { it.selected } &&
            !customForms.value.any { it.selected }) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                BCText(stringResource(R.string.enrollment_send_forms_select_forms))
                BCText("〉")
            }
        }else{
                Row(modifier=Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column {
                        // Picked forms are listed by category in the same order the sheet uses:
                        // admission, contract, charges, custom.
                        admissionForms.value.filter { it.selected }.forEach {
                            BCText("• ${it.name}", modifier = Modifier.padding(vertical = 2.dp))
                        }
                        contractForms.value.filter { it.selected }.forEach {
                            BCText("• ${it.name}", modifier = Modifier.padding(vertical = 2.dp))
                        }
                        chargesForms.value.filter { it.selected }.forEach {
                            BCText("• ${it.name}", modifier = Modifier.padding(vertical = 2.dp))
                        }
                        customForms.value.filter { it.selected }.forEach {
                            BCText("• ${it.name}", modifier = Modifier.padding(vertical = 2.dp))
                        }
                    }
                    BCText("〉")
                }
        }
    }
    // This call sits inside the else branch, so the forms error shows only when at least one form
    // exists. It is hidden while the placeholder text is showing.
    BCError(formsError.value, modifier = Modifier.padding(horizontal = 10.dp))
}
}

/**
 * The title slot passes its argument `it` straight to SheetConfirmHeader, together with the
 * localized title, Done and Cancel labels. The content is a scrollable column holding one section
 * per category.
 */
@Composable
private fun formSelectionSheet(model:IChildcareAdminEnrollmentSendAdmissionFormsViewModel) = bottomSheet(
    title = @Composable {
        val title = stringResource(R.string.enrollment_send_forms_select_forms)
        val doneLabel = stringResource(R.string.common_done)
        val cancelLabel = stringResource(R.string.common_cancel)
        SheetConfirmHeader(it, doneLabel, cancelLabel, onApply = model::selectForms, onCancel = model::cancelForms, title = title)
    },
    content = {
        Column(Modifier.verticalScroll(rememberScrollState())) {
            // Only the admission list passes multiSelect = false, which turns its rows into radio
            // buttons. The other three use the default of true and get checkboxes.
            Forms(model.admissionForms.value, false)
            Forms(model.contractForms.value)
            Forms(model.chargesForms.value)
            Forms(model.customForms.value)
        }
    }
)

/**
 * Draws nothing for an empty list. Otherwise it adds a spacer, a section title and one row per
 * form, and each row writes straight into that form's `selecting` state.
 */
@Composable
private fun Forms(forms:List<EnrollmentFormData>,multiSelect:Boolean = true) {
    if (forms.isNotEmpty())
    {
        Spacer(Modifier.height(20.dp))

        Column(modifier = Modifier
            .background(androidx.compose.material3.MaterialTheme.colorScheme.background)
            .padding(horizontal = 10.dp)
            .fillMaxWidth()) {
            // The section title comes from the first form's type alone, so each list is expected
            // to hold forms of one type. The `when` covers all four types, so it can be used as a
            // value.
            val sectionTitle = when(forms.first().type) {
            EnrollmentFormType.CONTRACT  -> stringResource(R.string.enrollment_send_forms_contracts)
            EnrollmentFormType.CHARGE  -> stringResource(R.string.enrollment_send_forms_charges)
            EnrollmentFormType.CUSTOM  -> stringResource(R.string.enrollment_send_forms_custom)
            EnrollmentFormType.ADMISSION  -> stringResource(R.string.enrollment_send_forms_admission_forms)
        }
            Text(sectionTitle,modifier = Modifier.padding(vertical = 5.dp),
                style = bcTextStyleDefaults(fontWeight = FontWeight.SemiBold))

            forms.forEach {

                Row(verticalAlignment = Alignment.CenterVertically,horizontalArrangement = Arrangement.Start
                ) {
                    if (multiSelect) {
                        // Ticking or unticking the box changes only this form's `selecting`.
                        // remember(it) keeps one lambda per form.
                        Checkbox(checked = it.selecting.value,
                            onCheckedChange = remember(it) { { isChecked ->
                                it.selecting.value = isChecked
                            }
                            })
                        // Tapping the name flips `selecting` just as the checkbox does: false
                        // becomes true, and true becomes false.
                        AutoSizeText(it.name,constraint = AutoSizeConstraint(12.sp), maxLines = 2,
                            modifier = Modifier.clickable(onClick = remember(it) { {
                                it.selecting.value = !it.selecting.value
                            } }))
                    }else {
                        // Each form in the list gets `selecting` set to whether its id equals the
                        // tapped form's id. With ids 1, 2 and 3, tapping 2 leaves 1 false, 2 true
                        // and 3 false. Tapping a form that is already chosen keeps it true, so the
                        // choice can't be cleared here. Forms that share the tapped id would all
                        // end up true.
                        RadioButton(selected = it.selecting.value,
                            onClick = { forms.forEach { otherIt ->
                                // Only this form stays selected within its category
                                otherIt.selecting.value = it.id == otherIt.id
                            }}
                            )
                        // Tapping the name runs the same update as the radio button, so tapping
                        // either one chooses this form alone within its category.
                        AutoSizeText(it.name,constraint = AutoSizeConstraint(12.sp), maxLines = 2,
                            modifier = Modifier.clickable(onClick =  { forms.forEach { otherIt ->
                                // Only this form stays selected within its category
                                otherIt.selecting.value = it.id == otherIt.id
                            }}))
                    }

                }
            }
        }
    }
}
