/*
 * Shows a tappable notes row for the family being edited, plus a bottom sheet for editing those
 * notes. The row previews the family's saved notes. Tapping it opens the sheet, whose multi-line
 * field is bound to familyNotes and takes focus when shown. Confirming calls saveNotes, and the
 * sheet is closed from inside the callback given to saveNotes rather than straight away.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.IChildcareAdminEnrollmentFamilyEdition
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.textStyle
import com.ralmelor.bc.ui.theme.components.BCButtonNoBackground
import com.ralmelor.bc.ui.theme.components.BCBasicTextField
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.components.SheetConfirmHeader
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.components.bottomSheet

/**
 * As an extension on IChildcareAdminEnrollmentFamilyEdition, it reads family, familyNotes and
 * saveNotes from that receiver, so the preview and the editor can hold different text until the
 * notes are saved.
 */
@Composable
fun IChildcareAdminEnrollmentFamilyEdition.Notes() {
    // While family.value is null the whole block is skipped, so no sheet, button or spacer is
    // composed.
    family.value?.let { family ->
        val bottomSheetState = bottomSheet(
            backgroundColor = MaterialTheme.colorScheme.background,
            header = {
                SheetConfirmHeader(
                    it,
                    confirmText = stringResource(id = R.string.common_done),
                    discardText = stringResource(id = R.string.common_cancel),
                    onConfirm = {
                        // Close the sheet once the notes are saved
                        saveNotes { it(BottomSheetState.CLOSE) }
                        true
                    },
                    title = stringResource(id = R.string.enrollment_families_edition_notes_title)
                )
            },
            content = {
                val notesFocusRequester = remember { FocusRequester() }
                BCBasicTextField(
                    familyNotes,
                    singleLine = false,
                    modifier = Modifier
                        .padding(top = 10.dp, bottom = 5.dp)
                        .height(300.dp)
                        .focusRequester(notesFocusRequester),
                    textStyle = bcTextStyleDefaults(),
                )
                // Focus the notes field as soon as the sheet content is shown
                LaunchedEffect(Unit) {
                    // LaunchedEffect(Unit) runs only when the sheet content enters composition,
                    // not on each recomposition, so focus is requested once per showing of the
                    // field.
                    notesFocusRequester.requestFocus()
                }
            }
        )
        // The button only opens the sheet through the function returned by bottomSheet; the sheet
        // header's confirm handler is the path that closes it.
        BCButtonNoBackground(
            onClick = { bottomSheetState(BottomSheetState.OPEN) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 15.dp)
                .background(MaterialTheme.colorScheme.background)
                .padding(10.dp),
            contentPadding = PaddingValues(0.dp)
        ) {
            // The weights split the width 1:3, so the label takes a quarter and the notes preview
            // three quarters, and SpaceBetween leaves no free space to spread.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label uses the primary color, which sets it apart from the preview text
                // beside it.
                BCText(
                    stringResource(id = R.string.enrollment_family_edition_notes),
                    style = bcTextStyleDefaults(color = MaterialTheme.colorScheme.primary),
                    modifier = Modifier.weight(1f)
                )
                // Alignment.Top keeps a preview of several lines starting at the top of its
                // column.
                Row(
                    modifier = Modifier.weight(3f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Null notes show as blank, and longer notes are cut with an ellipsis after
                    // four lines.
                    Text(
                        family.notes ?: "",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 4,
                        style = textStyle()
                    )
                }
            }
        }
        // This gap separates the notes row from whatever follows it.
        Spacer(modifier = Modifier.height(10.dp))
    }
}
