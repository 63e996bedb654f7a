/*
 * Renders the childcare admin screen that lists enrolled families, reloading the view model each
 * time the screen resumes and drawing everything inside the shared enrollment layout. The header
 * shows a childcare picker when several childcares exist, an explanation text and an enroll
 * button. Below it, the families value picks the body: nothing while it is null, a centered
 * message with its own enroll button when it is empty, and otherwise a scrolling column of rows.
 * Each row's click opens an action sheet built by childActions from that family's id, status,
 * child id and child name.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.isDarkMode
import com.ralmelor.bc.ui.screens.childcare.admin.AdminMainScreenTitle
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.IChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.getPreviewBCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.ChildcareAdminEnrollmentLayout
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.childActions
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareDropdown
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCButton
import com.ralmelor.bc.ui.theme.components.BCButtonNoBackground
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults

@Composable
fun DisplayChildcareAdminEnrollmentFamiliesList(nav : BCNavController, vm : IChildcareAdminEnrollmentFamiliesListViewModel) {
    // load runs again on every resume, not only on first composition, so coming back from the
    // creation flow starts a fresh load.
    OnResume {
        vm.load()
    }

    ChildcareAdminEnrollmentLayout(nav, vm, { AdminMainScreenTitle(vm) }, content = {
        Column {
            Column(modifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth()) {
                Spacer(modifier = Modifier.height(20.dp))

                // With zero or one childcare there is nothing to choose, so both the picker and
                // its trailing spacer are skipped.
                if (vm.childcares.value.size > 1) {
                    ChildcareDropdown(
                            model = vm,
                            modifier = Modifier
                                    .let { m -> if (isDarkMode()) m.border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(5.dp)) else m }
                                    .background(MaterialTheme.colorScheme.background),
                            selectedTextStyle = MaterialTheme.typography.headlineSmall.copy(color = MaterialTheme.colorScheme.onBackground),
                            selectedTextAlign = TextAlign.Start)

                    Spacer(modifier = Modifier.height(20.dp))
                }

                Row(
                    modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top) {

                    // Weights 0.7 and 0.3 with fill set to true split the row's width; for
                    // example, a 320 dp row gives 224 dp to the text and 96 dp to the button.
                    Text(
                        text = stringResource(id = R.string.enrollment_families_explanation),
                        modifier = Modifier.weight(0.7f, true),
                        style = bcTextStyleDefaults(fontSize = 14.sp, lineHeight = 14.sp, color = MaterialTheme.colorScheme.secondary)
                    )

                    BCButton(
                        onClick = { onEnrollFamilyClick(nav, vm) },
                        modifier = Modifier.weight(0.3f, true)
                    ) {
                        EnrollFamilyLabel()
                    }
                }
            }

            // While families is null nothing below the header is drawn, and an empty list takes a
            // different branch from a non-empty one.
            vm.families.value?.let { families ->
                if (families.isEmpty()) {
                    Column(modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.background)
                        .padding(horizontal = 20.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            text = stringResource(id = R.string.enrollment_families_empty),
                            modifier = Modifier.padding(bottom = 20.dp),
                            style = bcTextStyleDefaults(textAlign = TextAlign.Center)
                        )

                        // This button goes through a separate navigation entry and a longer label
                        // than the header button, though both lead to family creation.
                        BCButton(onClick = {
                            onEmptyEnrollFamilyClick(nav, vm)
                        }) {
                            EmptyEnrollFamilyLabel()
                        }
                    }
                } else {
                    // verticalScroll over a plain Column composes every row at once rather than
                    // lazily, so all families are laid out together.
                    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                        families.forEach { family ->
                            val actions = vm.childActions(nav, family.id, family.status, family.childId, family.childName)
                            // Keyed on actions, the click lambda is kept across recompositions
                            // while childActions returns an equal value, and is rebuilt when the
                            // value changes.
                            val onClick = remember(actions) { childActionClick(actions) }
                            BCButtonNoBackground(
                                onClick = onClick,
                                modifier = Modifier.fillMaxWidth(),
                                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 15.dp)
                            ) {
                                FamilyContent(family)
                            }

                            // A divider follows every row, including the last one.
                            HorizontalDivider()
                        }
                    }
                }
            }
        }
    })
}

@Preview
@Composable
fun Preview(@PreviewParameter(PreviewDataProvider::class) data : ThemingPreviewData<IChildcareAdminEnrollmentFamiliesListViewModel>) {
    ThemingPreview(data) {
        // The non-null assertion throws if the preview data carries no view model.
        DisplayChildcareAdminEnrollmentFamiliesList(getPreviewBCNavController(), data.data!!)
    }
}

/**
 * Builds the navigation action and invokes it at once, so a click navigates straight away.
 */
private fun onEnrollFamilyClick(nav: BCNavController, vm: IChildcareAdminEnrollmentFamiliesListViewModel) =
    GotoEnrollmentFamilyCreation(nav, vm).invoke()

/**
 * Uses the empty-list variant of the creation navigation, kept apart from the header button's
 * path.
 */
private fun onEmptyEnrollFamilyClick(nav: BCNavController, vm: IChildcareAdminEnrollmentFamiliesListViewModel) =
    GotoEnrollmentFamilyCreationFromEmptyList(nav, vm).invoke()

@Composable
private fun RowScope.EnrollFamilyLabel() = ComposableSingletonsChildcareAdminEnrollmentFamiliesListViewKt.addFamilyLabel(this)

@Composable
private fun RowScope.EmptyEnrollFamilyLabel() = ComposableSingletonsChildcareAdminEnrollmentFamiliesListViewKt.addFamilyLongLabel(this)

/**
 * Wraps the action builder, which takes a BottomSheetState, into the no-argument handler that the
 * row button expects.
 */
private fun childActionClick(actions: (BottomSheetState) -> Unit): () -> Unit = OpenActionsSheet(actions)

/**
 * One row of the list: the child's name and status, its parents, then its age and start date when
 * known.
 */
@Composable
private fun FamilyContent(family: ChildcareAdminEnrollmentFamiliesListViewModel.Family) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            BCText(family.childName, style = bcTextStyleDefaults(fontWeight = FontWeight.Bold))
            // The status draws its own label, pushed to the row's far end by SpaceBetween.
            family.status.Label()
        }
        // Parents are joined with a comma and space; an empty parents list still produces an empty
        // text line.
        BCText(family.parents.joinToString(", "), style = bcTextStyleDefaults(fontSize = 14.sp))
        // Null parts are dropped before joining: with both age and start date present they are
        // shown as "age - start date", with only one it is shown alone, and with both null the
        // whole line is left out.
        listOfNotNull(family.age, family.startDate).takeIf { it.isNotEmpty() }?.let {
            BCText(it.joinToString(" - "), style = bcTextStyleDefaults(fontSize = 12.sp, color = MaterialTheme.colorScheme.secondary))
        }
    }
}
