/*
 * Builds the phone screen where an admin adds a credit to one parent's billing account, with
 * Compose drawing whatever state the view model exposes. The view model supplies everything: the
 * parent shown in the header card, four text-field values, the saving flag and the load and save
 * actions. The screen calls vm.load() through OnResume. The form appears only once vm.parent holds
 * a value, while the Save button in the bottom bar is always there. Pressing Save hands the nav
 * controller to vm.save, so any navigation after saving is done by the view model.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.addcredit

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountCircle
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.previewBCNavController
import com.ralmelor.bc.ui.string
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCAsyncImage
import com.ralmelor.bc.ui.theme.components.BCButtonGreen
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BCTextField
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

/**
 * Holds no state of its own apart from the remembered focus requesters. Each field reads and
 * writes through the view-model objects it is given.
 */
@Composable
fun DisplayChildcareAdminParentAddCreditView(nav: BCNavController, vm: IChildcareAdminParentAddCreditViewModel) {

    // The parent and any earlier form values come from vm.load(), which this passes to OnResume
    // rather than calling directly during composition.
    OnResume {
        vm.load()
    }

    // BackHeaderLayout provides the back header and the bottom bar. It passes its content padding
    // to the body lambda as it.
    BackHeaderLayout(
        nav = nav,
        title = stringResource(R.string.billing_families_add_credit_title),
        bottomBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 5.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center
            ) {
                // vm.saving drives the button's loading state, so the view model decides what the
                // button shows while a save is running. Navigation is left to the view model as
                // well.
                BCButtonGreen(
                    onClick = {
                        vm.save(nav)
                    },
                    loading = vm.saving,
                ) {
                    BCText(stringResource(R.string.common_buttons_save))
                }
            }
        }
    ) {
        // Modifier order matters here. The outer padding(it) keeps the body clear of the header
        // and bottom bar, so the surface colour is not painted under them. The final 20.dp padding
        // sits inside the painted area.
        Column(
            modifier = Modifier
                .padding(it)
                .background(MaterialTheme.colorScheme.surface)
                .fillMaxSize()
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // While vm.parent.value is null, the whole body is empty, including the text fields.
            // Only the header and Save button show, so the form cannot be filled before the parent
            // loads.
            vm.parent.value?.let { parent ->
                Card(
                    modifier = Modifier
                        .fillMaxWidth(),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.background
                    ),
                    border = BorderStroke(
                        2.dp,
                        MaterialTheme.colorScheme.primary
                    )
                ) {
                    // A row inside a bordered card showing the parent's picture next to their
                    // name.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,

                        modifier = Modifier
                            .padding(20.dp),
                    ) {

                        // The view model itself is passed as httpValues, so it must also meet that
                        // parameter's type. The same AccountCircle vector is used both while the
                        // image loads and when it fails. Padding comes after the 100 by 100 size,
                        // so the picture gets 90 by 100 and leaves 10.dp before the name.
                        BCAsyncImage(
                            url = parent.pictureUri.toString(),
                            httpValues = vm,
                            contentDescription = string(R.string.adminchildcare_parent_photo_desc),
                            modifier = Modifier
                                .width(100.dp)
                                .height(100.dp)
                                .padding(end = 10.dp),
                            placeholderDrawableResourceID = rememberVectorPainter(Icons.Rounded.AccountCircle),
                            errorDrawableResourceID = rememberVectorPainter(Icons.Rounded.AccountCircle)
                        )

                        // The name is shown exactly as the parent object holds it.
                        BCText(
                            parent.name,
                        )
                    }
                }

                // Fixed gap between the parent card and the form fields.
                Spacer(modifier = Modifier.height(40.dp))

                // These requesters are remembered inside the parent branch. If the parent becomes
                // null and then returns, fresh ones are created.
                val focusRequester1 = remember { FocusRequester() }
                val focusRequester2 = remember { FocusRequester() }
                val focusRequester3 = remember { FocusRequester() }

                // The keyboard Next action moves focus from credit name to amount, then
                // description, then note. The first field has no requester, so nothing can move
                // focus back to it.
                BCTextField(
                    leadHint = stringResource(R.string.billing_families_add_credit_credit_name),
                    index = vm.creditName,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 5.dp),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(
                        onNext = { focusRequester1.requestFocus() },

                    )
                )

                // The Decimal keyboard only limits which keys are offered. The amount still
                // arrives in vm.amount as text, and turning it into a number is up to the view
                // model.
                BCTextField(
                    leadHint = stringResource(R.string.billing_families_add_credit_amount),
                    index = vm.amount,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 5.dp)
                        .focusRequester(focusRequester1),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Decimal,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(
                        onNext = { focusRequester2.requestFocus() },

                    )
                )

                // The description field passes Next on to the note field through focusRequester3.
                BCTextField(
                    leadHint = stringResource(R.string.billing_families_add_credit_description),
                    index = vm.description,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 5.dp)
                        .focusRequester(focusRequester2),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(
                        onNext = { focusRequester3.requestFocus() },

                    )
                )

                // The note is the last field, so it uses Done with no keyboard action. Saving
                // still needs the Save button.
                BCTextField(
                    leadHint = stringResource(R.string.billing_families_add_credit_note),
                    index = vm.note,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 5.dp)
                        .focusRequester(focusRequester3),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done
                    )
                )
            }
        }
    }
}

/**
 * Renders the screen with each theme and view model supplied by PreviewDataProvider.
 */
@Preview(showBackground = true)
@Composable
fun Preview(@PreviewParameter(provider = PreviewDataProvider::class) data: ThemingPreviewData<IChildcareAdminParentAddCreditViewModel>) {
    // data.data!! throws if the provider gives an entry without a view model, and the preview then
    // fails to render.
    ThemingPreview(data) {
        // previewBCNavController takes the place of real navigation, so pressing Save in the
        // preview cannot reach any actual destination.
        DisplayChildcareAdminParentAddCreditView(
            previewBCNavController,
            data.data!!
        )
    }
}
