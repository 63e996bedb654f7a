package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.IChildcareAdminEnrollmentFamilyEdition
import com.ralmelor.bc.ui.theme.components.BCButtonNoBackground
import com.ralmelor.bc.ui.theme.components.AutoSizeText
import com.ralmelor.bc.ui.theme.components.icons.bcIconLightTint

// Meal type picker: a button that shows the chosen meal type and
// opens a dropdown menu of options.
@Composable
private fun IChildcareAdminEnrollmentFamilyEdition.MealType(
    expand: MutableState<Boolean>
) {
    // The whole row is one button, so a tap anywhere opens the menu.
    BCButtonNoBackground(
        contentPadding = PaddingValues(0.dp),
        onClick = { expand.value = true }
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(end = 10.dp)
            ) {
                // The 25dp width includes the 5dp end padding, so the drawn icon is 20dp and, with
                // the spacer below, sits 10dp from the text.
                Icon(
                    painter = painterResource(id = R.drawable.meal),
                    contentDescription = stringResource(id = R.string.enrollment_families_edition_meal_type),
                    modifier = Modifier
                        .width(25.dp)
                        .padding(end = 5.dp),
                    tint = bcIconLightTint()
                )

                Spacer(modifier = Modifier.width(5.dp))

                AutoSizeText(text = stringResource(id = R.string.enrollment_families_edition_meal_type))
            }

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.End
            ) {
                val selectedMealType = childMealType.value
                // With no meal type chosen the placeholder prompt is shown; otherwise the label
                // gets two spaces and a trailing bracket glyph to hint that tapping opens the
                // options.
                val mealText =
                    selectedMealType?.let { stringResource(id = it.label) + "  \u3009" }
                        ?: stringResource(id = R.string.childcare_admin_tap_to_set)
                AutoSizeText(
                    text = mealText,
                    maxLines = 1
                )

                val isMenuShowing = expand.value
                // The menu is anchored inside the right-aligned column, so it opens near the value
                // text.
                DropdownMenu(
                    expanded = isMenuShowing,
                    onDismissRequest = { expand.value = false }
                ) {
                    // Inside the menu's scope `this` refers to the column scope, so the view model
                    // receiver is passed explicitly; `expand` is handed over so a chosen item can
                    // close the menu.
                    MealTypeMenuItems(
                        editionViewModel = this@MealType,
                        isShowing = expand
                    )
                }
            }
        }
    }

}
