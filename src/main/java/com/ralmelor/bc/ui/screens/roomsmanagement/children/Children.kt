/*
 * Fills a ComposeView with a themed card that tells the user how to import children through
 * support, with one tappable span that starts a mail draft through the activity.
 * childrenImportFromSupport sets the view's content, and Wrapper picks one of two app themes from
 * a stored preference before the card draws, so the card's colors come from whichever theme is
 * active. The annotated text is built during composition and reused by the click handler, which
 * looks up annotations at the tapped character offset.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.children

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralmelor.bc.R
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.ui.BCActivity
import com.ralmelor.bc.ui.theme.BC_AppTheme
import com.ralmelor.bc.ui.theme.DC_AppTheme
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.writeMail

/**
 * Calling setContent replaces whatever content the given view already had.
 */
fun childrenImportFromSupport(view: ComposeView, activity: BCActivity) {
    view.setContent {
        Wrapper {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.background),
                border = BorderStroke(2.dp, MaterialTheme.colorScheme.primary),
            ) {
                Column(
                    modifier = Modifier.padding(20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The text joins four string resources: part 1 plain, part 2 styled and
                    // annotated, part 3 plain, a blank line, then part 4; order matters because
                    // the annotation range is measured in character offsets of the finished
                    // string.
                    val annotatedString = buildAnnotatedString {
                        append(stringResource(R.string.children_import_from_support_1))
                        // The "send" range covers everything appended until pop(); onClick checks
                        // only the tag, and the recipient handed to writeMail is written out there
                        // on its own.
                        pushStringAnnotation(
                            tag = "send",
                            annotation = "mailto:support@helpdesk.example",
                        )
                        withStyle(
                            style = SpanStyle(
                                color = MaterialTheme.colorScheme.primary,
                                fontWeight = FontWeight.SemiBold,
                            )
                        ) {
                            append(stringResource(R.string.children_import_from_support_2))
                        }
                        // Closing the range here keeps parts 3 and 4 outside it, so taps on the
                        // later text don't open mail.
                        pop()
                        append(stringResource(R.string.children_import_from_support_3))
                        append("\n\n")
                        append(stringResource(R.string.children_import_from_support_4))
                    }
                    // For example, if part 1 has 10 characters and part 2 has 5, offsets 10 to 14
                    // fall in the "send" range, while a tap at offset 3 finds no annotation and
                    // does nothing.
                    ClickableText(
                        text = annotatedString,
                        style = bcTextStyleDefaults(
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = 18.sp,
                        ),
                        onClick = { offset ->
                            // Only a tap on the "send" span opens the mail composer
                            annotatedString.getStringAnnotations(tag = "send", start = offset, end = offset)
                                .firstOrNull()
                                ?.let {
                                    activity.writeMail(
                                        to = listOf("support@helpdesk.example"),
                                        subject = "",
                                    )
                                }
                        }
                    )
                }
            }
        }
    }
}

@Composable
private fun Wrapper(content: @Composable () -> Unit) {
    // The preference is read when Wrapper composes, and both branches wrap the same content, so
    // only the surrounding theme differs.
    if (BCPreferences.isDailyConnect()) {
        DC_AppTheme {
            content()
        }
    } else {
        BC_AppTheme {
            content()
        }
    }
}
