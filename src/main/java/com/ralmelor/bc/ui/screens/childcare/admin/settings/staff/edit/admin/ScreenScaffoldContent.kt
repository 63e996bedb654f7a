/*
 * Draws the admin edit screen's body and, above it, a confirmation dialog driven by the view
 * model's alertDialog state. When that state holds a dialog kind, the same kind picks both the
 * message and the confirm action, and the message uses the name field's current text. Confirming
 * runs the matching view model call and then clears the state; cancelling only clears it, so the
 * dialog disappears on the next recomposition. The scroll state and photo picker launcher pass
 * straight through to ScreenContent.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.admin

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.admin.ChildcareAdminEditViewModel.AlertDialog.EMAIL_INVITATION
import com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.admin.ChildcareAdminEditViewModel.AlertDialog.EMAIL_INVITATION_AFTER_CREATION
import com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.admin.ChildcareAdminEditViewModel.AlertDialog.REMOVE_ADMIN
import com.ralmelor.bc.ui.string
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCButton
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.infoDialog

internal class ScreenScaffoldContent(
    private val vm: IChildcareAdminEditViewModel,
    private val scrollState: ScrollState,
    private val photoPickerLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    private val nav: BCNavController,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {

        // Built on every composition, even when no dialog is open, so it is ready to hand to
        // sendInvitation when an invitation is confirmed.
        val invitationSent = infoDialog(
            stringResource(id = R.string.adminchildcare_admin_invitation_sent)
        )

        // A null value shows no dialog, any non-null kind shows one, and writing null back closes
        // it.
        vm.alertDialog.value?.also { dialog ->
            AlertDialog(
                // The dialog is closed only through its buttons
                onDismissRequest = {},
                confirmButton = {
                    BCButton(
                        onClick = {
                            when (dialog) {
                                // Only the removal branch receives the nav controller; for every
                                // kind the state is set to null once this when returns.
                                REMOVE_ADMIN -> vm.deleteAdmin(nav)
                                // Both invitation kinds trigger the same action; only their
                                // message text differs.
                                EMAIL_INVITATION_AFTER_CREATION,
                                EMAIL_INVITATION -> vm.sendInvitation(invitationSent)
                            }
                            vm.alertDialog.value = null

                        },
                    ) {
                        BCText(
                            text = stringResource(id = android.R.string.ok)
                        )
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                dismissButton = {
                    BCBackgroundButton(
                        onClick = {
                            vm.alertDialog.value = null
                        },
                    ) {
                        BCText(
                            text = stringResource(id = android.R.string.cancel)
                        )
                    }
                },
                text = {

                    when (dialog) {
                        // Each branch puts the name field's current text into its message, so
                        // whatever name is typed appears in the removal or invitation prompt.
                        REMOVE_ADMIN -> stringResource(
                            id = R.string.adminchildcare_admin_field_remove_admin_confirmation,
                            vm.name.text.value.text
                        )

                        EMAIL_INVITATION_AFTER_CREATION -> string(
                            id = R.string.adminchildcare_admin_send_invitation_after_creation,
                            vm.name.text.value.text
                        )

                        EMAIL_INVITATION -> string(
                            id = R.string.adminchildcare_admin_confirmation_send_invitation,
                            vm.name.text.value.text
                        )
                    }.let {
                        // The when is used as an expression, so a single BCText shows whichever
                        // message was chosen.
                        BCText(
                            text = it
                        )
                    }
                },
            )
        }


        // ScreenContent comes after the dialog in code, but the dialog opens in its own window
        // above it.
        ScreenContent(
            paddingValues = paddingValues,
            state = scrollState,
            vm = vm,
            photoPickerLauncher = photoPickerLauncher,
        )
    }
}
