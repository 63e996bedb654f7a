/*
 * Builds one lazy-list row per program from the view model's current list. Each row is a
 * full-width divider followed by a full-width button aligned to the start of the enclosing column.
 * Clicking the button navigates to that program.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.list

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton

internal class ProgramsLazyListContent(
    private val vm: IChildcareAdminBillingProgramsViewModel,
    private val column: ColumnScope,
    private val nav: BCNavController,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Read once per invocation, so the count and every per-index lookup below use the same
        // list.
        val programs = vm.programs.value
        // Default per-item content type: none.
        val programContentType: (ChildcareAdminBillingProgramsProgramData) -> Any? = { null }
        // With a null key, rows are identified by position. Every row gets a null content type,
        // because the selector above ignores its argument.
        lazyColumn.items(
            count = programs.size,
            key = null,
            contentType = { index -> programContentType(programs[index]) },
            itemContent = { index ->
                val program = programs[index]
                HorizontalDivider(modifier = Modifier.fillMaxWidth())
                BCBackgroundButton(
                    onClick = GoToSelectedChildcareBillingProgram(nav, vm, program),
                    modifier = with(column) { Modifier.fillMaxWidth().align(Alignment.Start) },
                    content = programButtonLabel(program),
                )
            },
        )
    }
}
