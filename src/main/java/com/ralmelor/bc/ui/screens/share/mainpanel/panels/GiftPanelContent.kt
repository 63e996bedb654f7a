/*
 * Lays out the gift panel body as a scrollable, centered column holding a background image, a
 * title, a heading, an explanation line and one mixed-weight paragraph. The caller's padding goes
 * on an outer Box, and the column adds its own 20dp margin inside it. Every text is looked up from
 * string resources through string. The final paragraph joins nine resource pieces into one
 * annotated string, switching between a SemiBold and a Normal span style.
 */
package com.ralmelor.bc.ui.screens.share.mainpanel.panels

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.string
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BCTitle

/**
 * The PaddingValues passed in are applied on the Box first, so everything stays inside the area
 * the host reserves before the inner margin is added.
 */
internal val GiftPanelContent: @Composable ((PaddingValues) -> Unit) = { it ->
    Box(modifier = Modifier.padding(it)) {
        // fillMaxSize comes before verticalScroll, so the column is bounded by the available space
        // and anything taller than that scrolls rather than being cut off.
        Column(
            modifier = Modifier
                .padding(
                    horizontal = 20.dp,
                    vertical = 20.dp,
                )
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.gift_card_home_bg),
                contentDescription = string(R.string.share_app_card_home_background),
            )
            // The spacer heights set the vertical rhythm: 40dp below the image, 16dp under the
            // title, 56dp before the explanation, then 16dp before the paragraph.
            Spacer(Modifier.height(40.dp))
            BCTitle(
                string(R.string.gift_card_home_gift_subscription),
                fontSize = 35.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(Modifier.height(16.dp))
            BCText(string(R.string.share_app_gift_heading))
            Spacer(Modifier.height(56.dp))
            BCText(string(R.string.share_app_gift_explanation_1), fontSize = 24.sp)
            Spacer(Modifier.height(16.dp))
            Text(
                text = buildAnnotatedString {
                    // Both span styles share the onBackground color and the 18sp size and differ
                    // only in weight, so the paragraph reads as one block with emphasized phrases.
                    val boldStyle = SpanStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    val regularStyle = SpanStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Normal,
                    )
                    // The pieces are appended back to back with no separator, so any spacing
                    // between them must already be part of the string resources.
                    withStyle(boldStyle) { append(string(R.string.share_app_gift_explanation_2)) }
                    withStyle(regularStyle) { append(string(R.string.share_app_gift_explanation_3)) }
                    withStyle(boldStyle) { append(string(R.string.share_app_gift_explanation_4)) }
                    withStyle(regularStyle) { append(string(R.string.share_app_gift_explanation_5)) }
                    withStyle(boldStyle) { append(string(R.string.share_app_gift_explanation_6)) }
                    withStyle(regularStyle) { append(string(R.string.share_app_gift_explanation_7)) }
                    // Pieces 7 and 8 both use the regular style, so they render as one continuous
                    // unemphasized run.
                    withStyle(regularStyle) { append(string(R.string.share_app_gift_explanation_8)) }
                    withStyle(boldStyle) { append(string(R.string.share_app_gift_explanation_9)) }
                    withStyle(regularStyle) { append(string(R.string.share_app_gift_explanation_10)) }
                },
            )
        }
    }
}
