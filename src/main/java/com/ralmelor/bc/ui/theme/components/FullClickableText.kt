package com.ralmelor.bc.ui.theme.components

import android.content.Context
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.TextUnit
import com.ralmelor.bc.ui.startWebView

@Composable
fun FullClickableText(
    text: String,   // The text to be displayed and clickable
    url: String,    // The URL to open in a WebView on click
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current

    // Build the annotated string with styling
    val annotatedText = buildAnnotatedString {
        append(text)  // Append the text directly to the annotated string

        // Add a style to the text to make it appear clickable (e.g., text color)
        addStyle(
            style = SpanStyle(color = MaterialTheme.colorScheme.primary),  // Make it look clickable
            start = 0,
            end = text.length
        )
    }

    ClickableText(
        text = annotatedText,
        modifier = modifier,
        onClick = {
            startWebView(context, url)  // Call the function to open the WebView
        }
    )
}

@Composable
fun ClickableTextWithUrl(
    text: String,
    url: String,
    fontSize: TextUnit = MaterialTheme.typography.bodyMedium.fontSize,
    onClick: (Context) -> Unit = {
        startWebView(context = it, url = url)
    }
) {
    // fontSize becomes the only property of the TextStyle. The default onClick opens the url
    // passed to this overload.
    ClickableTextWithUrl(
        text = text,
        url = url,
        style = TextStyle(fontSize = fontSize),
        onClick = onClick
    )
}

/**
 * Only the first occurrence of url is styled as the link, so url is expected to appear in text.
 * For text "Read terms here" and url "terms", the primary colour covers 5 until 10, and
 * onBackground covers 0 until 5 and 10 until 15.
 */
@Composable
fun ClickableTextWithUrl(
    text: String,
    url: String,
    style: TextStyle,
    onClick: (Context) -> Unit = {
        startWebView(context = it, url = url)
    }
) {
    // CompositionLocals can only be read during composition, so the context is captured here for
    // the click callback to use later.
    val context = LocalContext.current
    // Highlight the URL part of the text
    val annotatedString = buildAnnotatedString {
        append(text)
        val urlIndex = text.indexOf(url)
        val urlStart = if (urlIndex < 0) 0 else urlIndex
        val urlEnd = if (urlIndex < 0) 0 else urlIndex + url.length

        // Add the URL section with color changes
        addStyle(
            style = SpanStyle(color = MaterialTheme.colorScheme.primary),
            start = urlStart,
            end = urlEnd
        )

        // Set the rest of the text with the default color
        addStyle(
            style = SpanStyle(color = MaterialTheme.colorScheme.onBackground),
            start = urlEnd,
            end = text.length
        )

        // Start the text with a specific color
        addStyle(
            style = SpanStyle(color = MaterialTheme.colorScheme.onBackground),
            start = 0,
            end = urlStart
        )
    }

    // Any click anywhere in the text fires onClick, not only a click on the url span.
    ClickableText(
        text = annotatedString,
        style = style,
        onClick = {
            onClick(context)
        }
    )
}

@Composable
fun FullClickableText(
    text: String,
    style: TextStyle = TextStyle.Default,
    color: Color = MaterialTheme.colorScheme.primary,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val annotatedText = buildAnnotatedString {
        append(text)  // Append the text directly to the annotated string
        addStyle(
            style = SpanStyle(color = color),  // Make it look clickable
            start = 0,
            end = text.length
        )
    }
    // remember keeps the same click lambda across recompositions until onClick changes. The click
    // offset is ignored.
    val onTextClick: (Int) -> Unit = remember(onClick) { { onClick() } }

    ClickableText(
        text = annotatedText,
        modifier = modifier,
        style = style,
        onClick = onTextClick
    )
}
