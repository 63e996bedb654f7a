/*
 * Renders the admin billing screen that lists families. The screen reloads the view model through
 * OnResume, then fills ChildcareAdminBillingLayout with three parts: an optional childcare
 * dropdown, a search field and a scrolling list of parent buttons. The view model holds all the
 * state: childcares and parents are read through their value, the field is bound to searchField,
 * and text changes go to SearchOnTextChange(vm). Each parent row builds its own bottom sheet from
 * ChildcareAdminBillingFamiliesActionsSheet, and the row's button opens it. A preview draws the
 * same screen with preview navigation and data from PreviewDataProvider.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.list

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.isDarkMode
import com.ralmelor.bc.ui.screens.childcare.admin.AdminMainScreenTitle
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.getPreviewBCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.billing.ChildcareAdminBillingLayout
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareDropdown
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCBasicTextField
import com.ralmelor.bc.ui.theme.components.bottomSheet

@Composable
fun DisplayChildcareAdminBillingFamilies(
    nav: BCNavController,
    vm: IChildcareAdminBillingFamiliesViewModel,
) {
    // vm.load() is handed to OnResume, so loading follows that callback and does not run on every
    // recomposition of this function.
    OnResume {
        vm.load()
    }

    ChildcareAdminBillingLayout(
        nav,
        vm,
        { AdminMainScreenTitle(vm) }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The dropdown and its spacer appear only when there are at least two childcares.
                // With zero or one childcare there is nothing to choose, so the search field moves
                // to the top of the padded block.
                if (vm.childcares.value.size > 1) {
                    val textStyle =
                        MaterialTheme.typography.headlineSmall.copy(color = MaterialTheme.colorScheme.onBackground)
                    val sortBy = TextAlign.Start
                    // Only dark mode gets a 1dp outline border. Light mode starts from a plain
                    // Modifier. In both cases the background is added afterwards, so the dropdown
                    // always has the theme's background color.
                    val mod = if (isDarkMode()) {
                        Modifier.border(
                            1.dp,
                            MaterialTheme.colorScheme.outline,
                            RoundedCornerShape(5.dp)
                        )
                    } else {
                        Modifier
                    }
                    ChildcareDropdown(
                        vm,
                        mod.background(MaterialTheme.colorScheme.background),
                        textStyle,
                        sortBy
                    )
                    Spacer(Modifier.height(20.dp))
                }

                // remember keeps the same FocusRequester across recompositions. This lets the
                // search icon's requestFocus reach the field that carries the focusRequester
                // modifier.
                val focusRequester = remember { FocusRequester() }
                // The controller can be null, so every use below goes through a safe call and does
                // nothing when no controller is available.
                val keyboardController = LocalSoftwareKeyboardController.current
                // The field shows and edits vm.searchField. Its Done action only hides the
                // keyboard, so the search runs through onValueChange and not through the action.
                BCBasicTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester)
                        .border(
                            1.dp,
                            MaterialTheme.colorScheme.secondary,
                            RoundedCornerShape(5.dp)
                        )
                        .background(MaterialTheme.colorScheme.background, RoundedCornerShape(5.dp))
                        .padding(10.dp, 2.dp),
                    backingState = vm.searchField,
                    hint = stringResource(id = R.string.billing_families_title_search_placeholder),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(
                        onDone = remember<KeyboardActionScope.() -> Unit>(keyboardController) {
                            { keyboardController?.hide() }
                        }
                    ),
                    decoration = {
                        // Tapping the icon moves the focus to the search field and opens the keyboard
                        IconButton(onClick = {
                            focusRequester.requestFocus()
                            keyboardController?.show()
                        }) {
                            Icon(Icons.Default.Search, contentDescription = null)
                        }
                    },
                    onValueChange = SearchOnTextChange(vm)
                )
            }
            // Only this column scrolls. The dropdown and search field sit in the column above it
            // and stay in place while the family list moves.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // One row is drawn for each entry in vm.parents, in the order the view model
                // gives. An empty list leaves only the header and search field.
                for (parent in vm.parents.value) {
                    // bottomSheet is called once per parent, so each row has its own sheet. That
                    // sheet's content is built for this parent.
                    val actionsSheet = bottomSheet(
                        containerColor = MaterialTheme.colorScheme.background
                    ) {
                        // ChildcareAdminBillingFamiliesActionsSheet returns a function, and that
                        // function is called at once with the sheet's lambda argument.
                        ChildcareAdminBillingFamiliesActionsSheet(vm, nav, parent)(it)
                    }

                    // The remember is keyed on actionsSheet, so OpenActionsSheetAction is only
                    // rebuilt when a different sheet object comes back.
                    BCBackgroundButton(
                        // Opens the actions sheet of this family
                        action = remember(actionsSheet) { OpenActionsSheetAction(actionsSheet) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(0.dp),
                        padding = PaddingValues(10.dp, 15.dp),
                        label = { Text(parent.name) }
                    )
                    // A divider follows every row, the last one included.
                    Divider()
                }
            }
        }
    }
}

/**
 * Preview shows the screen inside ThemingPreview. data.data!! throws if the preview provider
 * supplies data without a view model.
 */
@Composable
fun Preview(@PreviewParameter(PreviewDataProvider::class) data: ThemingPreviewData<IChildcareAdminBillingFamiliesViewModel>) {
    ThemingPreview(data) {
        DisplayChildcareAdminBillingFamilies(getPreviewBCNavController(), data.data!!)
    }
}
