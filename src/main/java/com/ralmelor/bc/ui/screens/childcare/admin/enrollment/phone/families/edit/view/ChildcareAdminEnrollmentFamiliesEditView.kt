/*
 * Builds the family-edit screen for childcare enrollment. A back-header layout wraps a vertically
 * scrolling column that shows parents, children and notes sections, all read from one view model.
 * The view model's load is tied to OnResume. A preview feeds the screen from PreviewDataProvider.
 * Two text-style extensions give the sections a body style and a semibold title style built from
 * it.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view

import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.previewBCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.AChildcareAdminEnrollmentFamilyEdition
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.IChildcareAdminEnrollmentFamilyEdition
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments.Children
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments.Notes
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments.Parents
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

@Composable
fun DisplayChildcareAdminEnrollmentFamilyEdition(
    nav: BCNavController,
    openParentEdition: Boolean,
    vm: IChildcareAdminEnrollmentFamilyEdition,
    bottomBar : @Composable () -> Unit = {}
) {
    // Loading goes through OnResume instead of being called in the composable body, where it would
    // run again on every recomposition.
    OnResume {
        vm.load()
    }
    BackHeaderLayout(
        nav = nav,
        action = {},
        bottomBar = bottomBar
    ) { padding ->
        val state = rememberScrollState()
        // The layout's padding is applied first, outside verticalScroll, so the scrolling area
        // sits inside the header and bottom-bar space instead of under them; the scroll state is
        // remembered so the position survives recomposition.
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface)
                .verticalScroll(state),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A fixed 20 dp gap separates the header from the first section.
            Spacer(Modifier.height(20.dp))
            // Parents takes vm as an argument while Children and Notes are called on vm as a
            // receiver; openParentEdition reaches only Parents.
            Parents(vm, openParentEdition)
            vm.Children(nav)
            vm.Notes()
        }
    }
}


/**
 * Each entry from PreviewDataProvider is drawn inside ThemingPreview with the preview nav
 * controller, openParentEdition false and the default empty bottom bar.
 */
@Composable
fun Preview(
    @PreviewParameter(PreviewDataProvider::class)
    data: ThemingPreviewData<AChildcareAdminEnrollmentFamilyEdition>,
) =
    ThemingPreview(data) {
        // data.data!! throws if the provider supplies no data.
        DisplayChildcareAdminEnrollmentFamilyEdition(
            previewBCNavController,
            false,
            data.data!!,
        )
    }



/**
 * Body style of 15 sp text on a 20 sp line height; as an extension on the interface it can only be
 * called where a view model receiver is in scope.
 */
@Composable
fun IChildcareAdminEnrollmentFamilyEdition.textStyle(): TextStyle =
    bcTextStyleDefaults(fontSize = 15.sp, lineHeight = 20.sp)

/**
 * Titles reuse the body style and change only the weight, so a size change in textStyle also
 * changes every title.
 */
@Composable
fun IChildcareAdminEnrollmentFamilyEdition.titleTextStyle(): TextStyle =
    textStyle().copy(fontWeight = FontWeight.SemiBold)
