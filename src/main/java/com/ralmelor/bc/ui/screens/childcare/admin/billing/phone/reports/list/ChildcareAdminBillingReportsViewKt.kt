/*
 * Renders a childcare admin's list of billing reports and opens a single report when one is
 * tapped. Loading is triggered from the OnResume hook. The content sits inside the shared billing
 * layout: an optional childcare picker above a two-column grid of report tiles, all read from
 * view-model state. Tapping a tile navigates with the current vm.childcareId and that report's
 * kind. One remembered height value is shared by every tile to make them equally tall, and a
 * preview entry point renders the screen with sample data under theming.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.reports.list

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.isDarkMode
import com.ralmelor.bc.ui.screens.childcare.admin.AdminMainScreenTitle
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.previewBCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.billing.ChildcareAdminBillingLayout
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.reports.report.ScreenChildcareAdminBillingReportNav
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareDropdown
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData

@Composable
fun DisplayChildcareAdminBillingReports(nav: BCNavController, vm: IChildcareAdminBillingReportsViewModel) {
    // The load call sits inside OnResume rather than directly in the composable body, so it is not
    // repeated on every recomposition.
    OnResume {
        vm.load()
    }

    // The title lambda and the column content are passed separately to the billing layout.
    ChildcareAdminBillingLayout(nav, vm, { AdminMainScreenTitle(vm) }) {
        Column(Modifier.fillMaxSize(), Arrangement.Top, Alignment.Start) {
            Column(Modifier.fillMaxWidth().padding(20.dp), Arrangement.Top, Alignment.Start) {
                // only show the dropdown when there is more than one childcare to choose from
                if (vm.childcares.value.size > 1) {
                    val textStyle = MaterialTheme.typography.headlineSmall.copy(MaterialTheme.colorScheme.onBackground)
                    val textAlign = TextAlign.Start
                    // In dark mode the border is added before the background in the chain. The
                    // border draws its stroke after its content, so the outline is painted on top
                    // of the filled background.
                    var modifier: Modifier = Modifier
                    if (isDarkMode())
                        modifier = modifier.border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(5.dp))
                    modifier = modifier.background(MaterialTheme.colorScheme.background)
                    ChildcareDropdown(vm, modifier, textStyle, textAlign)
                    Spacer(Modifier.height(20.dp))
                }

                val density = LocalDensity.current
                // This one value is shared by every cell and starts at 0.dp, so the first layout
                // has no minimum. It only ever grows: cells measuring 48dp and 64dp raise it to
                // 64dp. It is not keyed, so it keeps its largest value while this composable stays
                // in composition.
                val heightDp = remember { mutableStateOf(0.dp) }

                // With two fixed columns, each tile gets half the row width minus half of the 10dp
                // gap.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Reading vm.reports.value here means the grid recomposes when the view model
                    // replaces the list.
                    items(vm.reports.value) { report ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(MaterialTheme.colorScheme.background)
                                .defaultMinSize(minHeight = heightDp.value)
                                .onGloballyPositioned { coordinates ->
                                    // keep all cells as tall as the tallest one
                                    with(density) {
                                        // Measured size is in pixels, so the current density
                                        // converts it before it is compared with the dp state.
                                        val height = coordinates.size.height.toDp()
                                        // Only taller measurements write state. The write triggers
                                        // recomposition with the larger minimum, and once every
                                        // cell matches, no further writes happen.
                                        if (heightDp.value < height)
                                            heightDp.value = height
                                    }
                                }
                                .clickable {
                                    // The with block brings the navigation helper into scope for
                                    // nav. vm.childcareId is read when the click happens.
                                    with(ScreenChildcareAdminBillingReportNav) { nav.gotoChildcareBillingReport(vm.childcareId, report.kind) }
                                },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Limiting the name to one line keeps tile height from depending on
                            // name length.
                            Text(text = report.name,
                                style = MaterialTheme.typography.headlineSmall.copy(MaterialTheme.colorScheme.primary),
                                maxLines = 1, modifier = Modifier.padding(5.dp))
                            // A null content description leaves the arrow icon without its own
                            // accessibility label.
                            Icon(rememberVectorPainter(Icons.Default.ArrowForward), null,
                                modifier = Modifier.size(40.dp), tint = MaterialTheme.colorScheme.onBackground)
                        }
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun Preview(@PreviewParameter(PreviewDataProvider::class) data: ThemingPreviewData<IChildcareAdminBillingReportsViewModel>) {
    ThemingPreview(data) {
        // The preview expects non-null data; !! throws if the provider supplies none.
        DisplayChildcareAdminBillingReports(previewBCNavController, data.data!!)
    }
}
