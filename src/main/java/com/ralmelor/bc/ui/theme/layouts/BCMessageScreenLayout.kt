/*
 * Renders a centered message screen as one vertical column: an image, a headline title, a body
 * slot and an optional trailing block such as buttons. The String-based overload reduces its alias
 * parameters to one value each and forwards them to the slot-based overload, which owns the
 * layout.
 */
package com.ralmelor.bc.ui.theme.layouts

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R

/**
 * Each alias parameter defaults to the one before it, so passing only padding =
 * PaddingValues(8.dp) also sets contentPadding to 8.dp. Only the last name in each chain is
 * forwarded: contentPadding, imageRes, imageDescription, topText, middleText, description and
 * content.
 */
@Composable
fun BCMessageScreenLayout(
    paddingValues: PaddingValues = PaddingValues(),
    @DrawableRes imageResourceId: Int = 0,
    imageContentDescription: String = "",
    title: String = "",
    message: String = "",
    additionalComponents: @Composable (() -> Unit)? = null,
    padding: PaddingValues = paddingValues,
    contentPadding: PaddingValues = padding,
    @DrawableRes image: Int = imageResourceId,
    @DrawableRes imageRes: Int = image,
    imageDescription: String = imageContentDescription,
    titleText: String = title,
    topText: String = titleText,
    // A second line under the title, drawn above the message.
    subtitle: String? = null,
    subtitleText: String? = subtitle,
    middleText: String? = subtitleText,
    contentText: String = message,
    description: String = contentText,
    bottomButtons: @Composable (() -> Unit)? = additionalComponents,
    bottomButton: @Composable (() -> Unit)? = bottomButtons,
    content: @Composable (() -> Unit)? = bottomButton,
) {
    // Passing a composable as the fifth argument plus a trailing lambda makes this call match the
    // slot-based overload, where the lambda fills message.
    BCMessageScreenLayout(contentPadding, imageRes, imageDescription, topText, content) {
        // A null subtitle skips this Text, so no empty row is added.
        if (middleText != null) Text(text = middleText, textAlign = TextAlign.Center, style = MaterialTheme.typography.titleMedium)
        Text(text = description, textAlign = TextAlign.Center,)
    }
}

@Composable
fun BCMessageScreenLayout(paddingValues: PaddingValues, @DrawableRes imageResourceId: Int, imageContentDescription: String, title: String, additionalComponents: @Composable (() -> Unit)? = null, message: @Composable () -> Unit) {
    // The caller's padding is applied first, then 20 dp on the sides and bottom, with none added
    // on top.
    Column(
        Modifier
            .padding(paddingValues)
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = painterResource(imageResourceId),
            contentDescription = imageContentDescription)
        Text(
            text = title,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium,
        )
        // The message slot sits between two 20 dp gaps, and the trailing block follows only when
        // it is non-null.
        Spacer(modifier = Modifier.height(20.dp))
        message()
        Spacer(modifier = Modifier.height(20.dp))
        if (additionalComponents != null) {
            additionalComponents()
        }
    }
}

@Preview
@Composable
fun Preview() {
    // Passing message as a String selects the String overload, because the other overload takes a
    // composable for message.
    BCMessageScreenLayout(
        paddingValues = PaddingValues(20.dp),
        imageResourceId = R.drawable.gift_card_invalid_qr_code,
        imageContentDescription = "image content description",
        title = "the title",
        message = "the message",
    )
}
