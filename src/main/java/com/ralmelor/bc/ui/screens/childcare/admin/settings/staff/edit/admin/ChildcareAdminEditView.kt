/*
 * Draws the screen for editing a childcare admin or staff member: a photo picker, name, e-mail,
 * phone and role fields, an invitation button, and a bottom bar with remove and save actions.
 * DisplayChildcareAdminEditView owns the photo picker and scroll state and passes them down to the
 * content, while BottomBar sits in the Scaffold's bottom slot. Every field and flag is read from
 * IChildcareAdminEditViewModel, and user actions go back to it either as method calls
 * (selectPhoto, loadAdmin, saveAdmin) or by writing vm.alertDialog. The form only appears once
 * vm.admin.value is non-null.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.admin

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.screens.childcare.admin.getPreviewBCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.settings.ViewAdminCreation
import com.ralmelor.bc.ui.screens.childcare.admin.settings.ViewStaffExisting
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCAsyncImage
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCButton
import com.ralmelor.bc.ui.theme.components.BCButtonGreen
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BCTextField
import com.ralmelor.bc.ui.theme.components.DropDownField
import com.ralmelor.bc.ui.theme.components.phone.PhoneField
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

/**
 * The picker and scroll state are created at this level and passed down, so they survive
 * recompositions of the inner content.
 */
@Composable
fun DisplayChildcareAdminEditView(
    nav: BCNavController,
    vm: IChildcareAdminEditViewModel,
) {
    // PickVisualMedia returns the chosen Uri, or null when the user backs out, and either value is
    // passed straight to vm.selectPhoto.
    val photoPickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia(),
        onResult = vm::selectPhoto
    )

    val state = rememberScrollState()

    // vm.loadAdmin is called from the OnResume block. The form below stays empty until
    // vm.admin.value is non-null.
    OnResume {
        vm.loadAdmin()
    }

    // The header's padding goes on the Scaffold, and the Scaffold's own content padding is passed
    // on to the body. This keeps the body clear of both the header and the bottom bar.
    BackHeaderLayout(
        nav,
        stringResource(R.string.adminchildcare_admin_title),
    ) { paddingValues ->
        Scaffold(
            modifier = Modifier.padding(paddingValues),
            bottomBar = { BottomBar(vm, nav) }
        ) {
            // ScreenScaffoldContent returns a function, which is called right away with the
            // Scaffold's content padding.
            ScreenScaffoldContent(vm, state, photoPickerLauncher, nav)(it)
        }
    }
}

/**
 * Shows the editable form in one vertically scrolling column. Focus moves from name to e-mail to
 * phone through each field's Next key action.
 */
@Composable
internal fun ScreenContent(
    paddingValues: PaddingValues,
    state: ScrollState,
    vm: IChildcareAdminEditViewModel,
    photoPickerLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>
) {
    // Modifier order matters here. The background is drawn inside the incoming padding, the 20dp
    // side margins sit inside that background, and scrolling applies to what is left.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
            .padding(start = 20.dp, end = 20.dp)
            .verticalScroll(state)
    ) {
        Spacer(modifier = Modifier.height(20.dp))

        // While vm.admin.value is null, nothing in this block is drawn, so the column shows only
        // the top spacer.
        vm.admin.value?.let {
            // A tap opens the system picker limited to images through ImageOnly. The circle clip
            // also limits the tappable area to the circle.
            BCBackgroundButton(
                onClick = { photoPickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) },
                modifier = Modifier.clip(CircleShape),
                backgroundColor = MaterialTheme.colorScheme.surface
            ) {
                // When a photo is set, its string form is loaded as a 100dp image. Otherwise a
                // placeholder is shown with an upload prompt.
                if (vm.photo.value != null) {
                    BCAsyncImage(
                        vm.photo.value.toString(),
                        stringResource(R.string.adminchildcare_admin_photo),
                        vm,
                        Modifier
                            .width(100.dp)
                            .height(100.dp)
                    )
                } else {
                    // Box stacks its children, so the 100dp frame image and the 100dp centred
                    // column overlap. This puts the icon and label in the middle of the frame.
                    Box(
                        modifier = Modifier.align(Alignment.CenterVertically)
                    ) {
                        Image(
                            imageVector = ImageVector.vectorResource(id = R.drawable.photo_box),
                            contentDescription = null,
                            modifier = Modifier
                                .width(100.dp)
                                .height(100.dp)
                        )
                        Column(
                            modifier = Modifier
                                .width(100.dp)
                                .height(100.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Icon(
                                imageVector = Icons.Filled.AccountBox,
                                tint = MaterialTheme.colorScheme.primary,
                                contentDescription = stringResource(R.string.adminchildcare_admin_photo_placehoder)
                            )
                            BCText(
                                stringResource(R.string.adminchildcare_admin_upload_photo),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.SemiBold,
                                color = MaterialTheme.colorScheme.primary
                            )
                        }
                    }

                }
            }

            Spacer(modifier = Modifier.height(24.dp))


            // Each FocusRequester is remembered so the same instance survives recomposition. The
            // keyboard actions below depend on that to move focus.
            val focusName = remember { FocusRequester() }
            val focusEmail = remember { FocusRequester() }
            val focusPhone = remember { FocusRequester() }
            val focusRole = remember { FocusRequester() }


            BCText(stringResource(R.string.adminchildcare_admin_field_name))
            // The name field capitalises each word. Its Next key moves focus to the e-mail field,
            // and its error flag and helper text come from vm.name.
            BCTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusName),
                vm.name.text,
                colors = TextFieldDefaults.colors(
                    focusedTextColor = MaterialTheme.colorScheme.onBackground,
                    unfocusedTextColor = MaterialTheme.colorScheme.onBackground,
                    focusedContainerColor = MaterialTheme.colorScheme.background,
                    unfocusedContainerColor = MaterialTheme.colorScheme.background
                ),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onNext = { focusEmail.requestFocus() }
                ),
                isError = vm.name.isError,
                supportingText = { vm.name.supportingText.value?.let { Text(it) } },
            )

            Spacer(modifier = Modifier.height(16.dp))
            BCText(stringResource(R.string.adminchildcare_admin_field_email))
            // The e-mail field uses the e-mail keyboard without capitalisation. Its Next key moves
            // focus to the phone field.
            BCTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusEmail)
                    .padding(bottom = 0.dp),
                vm.email.text,
                colors = TextFieldDefaults.colors(
                    focusedTextColor = MaterialTheme.colorScheme.onBackground,
                    unfocusedTextColor = MaterialTheme.colorScheme.onBackground,
                    focusedContainerColor = MaterialTheme.colorScheme.background,
                    unfocusedContainerColor = MaterialTheme.colorScheme.background
                ),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onNext = { focusPhone.requestFocus() }
                ),
                isError = vm.email.isError,
                supportingText = { vm.email.supportingText.value?.let { Text(it) } },
            )

            // The invitation button is only shown for existing staff with an e-mail address
            (vm.admin.value as? ViewStaffExisting)?.let { staff ->
                // The safe cast gives null for any value that is not ViewStaffExisting, such as a
                // new admin, so the button is simply left out.
                // This tests the saved staff e-mail, not the text being edited, so an address
                // typed here but not yet saved does not show the button.
                if (!staff.email.isNullOrBlank()) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The button does not send anything itself. It only sets vm.alertDialog to
                        // EMAIL_INVITATION.
                        BCButton(
                            onClick = { vm.alertDialog.value = ChildcareAdminEditViewModel.AlertDialog.EMAIL_INVITATION },
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // While vm.sendingInvitation is true, a 28dp spinner appears
                                // before the label with a 14dp gap.
                                if (vm.sendingInvitation.value) {
                                    CircularProgressIndicator(
                                        modifier = Modifier
                                            .padding(end = 14.dp)
                                            .height(28.dp)
                                            .width(28.dp),
                                        color = MaterialTheme.colorScheme.secondary,
                                        trackColor = MaterialTheme.colorScheme.surfaceVariant,
                                    )
                                }
                                Text(stringResource(R.string.adminchildcare_admin_send_invitation))
                            }
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(16.dp))


            BCText(stringResource(R.string.adminchildcare_admin_field_phone))
            // PhoneField receives focusPhone, which is the focus target of the e-mail field's Next
            // action.
            PhoneField(
                vm.phone,
                focusPhone,
            )


            Spacer(modifier = Modifier.height(16.dp))

            BCText(stringResource(R.string.adminchildcare_admin_field_role))
            // The role choices come from vm.roles. The trailing lambda hands back each item
            // unchanged.
            DropDownField(
                vm.roles,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surfaceVariant),
                focusRequester = focusRole,
            ) {
                it
            }

            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * The bottom bar has a remove action on the left and a centred save button.
 */
@Composable
internal fun BottomBar(
    vm: IChildcareAdminEditViewModel,
    nav: BCNavController
) {
    Box(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = 12.dp)
    ) {
        // The check is a negative type test, so a null admin also passes it. Before loading
        // finishes, vm.admin.value is null, and since null !is ViewAdminCreation is true, the
        // remove label is already shown; it is hidden only while creating a new admin.
        if (vm.admin.value !is ViewAdminCreation) {
            // Removing only sets vm.alertDialog to REMOVE_ADMIN. No deletion happens in this
            // method.
            IconButton(
                modifier = Modifier.align(Alignment.CenterStart),
                onClick = { vm.alertDialog.value = ChildcareAdminEditViewModel.AlertDialog.REMOVE_ADMIN }) {
                BCText(
                    stringResource(R.string.adminchildcare_admin_remove_label),
                    color = MaterialTheme.colorScheme.error
                )
            }
        }

        // Saving passes the nav controller to vm.saveAdmin, and vm.saving drives the button's
        // loading state.
        BCButtonGreen(
            modifier = Modifier.align(Alignment.Center),
            onClick = { vm.saveAdmin(nav) },
            loading = vm.saving
        ) {
            BCText(stringResource(R.string.adminchildcare_admin_save_label))
        }
    }
}

/**
 * Renders the screen for each set of data from PreviewDataProvider, using a preview nav
 * controller.
 */
@Preview(showBackground = true)
@Composable
fun Preview(@PreviewParameter(PreviewDataProvider::class) data: ThemingPreviewData<IChildcareAdminEditViewModel>) {
    ThemingPreview(data) {
        // The non-null assertion throws if the provider supplies data whose data field is null.
        DisplayChildcareAdminEditView(getPreviewBCNavController(), data.data!!)
    }
}
