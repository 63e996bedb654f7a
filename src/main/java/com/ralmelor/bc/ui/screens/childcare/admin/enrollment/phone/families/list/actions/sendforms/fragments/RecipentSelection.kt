/*
 * Builds the recipient step of the send-forms flow as extension composables on the send-forms view
 * model, so they read its recipient, parents, recipientError and childcareId state. Recipient
 * shows a title and then one of two paths. When parents.value is null, a free text field fills
 * recipient. Otherwise, RecipientFromFamily lists each parent's selected email or phone and opens
 * a bottom sheet where radio buttons set the selecting flags. The sheet's confirm and cancel
 * buttons hand off to the view model's selectRecipient and cancelRecipient.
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
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.update.ScreenChildcareAdminEnrollmentFamilyEditionNav
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.sendforms.IChildcareAdminEnrollmentSendAdmissionFormsViewModel
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCBasicTextField
import com.ralmelor.bc.ui.theme.components.BCError
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.components.SheetConfirmHeader
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.components.bottomSheet

/**
 *  Recipient selection for Send forms 
 */
@Composable
fun IChildcareAdminEnrollmentSendAdmissionFormsViewModel.Recipient(nav: BCNavController, familyId: Long?) {

    // The two padding calls add up, so the title gets 20dp on top and 10dp on the other sides.
    BCText(
        stringResource(R.string.enrollment_send_forms_recipient),
        modifier = Modifier
            .padding(10.dp)
            .padding(top = 10.dp),
        style = bcTextStyleDefaults(fontWeight = FontWeight.SemiBold)
    )

    // Manual recipient
    if (parents.value == null) {
        // Only a null parents value picks manual entry. An empty list takes the family branch,
        // where any{} is false, so it shows just the family-edit button, or nothing when familyId
        // is null.
        RecipientManual()
    }
    // Or from family
    else {
        RecipientFromFamily(nav, familyId)
    }
}

/**
 *  Manual recipient
 */
@Composable
fun IChildcareAdminEnrollmentSendAdmissionFormsViewModel.RecipientManual() {
    // Whatever is typed is written straight into the view model's recipient state.
    BCBasicTextField(
        recipient,
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(10.dp),
        placeholder = stringResource(R.string.enrollment_send_forms_email_or_phone_number),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
    )
}

/**
 *  Recipient from family
 */
@Composable
private fun IChildcareAdminEnrollmentSendAdmissionFormsViewModel.RecipientFromFamily(
    nav: BCNavController,
    familyId: Long?
) {

    // The sheet is built before any branch and on every composition. The returned function opens
    // it when called with BottomSheetState.OPEN.
    val openSelectRecipient = selectRecipientSheet()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Select filled out communication
        if (parents.value?.any { it.hasCommunicationData } == true) {
            // Select communication
            BCBackgroundButton(
                onClick = { openSelectRecipient(BottomSheetState.OPEN) }
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Each parent maps to its selected communication, and filterNotNull drops
                        // parents with none. For example, with two parents where only one has a
                        // chosen email, one bullet line is shown.
                        val selectedCommunication =
                            parents.value
                                ?.map { it.getSelectedCommunication() }
                                ?.filterNotNull()
                        // A null or empty result falls back to the pick-recipient prompt, so the
                        // button never renders blank.
                        if (!selectedCommunication.isNullOrEmpty())
                            for (entry in selectedCommunication) {
                                BCText(
                                    "\u2022 $entry",
                                    modifier = Modifier.padding(vertical = 2.dp)
                                )
                            }
                        else
                            BCText(stringResource(R.string.enrollment_send_forms_pick_recipient))
                    }

                    // >
                    BCText("\u3009")
                }
            }
            // The recipient error appears only under the picker button. The manual and family-edit
            // paths never display it.
            BCError(recipientError.value, modifier = Modifier.padding(horizontal = 10.dp))
        }
        // Or complete family
        else if (familyId != null) {
            // This is reached when no parent has communication data. The button lets the user fill
            // that data in on the family edition screen.
            BCBackgroundButton(
                {
                    // familyId is non-null here because of the enclosing check. childcareId comes
                    // from the view model receiver.
                    ScreenChildcareAdminEnrollmentFamilyEditionNav.gotoEnrollmentFamilyEdition(nav, childcareId, familyId, true)
            }) {
                Row(horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    BCText(stringResource(R.string.enrollment_send_forms_no_send_forms_connect_family_to_modify))
                }
            }
        }
    }
}

/**
 *  Select recipient sheet
 */
@Composable
private fun IChildcareAdminEnrollmentSendAdmissionFormsViewModel.selectRecipientSheet(): (BottomSheetState) -> Unit {
    // The header gets setState so its buttons can change the sheet state. Confirm and cancel are
    // bound to the view model's own methods, so applying or discarding the radio choices happens
    // there and not in this composable.
    return bottomSheet(header = { setState ->
        val recipient = stringResource(R.string.enrollment_send_forms_pick_recipient)
        val ok = stringResource(R.string.common_done)
        val cancel = stringResource(R.string.common_cancel)
        SheetConfirmHeader(
            onState = setState,
            confirmButton = ok,
            cancelButton = cancel,
            onConfirm = this::selectRecipient,
            onCancel = this::cancelRecipient,
            title = recipient
        )

    }) { setState ->
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
        ) {
            // Each parent becomes a card after a 20dp spacer. When parents.value is null, the
            // sheet body stays empty.
            parents.value?.forEach { parent ->

                Spacer(
                    modifier = Modifier
                        .height(20.dp)
                )

                Column(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.background)
                        .padding(10.dp)
                        .fillMaxWidth()
                ) {
                    // Parent's name
                    BCText(parent.name)

                    // Email
                    parent.email.let { email ->
                        if (email != null)
                            // A parent with no email gets no email row, only the phone row if a
                            // phone exists.
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // Selecting the email sets its flag and clears the same parent's
                                // phone flag, so tapping keeps one choice per parent. Parents'
                                // selections are independent. The guard skips both writes when the
                                // email is already selected.
                                val select = {
                                    if (email.selecting.value != true) {
                                        email.selecting.value = true
                                        parent.phone?.selecting?.value = false
                                    }
                                }
                                // The radio button and the label share the same lambda, so tapping
                                // the text also selects the email.
                                RadioButton(email.selecting.value, select)
                                // The label is shown as-is from the email entry.
                                BCText(email.label, modifier = Modifier.clickable(onClick = select))
                            }
                    }

                    // Phone
                    parent.phone.let { phone ->
                        if (phone != null)
                            // This mirrors the email row for the phone.
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // This is the reverse of the email case: selecting the phone sets
                                // its flag and clears the same parent's email flag, if an email
                                // exists.
                                val select = {
                                    if (phone.selecting.value != true) {
                                        phone.selecting.value = true
                                        parent.email?.selecting?.value = false
                                    }
                                }
                                // The radio button reflects the phone's selecting flag, so it
                                // updates when the email row clears it.
                                RadioButton(phone.selecting.value, select)
                                // Tapping the phone label runs the same select lambda as the radio
                                // button.
                                BCText(phone.label, modifier = Modifier.clickable(onClick = select))
                            }
                    }
                }
            }
        }
    }
}
