/*
 * Builds the bottom sheet for choosing a child. The search text lives in a remembered holder, and
 * edits and the clear icon go through SearchTextChanged and ClearSearchButton with the view model.
 * The list below only reads each child's displayed flag. Matching the typed text is left to those
 * two actions, and tapping a child runs the action GoToAddParentAction builds for it.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BCTextField

/**
 * The sheet that picks the child a new parent is added to: a search field that filters the
 * children by name, then one button per child left displayed.
 */
@Composable
internal fun bottomSheetContent(vm: IChildcareParentsViewModel, nav: BCNavController) {
    // remember keeps the same holder across recompositions, so the typed text survives redraws. A
    // new empty holder is created when the sheet re-enters composition.
    val search = remember { TextFieldValueHolder("") }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp, top = 10.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BCText(stringResource(R.string.adminchildcare_parentslist_select_child))
        Spacer(Modifier.height(10.dp))
        // onValueChange uses only the new value and ignores the previous value passed as its first
        // argument. The clear icon is built by invoking the function ClearSearchButton returns.
        BCTextField(
            value = search,
            modifier = Modifier.fillMaxWidth(),
            onValueChange = { _, new -> SearchTextChanged(vm, search)(new) },
            trailingIcon = { ClearSearchButton(vm, search)() },
        )
        // Only the child list scrolls; the prompt and search field above it stay in place.
        Column(Modifier.verticalScroll(rememberScrollState()), horizontalAlignment = Alignment.Start) {
            // Children whose displayed is false are skipped. If none remain, the column stays
            // empty and no message is shown.
            vm.children.value.filter { it.displayed.value }.forEach { kid ->
                BCBackgroundButton(
                    onClick = GoToAddParentAction(vm, nav, kid),
                    modifier = Modifier.fillMaxWidth(),
                    containerColor = MaterialTheme.colorScheme.surface,
                ) {
                    // ChildcareParentsKidRow returns a function, which is called with the button's
                    // content scope to draw that child's row.
                    ChildcareParentsKidRow(kid, vm)(this)
                }
            }
        }
    }
}
