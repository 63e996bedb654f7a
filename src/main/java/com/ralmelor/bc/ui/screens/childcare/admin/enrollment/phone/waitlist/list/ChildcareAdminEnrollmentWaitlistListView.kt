/*
 * Renders the admin's enrollment waitlist screen inside ChildcareAdminEnrollmentLayout. Loading is
 * requested through OnResume, and what is shown comes from the view model's observable state:
 * childcares, which decides whether a childcare selector appears, and children, which decides
 * between an empty-state prompt and a reorderable list. Reordering goes through DragDropList,
 * which is given vm::moveChild as its switch callback and vm::save as its onEnd callback. Each
 * list entry is drawn by Child, which builds that child's actions bottom sheet and opens it when
 * the row is tapped.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.waitlist.list

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.isDarkMode
import com.ralmelor.bc.ui.screens.childcare.admin.AdminMainScreenTitle
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.ChildcareAdminEnrollmentLayout
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.ScreenChildcareAdminEnrollmentFamiliesListNav
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.childActions
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareDropdown
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCButton
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.components.DragDropList
import com.ralmelor.bc.ui.screens.childcare.admin.getPreviewBCNavController

@Composable
fun DisplayChildcareAdminEnrollmentWaitlistList(nav: BCNavController, vm: IChildcareAdminEnrollmentWaitlistListViewModel) {
    // vm.load is passed to OnResume rather than called directly in composition, so loading is not
    // triggered again each time the screen recomposes.
    OnResume {
        vm.load()
    }

    ChildcareAdminEnrollmentLayout(
        nav, vm,
        title = {
            AdminMainScreenTitle(vm)
        }
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(Modifier.height(20.dp))

                // The selector is shown only when the admin has more than one childcare. With zero
                // or one, both the dropdown and its trailing 20dp spacer are skipped, so the
                // explanation text moves up.
                if (vm.childcares.value.size > 1) {
                    // Modifier.let adds a 1dp outline with 5dp rounded corners only in dark mode.
                    // The background colour is applied in both themes because it is chained after
                    // the let.
                    ChildcareDropdown(vm, Modifier.let { if (isDarkMode()) it.border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(5.dp)) else it }.background(MaterialTheme.colorScheme.background), selectedTextStyle = MaterialTheme.typography.headlineSmall.copy(color = MaterialTheme.colorScheme.onBackground), selectedTextAlign = TextAlign.Start)
                    Spacer(Modifier.height(20.dp))
                }

                Row(
                    modifier = Modifier.fillMaxWidth()
                        .padding(bottom = 10.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = stringResource(R.string.enrollment_waitlist_explanation),
                        style = bcTextStyleDefaults(fontSize = 14.sp, lineHeight = 14.sp, color = MaterialTheme.colorScheme.secondary),
                    )
                }
            }

            // When children is null, nothing is drawn below the header. An empty list shows the
            // empty-state column. A non-empty list goes to DragDropList.
            vm.children.value?.also { children ->
                if (children.isEmpty()) {
                    // The empty state fills the remaining space and centres its texts. Below them,
                    // a button labelled by familiesLabel calls
                    // ScreenChildcareAdminEnrollmentFamiliesListNav.gotoEnrollmentFamilies with
                    // vm.childcareId. This sends the admin to the families list of the currently
                    // selected childcare.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(MaterialTheme.colorScheme.background)
                            .padding(horizontal = 20.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(R.string.enrollment_waitlist_empty),
                            modifier = Modifier.padding(bottom = 20.dp),
                            style = bcTextStyleDefaults(textAlign = TextAlign.Center)
                        )

                        BCText(
                            text = stringResource(R.string.enrollment_waitlist_goto_families),
                            modifier = Modifier.padding(bottom = 20.dp),
                            style = bcTextStyleDefaults(textAlign = TextAlign.Center)
                        )

                        // Labelled "Families" by familiesLabel (ComposableSingletonsChildcareAdminEnrollmentWaitlistListView.kt).
                        BCButton(
                            onClick = {
                                ScreenChildcareAdminEnrollmentFamiliesListNav.gotoEnrollmentFamilies(nav, vm.childcareId)
                            },
                            content = familiesLabel
                        )
                    }
                } else {
                    // DragDropList receives the current children list. While a drag is in
                    // progress, swaps go to vm.moveChild, and the final order is handed to vm.save
                    // when the drag ends. For each item, displayItem gets the child, its index and
                    // an optional drag offset. It draws the row followed by a divider, so every
                    // entry, including the last, ends with a divider.
                    DragDropList(
                        items = children,
                        switch = vm::moveChild,
                        onEnd = vm::save,
                        displayItem = { child, position, offset ->
                            Child(vm, nav, position, child, offset)
                            HorizontalDivider()
                        }
                    )
                }
            }
        }
    }
}

/**
 * Draws one waitlist entry. offset is null when the entry is not being dragged and non-null while
 * it is. That single value switches the row's colour, translation and stacking order together.
 */
@Composable
private fun Child(
    model: IChildcareAdminEnrollmentWaitlistListViewModel,
    controller: BCNavController,
    position: Int,
    data: ChildcareAdminEnrollmentWaitlistListViewModel.ChildData,
    offset: Float?
) {
    // childActions is built from this child's familyId, status, id and name. It returns a function
    // that takes a BottomSheetState, and the click handler below calls it with OPEN to show the
    // sheet for this specific child.
    val actionsSheet = model.childActions(
        controller,
        data.familyId,
        data.status,
        data.id,
        data.name,
    )

    // A row being dragged uses primaryContainer as its container colour, so it stands out from the
    // rows left on the background colour.
    BCButton(
        onClick = {
            actionsSheet(BottomSheetState.OPEN)
        },
        colors = if (offset == null) ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.background) else ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primaryContainer),
        contentPadding = PaddingValues(
            horizontal = 10.dp,
            vertical = 15.dp
        ),
        modifier = Modifier
            .fillMaxWidth()
            // While dragged, the item is shifted to follow the drag offset and drawn above the others
            .graphicsLayer {
                // The horizontal shift does not depend on the offset value: any non-null offset,
                // even 0f, moves the row 50px right, and null leaves it at 0.
                translationX = offset?.let { 50f } ?: 0f
                // The vertical shift follows the drag with an extra 30px. For example, an offset
                // of 120f gives a translationY of 150f, while null gives 0. The zIndex below is 1
                // while dragged and 0 otherwise, so the moved row draws over its neighbours.
                translationY = offset?.let { it + 30f } ?: 0f
            }
            .zIndex(offset?.let { 1f } ?: 0f),
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Box(
                modifier = Modifier.padding(end = 15.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    painter = painterResource(R.drawable.move),
                    contentDescription = stringResource(R.string.enrollment_waitlist_move),
                    tint = MaterialTheme.colorScheme.primary
                )

                // position is zero-based, so the first entry shows "1". The 25dp start and 22dp
                // top padding place the number below and to the right of the move icon within the
                // same Box.
                Text(
                    text = "${position + 1}",
                    style = bcTextStyleDefaults(fontSize = 12.sp),
                    modifier = Modifier.padding(start = 25.dp, top = 22.dp)
                )
            }

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = data.name,
                        style = bcTextStyleDefaults(),
                    )

                    Text(
                        text = stringResource(R.string.enrollment_waitlist_desired_start_date),
                        style = bcTextStyleDefaults(fontSize = 12.sp, color = MaterialTheme.colorScheme.secondary)
                    )
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // A null age or start date is shown as an empty string. The Text elements are
                    // still laid out, so the SpaceBetween alignment of the row stays intact.
                    Text(
                        text = data.age ?: "",
                        style = bcTextStyleDefaults(fontSize = 12.sp, color = MaterialTheme.colorScheme.secondary),
                    )

                    // weight with fill set to false lets the start date take at most half of the
                    // row's width without forcing it to fill that space. A long date wraps instead
                    // of pushing the age off the row.
                    Text(
                        text = data.startDate ?: "",
                        style = bcTextStyleDefaults(fontSize = 12.sp, color = MaterialTheme.colorScheme.secondary),
                        modifier = Modifier.weight(0.5f, false)
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun Preview(@PreviewParameter(PreviewDataProvider::class) data: ThemingPreviewData<IChildcareAdminEnrollmentWaitlistListViewModel>) {
    // Each ThemingPreviewData supplied by PreviewDataProvider must carry a view model, since
    // data.data is unwrapped with !! and a null value throws while rendering the preview.
    ThemingPreview(data) {
        DisplayChildcareAdminEnrollmentWaitlistList(
            getPreviewBCNavController(),
            data.data!!
        )
    }
}
