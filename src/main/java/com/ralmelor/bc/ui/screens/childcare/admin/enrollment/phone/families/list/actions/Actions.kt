/*
 * Builds a bottom sheet of actions for one child in an admin family enrollment list. The
 * edit-family, send-forms and admit buttons navigate to other screens through their Nav objects.
 * The archive and write-mail buttons go through a handler taken from IoC and finish in callbacks.
 * The archive callback closes the sheet and updates the holder's view of the child.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.ui.writeMail
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.IoC
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.data.EnrollmentStatusData
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.update.ScreenChildcareAdminEnrollmentFamilyEditionNav
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.admit.ScreenChildcareAdminEnrollmentAdmitChildNav
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.sendforms.ScreenChildcareAdminEnrollmentSendAdmissionFormsNav
import com.ralmelor.bc.ui.theme.components.BCButtonNoBackground
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.components.bottomSheet

/**
 * Returns whatever bottomSheet returns. Its content lambda receives toggle, which is used here
 * only to close the sheet after archiving.
 */
@Composable
fun IEnrollmentChildActionsHolder.childActions(
    nav: BCNavController,
    familyId: Long,
    childStatus: EnrollmentStatusData,
    childId: String,
    childName: String,
) = bottomSheet(
    containerColor = MaterialTheme.colorScheme.background
) { toggle ->
    val context = LocalContext.current
    // The handler is looked up from the current Android context each time the sheet content
    // composes. Both the archive and mail actions share it.
    val actionHandler = IoC.childActionsHandler(context)

    Column(modifier = Modifier
        .fillMaxWidth()
        .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        // This passes only childcareId and familyId, so the edit screen gets no child id.
        // childcareId and scope are not parameters of childActions; they resolve from the
        // surrounding receivers.
        BCButtonNoBackground(
            onClick = {
                ScreenChildcareAdminEnrollmentFamilyEditionNav.gotoEnrollmentFamilyEdition(nav, childcareId, familyId)
            }) { Text("Edit family") }

        // The archive button is omitted for a child whose status is already ARCHIVED. Every other
        // status shows it.
        if (childStatus != EnrollmentStatusData.ARCHIVED) {
            Spacer(Modifier.height(5.dp))
            BCButtonNoBackground(
                onClick = {
                    actionHandler.archive(childcareId, familyId, childId, scope) {
                        // This runs only when the handler invokes the callback. The sheet closes
                        // first, then markChildArchived records the change for this childId.
                        toggle(BottomSheetState.CLOSE)
                        markChildArchived(childId)
                    }
                }) { Text("Archive child") }
        }

        // A 5 dp spacer comes before every button except the first, so the column never starts
        // with a gap.
        Spacer(Modifier.height(5.dp))
        BCButtonNoBackground(
            onClick = {
                ScreenChildcareAdminEnrollmentSendAdmissionFormsNav.gotoEnrollmentSendAdmissionForms(
                    nav = nav,
                    childcareId = childcareId,
                    familyId = familyId,
                    childId = childId
                )
            }) { Text("Send admission forms") }

        Spacer(Modifier.height(5.dp))
        BCButtonNoBackground(
            onClick = {
                ScreenChildcareAdminEnrollmentAdmitChildNav.gotoEnrollmentAdmitChild(
                    nav = nav,
                    childcareId = childcareId,
                    familyId = familyId,
                    childId = childId
                )
            }) { Text("Admit child") }

        Spacer(Modifier.height(5.dp))
        BCButtonNoBackground(
            onClick = {
                actionHandler.getEmails(childcareId, familyId, scope) { emails -> writeMail(context, emails, "") }
            }) { Text("Write mail") }
    }
}
