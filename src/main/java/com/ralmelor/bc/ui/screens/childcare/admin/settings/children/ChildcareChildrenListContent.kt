/*
 * Fills a lazy list with the view model's children, one full-width button per child followed by a
 * divider. An instance is itself a function of LazyListScope, so it can be passed wherever a lazy
 * list content block is expected. Each call reads the current children, drops the hidden ones, and
 * wires each button's click and label to its own child.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.children

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton

internal class ChildcareChildrenListContent(private val vm: IChildcareChildrenViewModel,
                                            private val nav: BCNavController
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {

        // Only children whose displayed flag is true get a row; with three children and one
        // hidden, two buttons and two dividers are emitted.
        val children = vm.children.value.filter { it.displayed.value }
        lazyColumn.items(children) { child: ChildcareChildrenViewModel.ViewChild ->

            // Child Item
            Column(
            modifier = Modifier.fillMaxWidth().padding(top = 10.dp, bottom = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
            ) {
            // The click handler and label are built per child, so each button acts on and shows
            // only that child.
            BCBackgroundButton(
                onClick = ChildcareChildrenItemClick(vm, nav, child),
                modifier = Modifier.fillMaxWidth().align(Alignment.Start))
            { ChildcareChildrenItemLabel(child, vm) }

            }

            // Divider
            HorizontalDivider(modifier = Modifier.fillMaxWidth())
        }
    }
}
