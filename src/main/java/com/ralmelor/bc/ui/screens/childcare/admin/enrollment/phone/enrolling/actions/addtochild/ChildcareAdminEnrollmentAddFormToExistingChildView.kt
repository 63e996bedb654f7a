/*
 * Shows the screen for filing a submitted form onto an existing child. The view model reloads
 * through OnResume, and the back header shows a loader driven by vm.loading, with a centred add
 * button in the bottom bar. The body is a surface-coloured column: the child selection first, then
 * the document fragment, both working on the same view model.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.addtochild

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.addtochild.fragments.ChildSelection
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.addtochild.fragments.Document
import com.ralmelor.bc.ui.theme.components.BCButtonGreen
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

/**
 * Filing a submitted form as a document of an existing child: the child, the document's name, then
 * the add button.
 */
@Composable
fun DisplayChildcareAdminEnrollmentAddFormToExistingChild(
    nav: BCNavController,
    vm: IChildcareAdminEnrollmentAddFormToExistingChildViewModel,
) {
    OnResume {
        vm.load()
    }
    // vm.loading is read with .value during composition, so the header's loader follows it.
    BackHeaderLayout(
        nav = nav,
        title = stringResource(R.string.enrollment_enrolling_actions_addtoexistingchild),
        loading = vm.loading.value,
        bottomBar = {
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 5.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                // The button gets no loading state, so only the header's loader reflects
                // vm.loading. add receives nav, so any navigation after adding is left to the view
                // model.
                BCButtonGreen(onClick = { vm.add(nav) }, content = addLabel)
            }
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface),
        ) {
            // ChildSelection takes vm as an argument, while Document is an extension on it. They
            // compose in this order, so the child appears above the document.
            ChildSelection(vm)
            vm.Document()
        }
    }
}
