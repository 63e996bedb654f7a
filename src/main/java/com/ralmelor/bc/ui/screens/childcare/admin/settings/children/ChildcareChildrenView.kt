/*
 * Shows an admin screen that lists a childcare's children, with a status filter dropdown, a search
 * field with a clear icon, an add button, and either the children whose displayed flag is true or
 * a message saying none match. The view keeps no list state of its own. It reads loading, filters,
 * search and children from IChildcareChildrenViewModel and sends every user action back to it:
 * filterOn, search, gotoAddNewKid and gotoKidEdition. Which children are displayed is decided by
 * the view model, so the composable only reads each child's displayed flag. vm.load() is handed to
 * OnResume so loading is tied to resume events.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.children

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.model.ChildStatus
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.previewBCNavController
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCButton
import com.ralmelor.bc.ui.theme.components.BCBasicTextField
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.DropDownField
import com.ralmelor.bc.ui.theme.components.DropDownHolder
import com.ralmelor.bc.ui.theme.components.DropDownItemField
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

/**
 * The nav controller is used only to build the header and as an argument to the view model's
 * navigation methods. The screen never navigates on its own.
 */
@Composable
fun DisplayChildcareChildrenView(
    nav: BCNavController,
    vm: IChildcareChildrenViewModel
) {
    // Reloads through the view model when the screen resumes, not only on first composition.
    OnResume { vm.load() }
    // The loading flag drives the header's loading state. The empty-list message below checks the
    // same flag, so that message is not shown while data is still loading.
    BackHeaderLayout(
        nav = nav,
        title = stringResource(R.string.adminchildcare_settings_children_title),
        isLoading = vm.loading.value,
    ) { applyPadding ->
        Column(
            modifier = Modifier
                .padding(applyPadding)
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface)
                .padding(top = 20.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier
                    .padding(bottom = 20.dp)
                    .padding(horizontal = 10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Each filter becomes a DropDownItemField that holds its label, its selected
                // label, its selected flag and the filter itself. The dropdown's selection is
                // passed straight to vm.filterOn.
                DropDownField(
                    allItems = DropDownHolder(
                        items = vm.filters.map { DropDownItemField(it.label, it.selectedLabel, it.selected, it) },
                    ),
                    modifier = Modifier.background(MaterialTheme.colorScheme.background),
                    onSelected = { vm.filterOn(it) }
                )

                Spacer(modifier = Modifier.height(15.dp))

                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // The FocusRequester is remembered so that one instance lasts across
                    // recompositions. It is attached to the text field below, and the clear icon
                    // uses it to put focus back in the field.
                    val focusRequester = remember { FocusRequester() }
                    // Despite its name, this holds the software keyboard controller, not a focus
                    // manager. It can be null, which is why every call on it uses ?.
                    val focusManager = LocalSoftwareKeyboardController.current
                    // onValueChange ignores its argument and only calls vm.search(). The text
                    // shown comes from vm.search, which also provides clear(). The Done key only
                    // hides the keyboard, and that lambda is remembered with the controller as its
                    // key.
                    BCBasicTextField(
                        value = vm.search,
                        hint = stringResource(R.string.adminchildcare_settings_children_search_suggestion),
                        onValueChange = { vm.search() },
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(
                            onDone = remember<KeyboardActionScope.() -> Unit>(focusManager) { { focusManager?.hide() } }
                        ),
                        trailingIcon = {
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = null,
                                tint = MaterialTheme.colorScheme.secondary,
                                modifier = Modifier.clickable {
                                    // The text is cleared before vm.search() runs, so the search
                                    // runs on an empty query. Focus is then requested and the
                                    // keyboard shown, so the user can type a new query at once.
                                    vm.search.clear()
                                    vm.search()
                                    focusRequester.requestFocus()
                                    focusManager?.show()
                                }
                            )
                        },
                        modifier = Modifier
                            .focusRequester(focusRequester)
                            .border(1.dp, MaterialTheme.colorScheme.secondary, RoundedCornerShape(5.dp))
                            .background(MaterialTheme.colorScheme.background, RoundedCornerShape(5.dp))
                            .padding(horizontal = 10.dp, vertical = 2.dp)
                            .weight(1f),
                    )
                    // Fixed gap between the weighted search field and the add button. The field
                    // takes the rest of the row's width.
                    Spacer(modifier = Modifier.width(10.dp))
                    // The add button hands nav to the view model, which handles the move to the
                    // add-child screen.
                    BCButton(
                        onClick = { vm.gotoAddNewKid(nav) },
                        content = {
                            Icon(
                                painter = painterResource(R.drawable.plus),
                                contentDescription = null,
                                tint = MaterialTheme.colorScheme.background,
                                modifier = Modifier.size(20.dp)
                            )
                        }
                    )
                }
            }

            // Empty-list message depends on the currently selected status filter
            if (!vm.loading.value && vm.children.value.none { it.displayed.value }) {
                // first { it.selected.value } throws if no filter is selected, so one must be
                // selected whenever this message is built. The when is exhaustive over ChildStatus
                // plus null, and null gives the generic no-child message. For example, if the
                // selected filter has status INACTIVE and no child is displayed, the
                // no-inactive-child text is shown.
                BCText(
                    text = with(vm.filters.first { it.selected.value }.status) {
                        when (this) {
                            null -> stringResource(R.string.adminchildcare_settings_children_no_child)
                            ChildStatus.ACTIVE -> stringResource(R.string.adminchildcare_settings_children_no_active_child)
                            ChildStatus.INACTIVE -> stringResource(R.string.adminchildcare_settings_children_no_inactive_child)
                            ChildStatus.GRADUATED -> stringResource(R.string.adminchildcare_settings_children_no_graduated_child)
                            ChildStatus.REMOVED -> stringResource(R.string.adminchildcare_settings_children_no_withdraw_child)
                            ChildStatus.NOT_STARTED -> stringResource(R.string.adminchildcare_settings_children_no_not_started_child)
                        }
                    },
                    modifier = Modifier
                        .padding(horizontal = 20.dp),
                    style = bcTextStyleDefaults(fontStyle = FontStyle.Italic),
                )
            }

            // The list is rebuilt from children whose displayed flag is true, in the view model's
            // order. Tapping a row passes that child and nav to vm.gotoKidEdition.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background),
                content = {
                    items(vm.children.value.filter { it.displayed.value }) { child ->
                        BCText(
                            text = child.name,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { vm.gotoKidEdition(nav, child) }
                                .padding(horizontal = 20.dp, vertical = 10.dp),
                        )
                    }
                }
            )
        }

    }
}

/**
 * The preview takes its view model from PreviewDataProvider. data.data!! throws if the provider
 * gives null data, so every preview entry must carry a view model.
 */
@Preview
@Composable
fun Preview(
    @PreviewParameter(PreviewDataProvider::class) data: ThemingPreviewData<IChildcareChildrenViewModel>
) {
    // ThemingPreview wraps the screen with the theme setup from the preview data, and the real
    // screen renders against previewBCNavController.
    ThemingPreview(data) {
        DisplayChildcareChildrenView(
            nav = previewBCNavController,
            vm = data.data!!
        )
    }
}
