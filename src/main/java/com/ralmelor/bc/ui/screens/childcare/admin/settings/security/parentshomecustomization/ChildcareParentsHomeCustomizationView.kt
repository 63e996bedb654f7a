/*
 * Renders an admin screen where the categories in a list can be reordered by dragging and switched
 * on or off with checkboxes. DisplayChildcareParentsHomeCustomization hands vm.load() to OnResume,
 * draws Screen, and lays a centered progress indicator over it while vm.loading is true. Screen
 * passes model.categories into DragDropList and wires its callbacks to the view model:
 * moveCategory as switch and saveCategories as onEnd. So the view model holds the list, its order
 * and each category's selected state, and the view only reads them and forwards events. Every row
 * draws the same card; only the row with a non-null drag offset also gets a graphics layer built
 * by CategoryOffsetLayer.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.security.parentshomecustomization

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.getPreviewBCNavController
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.DragDropList
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

@Composable
fun DisplayChildcareParentsHomeCustomization(
    nav: BCNavController,
    vm: IChildcareParentsHomeCustomizationViewModel,
) {
    // Loading goes through OnResume instead of being called in the composable body, which would
    // run again on every recomposition.
    OnResume { vm.load() }

    // Box draws its children in order, so Screen is drawn first and the spinner row, when present,
    // is drawn on top of it.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Screen(nav, vm)

        // Screen stays composed under the overlay, so the list keeps its composition while
        // loading.value is true and the spinner shows over it.
        if (vm.loading.value) {
            // The Row fills the whole Box and centers its one child on both axes, which places the
            // indicator in the middle of the screen.
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Row centers the padded bounds, which are 50 + 14 = 64 dp wide, so the visible 50
                // dp circle sits 7 dp left of the true center.
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(end = 14.dp)
                        .height(50.dp)
                        .width(50.dp),
                    color = MaterialTheme.colorScheme.primary,
                    trackColor = MaterialTheme.colorScheme.surface,
                )
            }
        }
    }
}

@Composable
private fun Screen(
    controller: BCNavController,
    model: IChildcareParentsHomeCustomizationViewModel
) {
    // The content padding is applied before fillMaxSize and background, so the surface color
    // starts inside the header's insets. The later top padding of 20 dp then leaves a
    // surface-colored gap above the explanation text.
    BackHeaderLayout(
        controller,
        stringResource(R.string.adminchildcare_childcare_parents_home_customization_title)
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface)
                .padding(top = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                stringResource(R.string.adminchildcare_childcare_parents_home_customization_explanation),
                modifier = Modifier
                    .padding(bottom = 20.dp)
                    .padding(horizontal = 10.dp),
                style = bcTextStyleDefaults(
                    14.sp,
                    fontStyle = FontStyle.Italic,
                    lineHeight = 18.sp,
                    color = MaterialTheme.colorScheme.secondary
                )
            )

            // Moves are handed to moveCategory as they happen and saving is left to saveCategories
            // through onEnd, so the view itself never changes or stores the order.
            DragDropList(
                modifier = Modifier.background(MaterialTheme.colorScheme.background),
                items = model.categories.value,
                switch = model::moveCategory,
                onEnd = model::saveCategories,
                displayItem = @Composable { category, _, offset ->
                    val isDrag = offset != null
                    // The modifier is built for every item but used only in the dragged branch.
                    // graphicsLayer runs its block when the layer is drawn, so the offset moves
                    // the card without measuring the list again.
                    val modifier = Modifier.graphicsLayer { CategoryOffsetLayer(offset)(this) }
                    // The two branches draw the same card. The only difference is that the dragged
                    // one starts from the offset modifier, while a resting card uses a plain
                    // Modifier and stays at its list position.
                    if (isDrag) {
                        Box(
                            modifier = modifier
                                .padding(vertical = 4.dp)
                                .background(
                                    color = MaterialTheme.colorScheme.primaryContainer,
                                    shape = RoundedCornerShape(8.dp)
                                )
                        ) {
                            // SpaceBetween puts the label at the start and the checkbox at the end
                            // of the full-width row, whatever the label's length.
                            Row(
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(10.dp)
                            ) {
                                Text(
                                    category.label,
                                    modifier = Modifier.padding(start = 20.dp),
                                    style = bcTextStyleDefaults(
                                        16.sp,
                                        lineHeight = 22.sp,
                                        fontWeight = FontWeight.W700,
                                        color = MaterialTheme.colorScheme.onPrimaryContainer
                                    )
                                )
                                // Only the checked categories are saved, in the list's order.
                                Checkbox(category.selected.value, CategoryCheckedListener(model, category))
                            }
                        }
                    } else {
                        // This card carries no graphics layer, so a card that is not being dragged
                        // is always drawn where the list lays it out.
                        Box(
                            modifier = Modifier
                                .padding(vertical = 4.dp)
                                .background(
                                    color = MaterialTheme.colorScheme.primaryContainer,
                                    shape = RoundedCornerShape(8.dp)
                                )
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(10.dp)
                            ) {
                                Text(
                                    category.label,
                                    modifier = Modifier.padding(start = 20.dp),
                                    style = bcTextStyleDefaults(
                                        16.sp,
                                        lineHeight = 22.sp,
                                        fontWeight = FontWeight.W700,
                                        color = MaterialTheme.colorScheme.onPrimaryContainer
                                    )
                                )
                                // Only the checked categories are saved, in the list's order.
                                Checkbox(category.selected.value, CategoryCheckedListener(model, category))
                            }
                        }
                    }
                }
            )
        }
    }
}

/**
 * The preview gets its view model from PreviewDataProvider through ThemingPreviewData and uses a
 * preview nav controller, so it runs the real screen code, OnResume loading included.
 */
@Composable
@Preview
fun Preview(@PreviewParameter(PreviewDataProvider::class) data: ThemingPreviewData<IChildcareParentsHomeCustomizationViewModel>) {
    ThemingPreview(data) {
        // The non-null assertion throws if the provider gives a null data value, so that preview
        // fails instead of drawing an empty screen.
        DisplayChildcareParentsHomeCustomization(
            nav = getPreviewBCNavController(),
            data.data!!
        )
    }
}
