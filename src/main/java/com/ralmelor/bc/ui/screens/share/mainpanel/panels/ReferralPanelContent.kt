/*
 * Supplies the referral panel's body as a composable lambda that takes its padding from the host.
 * It draws a fixed, stateless column with an image, a title and an explanation. Nothing is read
 * from a view model, and all text comes from string resources.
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.string
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BCTitle

/**
 * The referral panel's content, laid out as the gift panel's (GiftPanelContent): a picture, a
 * title and what a referral gives, scrolling when taller than the space.
 */
internal val ReferralPanelContent: @Composable ((PaddingValues) -> Unit) = { it ->
    Box(modifier = Modifier.padding(it)) {
        // The 20dp inset lies inside the Box's incoming padding. fillMaxSize comes before
        // verticalScroll, so the column is bounded to the remaining space and scrolls when its
        // content is taller.
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 20.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Uses the same image and description as the gift panel, so both panels open alike.
            Image(
                painter = painterResource(R.drawable.gift_card_home_bg),
                contentDescription = string(R.string.share_app_card_home_background),
            )
            Spacer(Modifier.height(40.dp))
            BCTitle(string(R.string.share_app_referral_heading), fontSize = 35.sp, fontWeight = FontWeight.SemiBold)
            Spacer(Modifier.height(16.dp))
            BCText(string(R.string.share_app_referral_explanation))
        }
    }
}
