/*
 * Builds a center-aligned top app bar. Its title depends on how many childcares the view model
 * holds, and its menu icon calls openNavDrawer. With more than one childcare the title is a
 * dropdown bound to the view model. Otherwise it is plain text. The bar and its title use the
 * theme's background and onBackground colors, and the scroll behavior is passed straight through.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.childcares.list

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.isDarkMode
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareDropdown
import com.ralmelor.bc.ui.theme.components.BCText

/**
 * Dependencies are fixed at construction. Each call to invoke reads vm.childcares again, so a
 * change to that State switches the title between the dropdown and plain text.
 */
@ExperimentalMaterial3Api
class AppBarContent(
    private val scrollBehavior: TopAppBarScrollBehavior?,
    private val vm: IAdminChildcareListViewModel,
    private val openNavDrawer: () -> Unit
) {

    @Composable
    operator fun invoke() {
        CenterAlignedTopAppBar(
            title = {
                if (vm.childcares.value.size > 1) {
                    // In dark mode the dropdown gets a 1dp outline-colored border with 5dp rounded
                    // corners, applied before the background. In light mode only the background is
                    // applied.
                    ChildcareDropdown(
                        model = vm,
                        modifier = Modifier.run { if (isDarkMode()) this.border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(5.dp)) else this }.background(MaterialTheme.colorScheme.background),
                        selectedTextStyle = MaterialTheme.typography.headlineSmall.copy(color = MaterialTheme.colorScheme.onBackground),
                        selectedTextAlign = TextAlign.Center
                    )
                } else {
                    // Handles zero or one childcare: with one, its name is shown, and an empty
                    // list gives an empty title.
                    BCText(vm.childcares.value.firstOrNull()?.name ?: "")
                }
            },
            navigationIcon = {
                IconButton(onClick = { openNavDrawer() }) {
                    Icon(
                        imageVector = Icons.Filled.Menu,
                        contentDescription = stringResource(id = R.string.open_menu_navdrawer),
                        tint = MaterialTheme.colorScheme.secondary
                    )
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colorScheme.background,
                titleContentColor = MaterialTheme.colorScheme.onBackground
            ),
            scrollBehavior = scrollBehavior
        )
    }
}
