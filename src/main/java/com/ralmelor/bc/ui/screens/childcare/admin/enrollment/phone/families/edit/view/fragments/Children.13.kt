package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.IChildcareAdminEnrollmentFamilyEdition
import com.ralmelor.bc.ui.theme.components.AutoSizeText
import com.ralmelor.bc.ui.theme.components.BCBasicTextField
import com.ralmelor.bc.ui.theme.components.BCButtonNoBackground
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.components.bottomSheet
import com.ralmelor.bc.ui.theme.components.icons.bcIconLightTint

/**
 * Row showing the child's notes; tapping it opens a bottom sheet that edits the same childNotes
 * the row displays.
 */
@Composable
fun IChildcareAdminEnrollmentFamilyEdition.ChildNotes() {
    // editNote is the sheet's state setter; calling it with OPEN shows the sheet.
    val editNote = bottomSheet(
        containerColor = MaterialTheme.colorScheme.background,
        title = {
            Text(text = stringResource(R.string.enrollment_families_edition_child_notes))
        },
        sheetContent = {
            val focusRequester = remember { FocusRequester() }
            BCBasicTextField(
                text = childNotes,
                modifier = Modifier
                    .padding(top = 10.dp, bottom = 5.dp)
                    .height(300.dp)
                    .focusRequester(focusRequester),
                textStyle = bcTextStyleDefaults(),
            )
            LaunchedEffect(Unit) {
                // Waits 100 ms so the field is attached inside the sheet before focus is
                // requested; requestFocus on an unattached FocusRequester throws.
                // LaunchedEffect(Unit) reruns each time the sheet content enters composition.
                kotlinx.coroutines.delay(100)
                focusRequester.requestFocus()
            }
        }
    )
    // Keyed on editNote so the button gets the same lambda across recompositions and a new one
    // only when the setter changes.
    val onEditNotesClick =
        remember(editNote) {
            { editNote(BottomSheetState.OPEN) }
        }
    Row(verticalAlignment = Alignment.CenterVertically) {
        BCButtonNoBackground(
            onClick = onEditNotesClick,
            contentPadding = PaddingValues(0.dp),
        ) {
            // The 25 dp size includes 5 dp end padding, so the glyph is 20 dp and, with the
            // Spacer, sits 10 dp from the text.
            Icon(
                painter = painterResource(R.drawable.description),
                contentDescription = stringResource(R.string.enrollment_families_edition_child_notes),
                tint = bcIconLightTint(),
                modifier =
                    Modifier
                        .width(25.dp)
                        .height(25.dp)
                        .padding(end = 5.dp),
            )
            Spacer(modifier = Modifier.width(5.dp))
            // When textOrNull gives null, the label is shown as a placeholder.
            childNotes.textOrNull()?.let {
                // softWrap is off, so a second line appears only when the notes contain a line
                // break.
                Text(
                    text = it,
                    style =
                        bcTextStyleDefaults().copy(
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 16.sp,
                        ),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 2,
                    modifier = Modifier.fillMaxWidth(),
                )
            } ?:
                AutoSizeText(
                    text = stringResource(R.string.enrollment_families_edition_child_notes),
                    style =
                        bcTextStyleDefaults().copy(
                            color = MaterialTheme.colorScheme.secondary,
                        ),
                    modifier = Modifier.fillMaxWidth(),
                )
        }
    }
}
