/*
 * Renders the professional subscription offer in Compose. The data class holds the offer's prices
 * and trial flag, and its `DisplayButton` packs them with the click handler into a
 * `DisplayProfessionalPackageData`. That object is passed to the private composable of the same
 * name. The composable shows either plain price text or a clickable offer card, depending on
 * `freeTrial`. Both prices are formatted as USD labels and filled into string resources.
 */
package com.ralmelor.bc.ui.screens.purchases.display.packages

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.purchases.display.PreviewDisplayProfessionalPackageData
import com.ralmelor.bc.ui.string
import com.ralmelor.bc.ui.theme.colorDarkGray
import com.ralmelor.bc.ui.theme.colorLightGray
import com.ralmelor.bc.ui.theme.colorOrange
import com.ralmelor.bc.ui.toCurrencyLabel

/**
 * Offer entry with a per-child monthly price and a minimum price, defaulting to 1.4 and 12.99.
 * These are stored as `Float` and given to the composable unchanged.
 */
data class DisplayProfessionalPackage(
    override val subscriptionCode: String,
    val freeTrial: Boolean,
    val pricePerMonthPerChild: Float = 1.4f,
    val minimumPrice: Float = 12.99f,
) : DisplayPackage() {
    /**
     * Compose state that starts as true, so this offer begins selected, and composables reading it
     * recompose when it changes.
     */
    override val selected = mutableStateOf(true)
    /**
     * Fixed at 1 for every instance; only the base class uses it.
     */
    override val sort = 1

    /**
     * Calls the private top-level composable rather than this class's constructor, because the
     * single argument is a `DisplayProfessionalPackageData`.
     */
    @Composable
    fun DisplayButton(colorScheme: ColorScheme, onClick: () -> Unit) = DisplayProfessionalPackage(
        DisplayProfessionalPackageData(
            colorScheme, pricePerMonthPerChild, minimumPrice, freeTrial, onClick
        )
    )
}

@Composable
private fun DisplayProfessionalPackage(
    @PreviewParameter(PreviewDisplayProfessionalPackageData::class) data: DisplayProfessionalPackageData
) {
    // In a free trial no button is drawn, so `onClick` is never wired up, and the text uses the
    // theme's `onBackground` color.
    if (data.freeTrial) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = string(
                    R.string.activity_daily_connect_subscription_plan_offer_professional_price_per_child,
                    data.pricePerMonthPerChild.toCurrencyLabel("USD")
                ),
                color = MaterialTheme.colorScheme.onBackground
            )
            Text(
                text = string(
                    R.string.activity_daily_connect_subscription_plan_offer_professional_minimum_price,
                    data.minimumPrice.toCurrencyLabel("USD")
                ),
                modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
                color = MaterialTheme.colorScheme.onBackground
            )
        }
    } else {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // `clip` and `border` share the 5dp rounded shape, so the card looks rounded even
            // though the button's own shape is `RectangleShape`. The width is capped at 200dp.
            Button(
                modifier = Modifier
                    .clip(RoundedCornerShape(5.dp))
                    .border(
                        border = BorderStroke(2.dp, colorOrange),
                        shape = RoundedCornerShape(5.dp)
                    )
                    .widthIn(max = 200.dp),
                onClick = data.onClick,
                shape = RectangleShape,
                colors = ButtonDefaults.buttonColors(containerColor = colorLightGray),
                contentPadding = PaddingValues(horizontal = 5.dp, vertical = 15.dp)
            ) {
                // Fills the button's width so the image and price stay centred inside the capped
                // width.
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp, bottom = 20.dp)
                ) {
                    Image(
                        imageVector = ImageVector.vectorResource(R.drawable.professional_offer),
                        contentDescription = string(R.string.activity_daily_connect_subscription_plan_business_offer),
                        modifier = Modifier.padding(bottom = 20.dp)
                    )
                    // Shows the same per-child price as the trial branch, but in orange to match
                    // the border.
                    Text(
                        text = string(
                            R.string.activity_daily_connect_subscription_plan_offer_professional_price_per_child,
                            data.pricePerMonthPerChild.toCurrencyLabel("USD")
                        ),
                        color = colorOrange
                    )
                }
            }
            // Placed outside the button, so the minimum price shows under the card and tapping it
            // does not trigger `onClick`.
            Text(
                text = string(
                    R.string.activity_daily_connect_subscription_plan_offer_professional_minimum_price,
                    data.minimumPrice.toCurrencyLabel("USD")
                ),
                modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
                color = colorDarkGray
            )
        }
    }
}
