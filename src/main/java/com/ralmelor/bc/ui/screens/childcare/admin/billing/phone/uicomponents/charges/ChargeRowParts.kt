package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.icons.bcIconLightTint

/**
 * The add-charge button's content: the add icon and its label.
 */
@Composable
fun RowScope.BCAddButtonContent() = ChargesComposables.addChargeIconAndLabel(this)

/**
 * A charge row's leading icon, drawn from a drawable in the light icon tint.
 */
@Composable
fun BCDeleteIcon(@DrawableRes icon: Int) {
    Icon(
        painter = painterResource(icon),
        contentDescription = null,
        modifier = Modifier
            .width(25.dp)
            .height(25.dp)
            .padding(end = 5.dp),
        tint = bcIconLightTint(),
    )
}

/**
 * A charge row's label.
 */
@Composable
fun ChargeSubtitle(text: String) {
    BCText(text)
}
