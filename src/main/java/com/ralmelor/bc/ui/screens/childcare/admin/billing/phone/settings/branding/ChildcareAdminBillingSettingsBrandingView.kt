/*
 * Renders the screen for editing billing branding settings (display name, address, phone, email,
 * logo, a logo-only flag and a custom message), with a live preview card. Every value is read from
 * and written to state held by the view model. The view model's load request is handed to
 * OnResume, and the form stays hidden until vm.loaded is true. Picked images go to vm.selectPhoto,
 * and the save button calls vm.save(nav). A spinner is drawn over the same area while vm.loading
 * is true.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.branding

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Photo
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.previewBCNavController
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCAsyncImage
import com.ralmelor.bc.ui.theme.components.BCButton
import com.ralmelor.bc.ui.theme.components.BCButtonGreen
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BCTextField
import com.ralmelor.bc.ui.theme.components.address.DisplayAddress
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.components.phone.PhoneField
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

/**
 * Stateless composable: every field, flag and action goes through vm, so rotation or recomposition
 * loses nothing that the view model keeps. The nav controller is used both by the back header and
 * by save.
 */
@Composable
fun DisplayChildcareAdminBillingSettingsBranding(
    nav: BCNavController,
    vm: IChildcareAdminBillingSettingsBrandingViewModel
) {

    // Loading goes through OnResume instead of running in the composable body, which recomposes
    // often. Until load sets vm.loaded, only the header, the save button and possibly the spinner
    // are shown.
    OnResume {
        vm.load()
    }

    // The save button sits in the floating action button slot, so it stays visible while the form
    // below scrolls.
    BackHeaderLayout(
        nav,
        stringResource(R.string.billing_settings_branding_title),
        floatingActionButton = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(5.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // While vm.saving is true, the button shows its loading state. nav is passed into
                // save, so any navigation after a save is decided by the view model.
                BCButtonGreen(
                    onClick = {
                        vm.save(nav)
                    },
                    loading = vm.saving,
                    content = {
                        BCText(stringResource(R.string.commons_button_save))
                    }
                )
            }
        },
    ) { paddingValue ->
        Surface(
            modifier = Modifier
                .padding(paddingValue)
                .fillMaxSize()
                .verticalScroll(
                    rememberScrollState()
                )
        ) {
            // The Box stacks the form and the spinner in one area. If loaded and loading are both
            // true, both are drawn, and the spinner lands on top because it is declared later.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // The whole form, including its focus requesters and the photo launcher, only
                // enters composition once data has loaded.
                if (vm.loaded.value) {
                    // The requesters are remembered so they keep the same identity across
                    // recompositions. Pressing Next moves focus from name to address to phone.
                    val addressFocusRequester = remember { FocusRequester() }
                    val phoneFocusRequester = remember { FocusRequester() }
                    val emailFocusRequester = remember { FocusRequester() }

                    Column(
                        modifier = Modifier.padding(20.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        BCText(stringResource(R.string.billing_settings_branding_display_name))
                        // The Next action on the name field sends focus to the first address
                        // input, which DisplayAddress attaches to addressFocusRequester.
                        BCTextField(
                            vm.name,
                            modifier = Modifier.fillMaxWidth(),
                            keyboardOptions = KeyboardOptions(
                                imeAction = ImeAction.Next
                            ),
                            keyboardActions = KeyboardActions(
                                onNext = {
                                    addressFocusRequester.requestFocus()
                                }
                            )
                        )
                        // Each helper caption uses the same smaller italic secondary-colour style,
                        // so labels and hints stay visually distinct.
                        BCText(
                            stringResource(R.string.billing_settings_branding_display_name_explanation),
                            style = bcTextStyleDefaults(
                                fontSize = 12.sp,
                                fontStyle = FontStyle.Italic,
                                secondaryFontSize = 14.sp,
                                color = MaterialTheme.colorScheme.secondary
                            )
                        )
                        Spacer(Modifier.height(30.dp))

                        BCText(
                            stringResource(R.string.billing_settings_branding_address),
                        )
                        BCText(
                            stringResource(R.string.billing_settings_branding_address_explanation),
                            style = bcTextStyleDefaults(
                                fontSize = 12.sp,
                                fontStyle = FontStyle.Italic,
                                secondaryFontSize = 14.sp,
                                color = MaterialTheme.colorScheme.secondary
                            )
                        )
                        // The same addressFieldManager is read again for the preview card below,
                        // so typed address changes show up in the preview without any extra
                        // wiring.
                        DisplayAddress(
                            manager = vm.addressFieldManager,
                            requester = addressFocusRequester,
                            options = KeyboardOptions(
                                imeAction = ImeAction.Next
                            ),
                            actions = KeyboardActions(
                                onNext = {
                                    phoneFocusRequester.requestFocus()
                                }
                            )
                        )
                        Spacer(Modifier.height(30.dp))

                        BCText(stringResource(R.string.billing_settings_branding_phone))
                        // PhoneField receives phoneFocusRequester, so pressing Next in the address
                        // block lands here.
                        PhoneField(vm.phone, phoneFocusRequester)
                        BCText(
                            stringResource(R.string.billing_settings_branding_phone_explanation),
                            style = bcTextStyleDefaults(
                                fontSize = 12.sp,
                                fontStyle = FontStyle.Italic,
                                secondaryFontSize = 14.sp,
                                color = MaterialTheme.colorScheme.secondary
                            )
                        )
                        Spacer(Modifier.height(30.dp))

                        BCText(stringResource(R.string.billing_settings_branding_email))
                        // The email field gets a focus requester modifier, but it has no IME
                        // action, so the keyboard falls back to its default action here.
                        BCTextField(
                            vm.email,
                            modifier = Modifier
                                .fillMaxWidth()
                                .focusRequester(emailFocusRequester),
                        )
                        BCText(
                            stringResource(R.string.billing_settings_branding_email_explanation),
                            style = bcTextStyleDefaults(
                                fontSize = 12.sp,
                                fontStyle = FontStyle.Italic,
                                secondaryFontSize = 14.sp,
                                color = MaterialTheme.colorScheme.secondary
                            )
                        )
                        Spacer(Modifier.height(30.dp))

                        // The launcher is registered during composition, as the activity-result
                        // API requires. The PickVisualMedia result is a nullable Uri that is null
                        // when the user cancels, and it is passed to selectPhoto unchanged.
                        val photoPickerLauncher =
                            rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
                                vm.selectPhoto(
                                    uri
                                )
                            }

                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            BCText(stringResource(R.string.billing_settings_branding_logo))
                            // ImageOnly restricts the system picker to images, so videos cannot be
                            // chosen as a logo.
                            BCButton(
                                onClick = {
                                    photoPickerLauncher.launch(
                                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                                    )
                                },
                                content = {
                                    Icon(
                                        Icons.Filled.Photo,
                                        contentDescription = ""
                                    )
                                }
                            )
                        }
                        BCText(
                            stringResource(R.string.billing_settings_branding_logo_preview),
                            style = bcTextStyleDefaults(
                                fontSize = 12.sp,
                                fontStyle = FontStyle.Italic,
                                secondaryFontSize = 14.sp,
                                color = MaterialTheme.colorScheme.secondary
                            )
                        )
                        Spacer(Modifier.height(10.dp))

                        // The card previews the header block. After 10dp padding, the image and
                        // the text column share the row width 1:2. For example, with 300dp inside
                        // the padding, the image gets 100dp and the text gets 200dp.
                        Card(
                            shape = RectangleShape,
                            border = BorderStroke(1.dp, MaterialTheme.colorScheme.secondary),
                            modifier = Modifier
                                .fillMaxWidth(),
                        ) {
                            Row(
                                modifier = Modifier
                                    .padding(10.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.Top
                            ) {
                                // The string template turns a null photo into the text "null"
                                // rather than an empty string. FillHeight scales the image to the
                                // 100dp height, and width follows the aspect ratio within its
                                // weighted slot.
                                BCAsyncImage(
                                    "${vm.photo.value}",
                                    stringResource(R.string.billing_settings_branding_photo),
                                    vm,
                                    modifier = Modifier
                                        .height(100.dp)
                                        .weight(1f),
                                    alignment = Alignment.TopStart,
                                    contentScale = ContentScale.FillHeight
                                )
                                // With logo-only on, the name is skipped and the address sits at
                                // the bottom. Otherwise SpaceBetween pins the name to the top and
                                // the address to the bottom of the 100dp column.
                                Column(
                                    modifier = Modifier
                                        .height(100.dp)
                                        .weight(2f),
                                    verticalArrangement = if (vm.logoOnly.value) Arrangement.Bottom else Arrangement.SpaceBetween,
                                    horizontalAlignment = Alignment.End
                                ) {
                                    if (!vm.logoOnly.value) {
                                        // The name comes straight from the text field state, so
                                        // the preview changes with every keystroke.
                                        BCText(vm.name.text.value.text)
                                    }
                                    val txtSize = 12.sp
                                    val txtStyle = bcTextStyleDefaults(fontSize = txtSize, secondaryFontSize = txtSize)
                                    // address() may return null. The safe calls then give an empty
                                    // string, so the preview row stays but shows nothing.
                                    val address = vm.addressFieldManager.address()
                                    // Address lines on a single line, blank lines skipped
                                    val txt = address?.lines?.filter { !it.isBlank() }
                                        ?.joinToString(" ") ?: ""
                                    // The joined lines are forced onto one line and cut with an
                                    // ellipsis. For example, the lines "A", " " and "B" become "A
                                    // B", because the blank line is dropped before joining with
                                    // spaces.
                                    BCText(
                                        txt,
                                        style = txtStyle,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1
                                    )
                                }
                            }
                        }
                        Spacer(Modifier.height(10.dp))
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Both the checkbox and its label toggle the flag through setLogoOnly,
                            // so the view model alone decides the new state.
                            Checkbox(
                                checked = vm.logoOnly.value,
                                onCheckedChange = {
                                    vm.setLogoOnly(it)
                                }
                            )
                            Text(
                                stringResource(R.string.billing_settings_branding_logo_show_only),
                                modifier = Modifier.clickable {
                                    // The label inverts the current value. Clicking it when
                                    // logoOnly is false calls setLogoOnly(true), which matches a
                                    // checkbox tap.
                                    vm.setLogoOnly(!vm.logoOnly.value)
                                }
                            )
                        }
                        Spacer(Modifier.height(30.dp))

                        BCText(stringResource(R.string.billing_settings_branding_custom_message))
                        // singleLine is false with minLines 3, so the message box starts three
                        // lines tall and grows as text is added.
                        BCTextField(
                            vm.customMessage,
                            modifier = Modifier.fillMaxWidth(),
                            singleLine = false,
                            minLines = 3,
                        )
                        BCText(
                            stringResource(R.string.billing_settings_branding_custom_message_explanation),
                            style = bcTextStyleDefaults(
                                fontSize = 12.sp,
                                fontStyle = FontStyle.Italic,
                                secondaryFontSize = 14.sp,
                                color = MaterialTheme.colorScheme.secondary
                            )
                        )
                    }
                }
                // Loading indicator
                if (vm.loading.value) {
                    // The row fills the Box, so the spinner is centred over whatever the form
                    // currently shows.
                    Row(
                        modifier = Modifier.fillMaxSize(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The end padding of 14dp shifts the 50dp spinner slightly left of true
                        // centre.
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
    }
}

/**
 * Preview entry point: PreviewDataProvider supplies themed data wrapping a view model. data.data!!
 * throws if the provider gives a null view model.
 */
@Composable
fun Preview(
    @PreviewParameter(
        PreviewDataProvider::class
    ) data: ThemingPreviewData<IChildcareAdminBillingSettingsBrandingViewModel>
) {
    // ThemingPreview wraps the screen in the theme described by data, and previewBCNavController
    // stands in for real navigation.
    ThemingPreview(
        data
    ) {
        DisplayChildcareAdminBillingSettingsBranding(
            previewBCNavController,
            data.data!!
        )
    }
}
