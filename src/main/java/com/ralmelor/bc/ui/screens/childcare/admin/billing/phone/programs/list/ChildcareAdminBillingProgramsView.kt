/*
 * Builds the billing-programs screen for a childcare admin inside ChildcareAdminBillingLayout,
 * with the view model supplying the title, the childcare choice, the selected childcare's
 * information and the program list. Loading is triggered through OnResume, and each composition
 * reads vm.childcares and vm.childcareInformation through .value to decide what appears. An
 * explanation row with a button sits above a lazy list that ProgramsLazyListContent fills. The
 * preview at the end renders the same screen from theme preview data.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.list

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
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
import com.ralmelor.bc.ui.screens.childcare.admin.billing.ChildcareAdminBillingLayout
import com.ralmelor.bc.ui.screens.childcare.admin.previewBCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareDropdown
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.DisplayInformation
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCButton
import com.ralmelor.bc.ui.theme.components.BCText

@Composable
fun DisplayChildcareAdminBillingPrograms(nav: BCNavController, vm: IChildcareAdminBillingProgramsViewModel) {
    // Loading is handed to OnResume instead of being called directly in the composable body, where
    // it would run again on every recomposition.
    OnResume {
        vm.load()
    }

    ChildcareAdminBillingLayout(nav = nav,
        vm = vm,
        title = {
            AdminMainScreenTitle(vm)
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Only this inner column carries the 20dp padding, so the explanation row and the
                // list below it extend to the outer column's edges.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(all = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The dropdown appears only when there is a choice to make: with one childcare
                    // (size 1) or none, it is skipped.
                    if (vm.childcares.value.size > 1) {
                        // Copying headlineSmall with onBackground keeps the selected text readable
                        // against the background colour applied to the dropdown below.
                        val dropdownTextStyle = MaterialTheme.typography.headlineSmall.copy(color = MaterialTheme.colorScheme.onBackground)
                        ChildcareDropdown(
                            model = vm,
                            // Outlined only in dark mode
                            modifier = (if (isDarkMode())
                                Modifier.border(
                                    width = 1.dp,
                                    color = MaterialTheme.colorScheme.outline,
                                    RoundedCornerShape(5.dp)
                                )
                            else Modifier).background(MaterialTheme.colorScheme.background),
                            selectedTextStyle = dropdownTextStyle,
                            selectedTextAlign = TextAlign.Start
                        )
                    }

                    // This spacer is always drawn, even when the dropdown is hidden.
                    Spacer(modifier = Modifier.height(20.dp))

                    // The let serves only as a null check; nothing shows while
                    // childcareInformation is null, and its own value is not passed on.
                    vm.childcareInformation.value?.let {
                        // first throws NoSuchElementException when no childcare is selected, so at
                        // least one entry must be selected whenever childcareInformation is
                        // non-null.
                        vm.DisplayInformation(
                            fontSize = 14.sp,
                            nav = nav,
                            childcareId = vm.childcares.value.first { it.selected.value }.id
                        )

                        // Sitting inside the let, this gap appears only together with the
                        // information block.
                        Spacer(modifier = Modifier.height(20.dp))
                    }
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 20.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // In a Row, the unweighted button is measured first and the text's weight
                    // shares what remains; as the only weighted child it takes all of it, so 0.7f
                    // does not limit it to 70%.
                    BCText(
                        text = stringResource(R.string.billing_programs_explanation),
                        modifier = Modifier.weight(0.7f),
                        style = TextStyle(color = MaterialTheme.colorScheme.secondary)
                    )
                    // GoToBillingProgramForSelectedChildcare is called during composition, and the
                    // value it returns becomes the click handler.
                    BCButton(
                        onClick = GoToBillingProgramForSelectedChildcare(nav, vm)
                    ) {
                        BCText(text = stringResource(R.string.billing_programs_button))
                    }
                }

                // Here this@Column is the outer column's scope, because the inner column's lambda
                // has already closed.
                LazyColumn(content = ProgramsLazyListContent(vm, this@Column, nav))
            }
        }
    )
}

// <editor-fold desc="Preview">
@Preview(showBackground = true, widthDp = 440, heightDp=956)
@Composable
fun Preview(@PreviewParameter(PreviewDataProvider::class) data: ThemingPreviewData<IChildcareAdminBillingProgramsViewModel>) {
    ThemingPreview(data) {
        // The !! throws if the preview provider supplies null data.
        DisplayChildcareAdminBillingPrograms(previewBCNavController, data.data!!)
    }
}
// </editor-fold>
