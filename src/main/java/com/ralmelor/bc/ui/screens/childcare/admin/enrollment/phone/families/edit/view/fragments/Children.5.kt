package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.IChildcareAdminEnrollmentFamilyEdition
import com.ralmelor.bc.ui.theme.components.BCBasicTextField
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.components.icons.bcIconLightTint

/**
 * The caller holds nameFocusRequester, so it can move focus into this field.
 */
@Composable
private fun Name(
    viewModel: IChildcareAdminEnrollmentFamilyEdition,
    focus: FocusManager,
    bottomState: MutableState<Boolean>,
    nameFocusRequester: FocusRequester) {

    Row(
        modifier = Modifier
            .padding(bottom = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Next is the only IME action here, so it always clears focus and sets bottomState to
        // true. The caller reacts to that flag, not to a sheet callback as in LegalName.
        BCBasicTextField(
            modifier = Modifier
                .padding(top = 10.dp, bottom = 5.dp)
                .focusRequester(nameFocusRequester),
            value = viewModel.childName,
            label = stringResource(R.string.enrollment_families_edition_child_name),
            textStyle = bcTextStyleDefaults(),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = {
                focus.clearFocus()
                bottomState.value = true
            })
        )
    }
}

/**
 * Done only clears focus. Next opens the sheet through bottomSheet and leaves focus where it is.
 */
@Composable
private fun LegalName(
    viewModel: IChildcareAdminEnrollmentFamilyEdition,
    focus: FocusManager,
    nameFocusRequester: FocusRequester,
    bottomSheet: (BottomSheetState) -> Unit) {

    Row(
        modifier = Modifier.padding(bottom = 5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Padding sits inside the 25dp size, so the glyph draws in 25 - 5 = 20dp, and the gap
        // before the text field belongs to the icon's box.
        Icon(
            painter = painterResource(id = R.drawable.balance),
            contentDescription = stringResource(id = R.string.enrollment_families_edition_full_legal_name),
            modifier = Modifier
                .width(25.dp)
                .height(25.dp)
                .padding(end = 5.dp),
            tint = bcIconLightTint()
        )

        // While the address is still empty, "Next" opens the address sheet.
        BCBasicTextField(
            modifier = Modifier
                .padding(top = 10.dp, bottom = 5.dp)
                .focusRequester(nameFocusRequester),
            value = viewModel.childFullLegalName,
            label = stringResource(R.string.enrollment_families_edition_full_legal_name),
            textStyle = bcTextStyleDefaults(),
            keyboardOptions = KeyboardOptions(imeAction = if (viewModel.childAddress1.isBlank()) ImeAction.Next else ImeAction.Done),
            keyboardActions = KeyboardActions(
                onDone = {
                    focus.clearFocus()
                },
                onNext = {
                    bottomSheet(BottomSheetState.OPEN)
                })
        )
    }
}
