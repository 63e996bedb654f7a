/*
 * Shows a children summary for a billing program edit screen and a bottom sheet for changing which
 * children are selected. Children lays out the view model's displayChildren as lines of cells and,
 * when childrenEditable allows it, opens the sheet built by displayChildrenBottomSheet. The sheet
 * is given the list produced by mapping children.value through copy(). EditChildren filters and
 * toggles that same list, and the sheet's save action passes it to validateChildren before calling
 * openNext. The two previews feed both composables from preview view model data.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.children

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.rounded.AccountCircle
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ChildcareAdminBillingProgramChildBlank
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ChildcareAdminBillingProgramChildChild
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ChildcareAdminBillingProgramChildPlus
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ChildcareAdminBillingProgramPreviewDataProvider
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.IChildcareAdminBillingProgramViewModel
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCAsyncImage
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCBasicTextField
import com.ralmelor.bc.ui.theme.components.BCError
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.components.SheetConfirmHeader
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.components.bottomSheet
import com.ralmelor.bc.ui.theme.components.icons.BCIcons
import com.ralmelor.bc.ui.theme.components.icons.roundedCheckboxUnchecked

import com.ralmelor.bc.R

/**
 * Returns the controller function that bottomSheet produces, so the caller opens the sheet by
 * invoking it with a BottomSheetState. The header and the content both capture the same children
 * list. Toggles made in EditChildren are therefore on the entries that validateChildren later
 * receives. Save runs validateChildren first and only then openNext.
 */
@Composable
fun IEditChildrenVM.displayChildrenBottomSheet(
    children: List<ChildcareAdminBillingChildSelection>,
    openNext: () -> Unit
): (state: BottomSheetState) -> Unit {
    // The state lambda argument is handed to SheetConfirmHeader as its dismiss handler. The
    // content ignores its own state argument.
    return bottomSheet(
        confirmCancel = { state ->
            SheetConfirmHeader(
                dismiss = state,
                confirm = stringResource(R.string.common_save),
                cancel = stringResource(R.string.common_cancel),
                confirmAction = {
                    validateChildren(children)
                    openNext()
                },
                title = stringResource(R.string.billing_program_edit_children),
            )
        },
        content = { _ ->
            EditChildren(children = children)
        }
    )
}

/**
 * Draws a 30/70 split row: a label on the left and, on the right, either the caller's onEmpty
 * content or a grid built from displayChildren. The grid is followed by any childrenError. Tapping
 * the row opens the edit sheet. openNext is only forwarded to the sheet's save action.
 */
@Composable
fun IEditChildrenVM.Children(openNext: () -> Unit, onEmpty: @Composable () -> Unit) {
    val density = LocalDensity.current
    // One height shared by every cell in every line. It starts at 0.dp and only grows, because the
    // onPlaced check below never lowers it.
    val blocRowHeight = remember { mutableStateOf(0.dp) }
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 15.dp)
            .background(MaterialTheme.colorScheme.background)
            .padding(10.dp)
    ) {
        // Built again on each recomposition of this Row, with a new list mapped through copy()
        // from the current children.value. The sheet therefore starts from whatever the view model
        // holds at that moment.
        val childrenEditionControl: (BottomSheetState) -> Unit = displayChildrenBottomSheet(
            children = children.value.map { it.copy() },
            openNext = openNext
        )
        // Read once here and used to enable or disable the whole button, so the sheet cannot be
        // opened while this is false.
        val childrenEditable = childrenEditable.value
        BCBackgroundButton(
            onClick = {
                childrenEditionControl(BottomSheetState.OPEN)
            },
            enabled = childrenEditable,
            contentPadding = PaddingValues(0.dp)
        ) {
            // Weights 3 and 7 are relative, so the label gets 30% of the width left to the button
            // content and the cell column gets 70%.
            BCText(
                text = stringResource(R.string.billing_program_edit_children),
                modifier = Modifier.weight(3f),
                style = bcTextStyleDefaults(color = MaterialTheme.colorScheme.primary)
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.weight(7f),
            ) {
                // Only the emptiness of displayChildren decides this branch. The contents of
                // children play no part in it.
                if (displayChildren.value.isEmpty()) {
                    onEmpty()
                } else {
                    // displayChildren is a list of lines, and each line is a list of summary items
                    // drawn side by side. Every cell has the same weight, so the items of one line
                    // split its width evenly. With three items each gets a third; with two, each
                    // gets half.
                    displayChildren.value.forEach { childrenLine ->
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                            modifier = Modifier.padding(bottom = 10.dp),
                        ) {
                            childrenLine.forEach { childSummary ->
                                Column(
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .onPlaced { coordinates ->
                                            // Items share the height of the tallest one placed so far
                                            val height = with(density) { coordinates.size.height.toDp() }
                                            // Example: the first cell is placed at 56dp and the
                                            // state becomes 56dp; a later cell measures 70dp and
                                            // the state becomes 70dp. The recomposition that
                                            // follows applies minHeight 70dp to every cell, so
                                            // cells line up by the tallest one seen.
                                            if (height > blocRowHeight.value) {
                                                blocRowHeight.value = height
                                            }
                                        }
                                        .weight(0.33f)
                                        .defaultMinSize(minHeight = blocRowHeight.value)
                                ) {
                                    // A Blank item is only a 2dp spacer but still takes an equal
                                    // share of the line's width. Any other subtype gets an empty
                                    // cell.
                                    when (childSummary) {
                                        is ChildcareAdminBillingProgramChildChild -> {
                                            // The view model receiver is passed as httpValues. The
                                            // account icon is used both while the photo loads and
                                            // when it fails.
                                            BCAsyncImage(
                                                url = childSummary.photo,
                                                description = childSummary.name,
                                                httpValues = this@Children,
                                                modifier = Modifier.width(40.dp).height(40.dp),
                                                placeholder = rememberVectorPainter(image = Icons.Rounded.AccountCircle),
                                                error = rememberVectorPainter(image = Icons.Rounded.AccountCircle),
                                            )
                                            BCText(
                                                text = childSummary.name,
                                                style = TextStyle(fontSize = 10.sp),
                                                overflow = TextOverflow.Ellipsis,
                                                maxLines = 1,
                                            )
                                        }

                                        is ChildcareAdminBillingProgramChildPlus -> {
                                            // The plus count is formatted into the "more" string
                                            // resource, showing how many children the line does
                                            // not draw.
                                            BCText(
                                                text = stringResource(
                                                    R.string.billing_program_edit_children_more,
                                                    childSummary.plus
                                                ),
                                                style = TextStyle(fontSize = 10.sp),
                                                overflow = TextOverflow.Ellipsis,
                                                maxLines = 1,
                                            )
                                        }

                                        is ChildcareAdminBillingProgramChildBlank -> {
                                            Spacer(
                                                modifier = Modifier.height(2.dp),
                                            )
                                        }

                                        else -> {}
                                    }
                                }
                            }
                        }
                    }
                }
                // Sits after the branch, so the error is shown both when the grid is empty and
                // when it has lines.
                BCError(error = childrenError.value)
            }
        }
    }
}

/**
 * Sheet content: a search field above a scrollable list of the children whose displayed flag is
 * set, sorted by name. Tapping a row flips that child's selected flag. Filtering changes only
 * displayed, so a child hidden by the search keeps its selection.
 */
@Composable
private fun IEditChildrenVM.EditChildren(children: List<ChildcareAdminBillingChildSelection>) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 20.dp)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .verticalScroll(rememberScrollState()),
        ) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Holds the search text. It is remembered, so it starts empty each time this
                // composable enters composition.
                val valueHolder = remember { TextFieldValueHolder("") }
                // Typing filters only once the text reaches 3 characters. The search icon applies
                // the current text at any length, so a 1- or 2-character query can still be run by
                // tapping it.
                BCBasicTextField(
                    value = valueHolder,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 10.dp,
                            bottom = 20.dp,
                        )
                        .border(
                            1.dp,
                            MaterialTheme.colorScheme.secondary,
                            RoundedCornerShape(5.dp)
                        )
                        .padding(10.dp),
                    placeholder = stringResource(R.string.billing_program_edit_children_search_by_name),
                    leadingIcon = {
                        IconButton(
                            onClick = {
                                children.forEach { child ->
                                    child.displayed.value =
                                        child.name.lowercase().contains(valueHolder.text.value.text.lowercase())
                                }
                            },
                        ) {
                            Icon(Icons.Filled.Search, contentDescription = null)
                        }
                    },
                    onValueChange = { text: TextFieldValue ->
                        if (text.text.length >= 3) {
                            // Matching is a case-insensitive substring test. For example, "ann"
                            // keeps "Joanna" and "ANNE" and hides "Bob".
                            children.forEach { child ->
                                child.displayed.value =
                                    child.name.lowercase().contains(text.text.lowercase())
                            }
                        } else {
                            // Shorter input leaves the last filter unchanged unless the holder is
                            // blank; in that case every child is shown again. Deleting from "anna"
                            // to "an" therefore keeps the "anna" filter.
                            if (valueHolder.isBlank()) {
                                children.forEach { child ->
                                    child.displayed.value = true
                                }
                            }
                        }
                    },
                )
            }
            // Hidden children are dropped first, then the rest are ordered by name ignoring case.
            // "bob" therefore sorts before "Carl".
            for (child in children.filter { it.displayed.value }
                .sortedWith { child1, child2 -> child1.name.compareTo(child2.name, ignoreCase = true) }) {
                // Flips the flag in place on the shared entry. Nothing is validated until the
                // sheet's save runs validateChildren.
                BCBackgroundButton(
                    onClick = {
                        child.selected.value = !child.selected.value
                    },
                    contentPadding = PaddingValues(
                        top = 5.dp,
                        bottom = 5.dp
                    ),
                    color = MaterialTheme.colorScheme.surface
                ) {
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 10.dp)
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            BCAsyncImage(
                                url = child.photo,
                                description = child.name,
                                httpValues = this@EditChildren,
                                modifier = Modifier.width(40.dp).height(40.dp),
                                placeholder = rememberVectorPainter(image = Icons.Rounded.AccountCircle),
                                error = rememberVectorPainter(image = Icons.Rounded.AccountCircle),
                            )
                            Spacer(modifier = Modifier.width(20.dp))
                            BCText(
                                text = child.name,
                                style = bcTextStyleDefaults(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }
                        // takeUnless yields the unchecked icon only while the child is not
                        // selected. Otherwise the null falls through to CheckCircle. The child's
                        // name serves as the icon's content description.
                        Icon(
                            BCIcons.roundedCheckboxUnchecked.takeUnless { child.selected.value }
                                ?: Icons.Filled.CheckCircle,
                            child.name,
                            tint = MaterialTheme.colorScheme.onBackground
                        )
                    }
                }
            }
        }
    }
}

/**
 * Renders the summary only when the preview view model has a program value. openNext and onEmpty
 * are no-ops here.
 */
@Preview
@Composable
fun ChildrenPreview(
    @PreviewParameter(ChildcareAdminBillingProgramPreviewDataProvider::class) data: ThemingPreviewData<IChildcareAdminBillingProgramViewModel>,
) {
    ThemingPreview(data = data) {
        if (data.data!!.program.value != null) {
            data.data!!.Children(openNext = {}, onEmpty = {})
        }
    }
}

@Preview
@Composable
fun EditChildrenPreview(
    @PreviewParameter(ChildcareAdminBillingProgramPreviewDataProvider::class) data: ThemingPreviewData<IChildcareAdminBillingProgramViewModel>,
) {
    ThemingPreview(data = data) {
        // Renders nothing when the preview data has no view model. Otherwise it passes the list
        // obtained by mapping children through copy(), as Children does before opening the sheet.
        data.data?.let { vm ->
            vm.EditChildren(children = vm.children.value.map { it.copy() })
        }
    }
}
