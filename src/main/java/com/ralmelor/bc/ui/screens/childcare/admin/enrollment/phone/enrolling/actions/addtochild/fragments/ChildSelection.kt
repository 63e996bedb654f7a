/*
 * Shows the child currently marked `selected`, or a prompt when there is none, as a full-width
 * button that opens a bottom sheet for choosing a child. The sheet lists the model's children,
 * filters them by name, and marks one as `selecting` when it is tapped. Each child carries its own
 * observable flags: `displayed` drives the filter, `selecting` records the choice in progress, and
 * `selected` feeds the button. None of the code here writes `selected`; the sheet's Done and
 * Cancel actions call `model.selectChild` and `model.cancelChild`.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.addtochild.fragments

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.rounded.AccountCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.addtochild.IChildcareAdminEnrollmentAddFormToExistingChildViewModel
import com.ralmelor.bc.ui.theme.components.BCAsyncImage
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCBasicTextField
import com.ralmelor.bc.ui.theme.components.BCButtonNoBackground
import com.ralmelor.bc.ui.theme.components.BCError
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.components.SheetConfirmHeader
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.components.bottomSheet
import com.ralmelor.bc.ui.theme.components.icons.BCIcons
import com.ralmelor.bc.ui.theme.components.icons.roundedCheckboxUnchecked
import com.ralmelor.bc.ui.theme.components.icons.RoundedCross

/**
 * Draws the button that opens the picker and, below it, the child error from the model.
 */
@Composable
fun ChildSelection(model: IChildcareAdminEnrollmentAddFormToExistingChildViewModel) {
    // `childSelectionSheet` runs during composition and returns a function that controls the
    // sheet. The click lambda is remembered with that function as its key, so a new lambda is
    // built only when a different control function comes back.
    val bottomSheetRef = childSelectionSheet(model)
    BCButtonNoBackground(onClick = remember(bottomSheetRef) {
        { bottomSheetRef(BottomSheetState.OPEN) }
    }, modifier = Modifier.fillMaxWidth()) {
        // This is null when `children` has not been loaded or when no child is marked `selected`,
        // and then the prompt branch is shown. If several children are marked, only the first one
        // in list order is shown.
        val child = model.children.value?.firstOrNull { it.selected }
        if (null != child) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The image gets 40dp on each side, and the end padding takes 5dp from inside
                    // that box. The account icon appears while the image loads and also if it
                    // fails.
                    BCAsyncImage(
                        url = child.photo,
                        contentDescription = child.name,
                        model = model,
                        modifier = Modifier
                            .width(40.dp)
                            .height(40.dp)
                            .padding(end = 5.dp),
                        placeholder = rememberVectorPainter(Icons.Rounded.AccountCircle),
                        error = rememberVectorPainter(Icons.Rounded.AccountCircle)
                    )
                    BCText(child.name)
                }
                // The chevron is plain text and is drawn the same way in both branches.
                BCText("〉")
            }
        } else {
            // This prompt row aligns its items to the top, while the row for a selected child
            // centres them vertically.
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.fillMaxWidth()
            ) {
                BCText(
                    stringResource(R.string.enrollment_add_form_to_existing_child_select_child)
                )
                BCText("〉")
            }
        }
    }
    // The error sits outside the button and is drawn whichever branch is shown. What it shows
    // comes straight from `model.childError`.
    BCError(
        message = model.childError.value,
        modifier = Modifier.padding(horizontal = 10.dp)
    )
}
/**
 * Builds the sheet through `bottomSheet` and returns its state setter, which callers use to open
 * it. The header receives the sheet handle as `it` and sends Done to `model.selectChild` and
 * Cancel to `model.cancelChild`.
 */
@Composable
private fun childSelectionSheet(model: IChildcareAdminEnrollmentAddFormToExistingChildViewModel): (BottomSheetState) -> Unit =
    bottomSheet(
        headerContent = {
            SheetConfirmHeader(
                sheet = it,
                confirmText = stringResource(R.string.common_done),
                cancelText = stringResource(R.string.common_cancel),
                onConfirm = model::selectChild,
                onCancel = model::cancelChild,
                title = stringResource(R.string.enrollment_add_form_to_existing_child_select_child)
            )
        }
    ) {
        // When `children` is null, the sheet shows only its header and no body.
        model.children.value?.also { children ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 20.dp,
                        end = 20.dp,
                        top = 10.dp,
                        bottom = 20.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The search row and the list scroll together, so the search field scrolls out of
                // view along with the list.
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Holds the search text. It is remembered across recompositions of the
                        // sheet body and starts empty whenever this part enters composition again.
                        val searchFieldState = remember {
                            TextFieldValueHolder("")
                        }
                        // When the query has three or more characters, each child's `displayed` is
                        // set to a case-insensitive substring match; "ann" matches "Joanna" but
                        // not "Anne-Marie Smith" only if that name lacks it. With one or two
                        // characters nothing changes, so the last filter stays in place. The list
                        // is reset to show everyone only when the holder reports blank.
                        BCBasicTextField(
                            value = searchFieldState,
                            onValueChange = {
                                if (it.text.length >= 3) {
                                    children.forEach { child ->
                                        child.displayed.value =
                                            child.name.lowercase().contains(it.text.lowercase())
                                    }
                                } else if (searchFieldState.isBlank()) {
                                    children.forEach { child ->
                                        child.displayed.value = true
                                    }
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 10.dp, bottom = 20.dp)
                                .border(
                                    1.dp,
                                    MaterialTheme.colorScheme.secondary,
                                    RoundedCornerShape(5.dp)
                                )
                                .padding(10.dp),
                            placeholder = stringResource(R.string.enrollment_add_form_to_existing_child_select_child_search_by_name),
                            trailingIcon = {
                                IconButton(onClick = {
                                    children.forEach { child ->
                                        child.displayed.value = true
                                    }
                                    searchFieldState.clear()
                                }) {
                                    // The cross shows every child again and empties the field.
                                    // `selecting` is left as it is.
                                    Icon(
                                        imageVector = BCIcons.RoundedCross,
                                        contentDescription = BCIcons.RoundedCross.name,
                                        tint = MaterialTheme.colorScheme.onBackground
                                    )
                                }
                            }
                        )
                    }
                    // Only children whose `displayed` is true are listed. They are sorted by
                    // `name` with plain String ordering, which is case-sensitive, so "Zoe" comes
                    // before "ann". The filter and sort run again on every recomposition.
                    children
                        .filter { child -> child.displayed.value }
                        .sortedBy { it.name }
                        .forEach { child ->
                            BCBackgroundButton(
                                listener = {
                                    children.forEach { matching ->
                                        matching.selecting.value = matching.id == child.id
                                    }
                                },
                                padding = PaddingValues(top = 5.dp, bottom = 5.dp),
                                backgroundColor = MaterialTheme.colorScheme.surface
                            ) {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(bottom = 10.dp),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Row(
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // This list image has no padding, and the spacer after it
                                        // supplies the 10dp gap.
                                        BCAsyncImage(
                                            url = child.photo,
                                            contentDescription = child.name,
                                            model = model,
                                            modifier = Modifier
                                                .width(40.dp)
                                                .height(40.dp),
                                            placeholder = rememberVectorPainter(Icons.Rounded.AccountCircle),
                                            error = rememberVectorPainter(Icons.Rounded.AccountCircle)
                                        )
                                        Spacer(Modifier.width(10.dp))
                                        // Long names are kept to one ellipsized line so the check
                                        // icon stays in the row.
                                        BCText(
                                            text = child.name,
                                            style = bcTextStyleDefaults(),
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1
                                        )
                                    }
                                    // The icon reflects `selecting`, not `selected`, so the choice
                                    // in progress shows as checked before Done is pressed.
                                    Icon(
                                        imageVector = child.selecting.value.let {
                                            // This is a filled check for the child being chosen
                                            // and an empty rounded box for all others.
                                            if (it) Icons.Filled.CheckCircle else BCIcons.roundedCheckboxUnchecked
                                        },
                                        contentDescription = child.name,
                                        tint = MaterialTheme.colorScheme.onBackground
                                    )
                                }
                            }

                        }
                }
            }
        }
    }
