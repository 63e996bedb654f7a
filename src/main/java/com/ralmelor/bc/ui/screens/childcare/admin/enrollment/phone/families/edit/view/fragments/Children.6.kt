package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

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
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.components.icons.bcIconLightTint

// Allergies row: an icon followed by the allergies text field.
@Composable
private fun IChildcareAdminEnrollmentFamilyEdition.Allergies(
    focusManager: FocusManager,
    focusRequester: FocusRequester,
    expandMealType: MutableState<Boolean>
) {
    // Centring keeps the icon level with the field despite the field's uneven 10/5 dp padding.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.padding(bottom = 5.dp)
    ) {
        // Size is set before padding, so the 5 dp gap sits inside the 25 dp box and the image is
        // drawn in 20 dp. The description reuses the field's label.
        Icon(
            painter = painterResource(R.drawable.health),
            contentDescription = stringResource(R.string.enrollment_families_edition_allergies),
            modifier = Modifier
                .width(25.dp)
                .height(25.dp)
                .padding(end = 5.dp),
            tint = bcIconLightTint()
        )
        // The focusRequester lets the caller move focus into this field. Both keyboard actions
        // clear focus first, so on Next the field gives up focus before the meal type dropdown
        // opens, and focus is not passed on to another field.
        BCBasicTextField(
            childAllergies,
            Modifier
                .padding(top = 10.dp, bottom = 5.dp)
                .focusRequester(focusRequester),
            stringResource(R.string.enrollment_families_edition_allergies),
            textStyle = bcTextStyleDefaults(),
            // With no meal type chosen yet, "Next" moves on to the meal type dropdown.
            keyboardOptions = KeyboardOptions(
                imeAction = if (childMealType.value == null) ImeAction.Next else ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = { focusManager.clearFocus() },
                onNext = {
                    focusManager.clearFocus()
                    expandMealType.value = true
                }
            )
        )
    }
}
