package com.ralmelor.bc.ui.theme.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp
import com.ralmelor.bc.ui.theme.colorBCGreen
import com.ralmelor.bc.ui.theme.colorLabelGreenBackground
import com.ralmelor.bc.ui.theme.colorLabelOrangeBackground
import com.ralmelor.bc.ui.theme.colorLabelOrangeForeground

/**
 * The app's body text style: 16sp in the theme's onBackground colour, unless given otherwise.
 * fontColor and textColor are other names of color, style of fontStyle and secondaryFontSize of
 * lineHeight, as the callers name them.
 */
@Composable
fun bcTextStyleDefaults(
    fontSize: TextUnit = 16.sp,
    color: Color = MaterialTheme.colorScheme.onBackground,
    fontWeight: FontWeight? = null,
    fontStyle: FontStyle? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign = TextAlign.Unspecified,
    decoration: TextDecoration? = null,
    backgroundColor: Color = Color.Unspecified,
    fontColor: Color = color,
    textColor: Color = fontColor,
    style: FontStyle? = fontStyle,
    secondaryFontSize: TextUnit = lineHeight,
): TextStyle = TextStyle(
    color = textColor,
    fontSize = fontSize,
    fontWeight = fontWeight,
    fontStyle = style,
    lineHeight = secondaryFontSize,
    textAlign = textAlign,
    textDecoration = decoration,
    background = backgroundColor,
)

/**
 * A text in the app's style. The colour, size, weight, alignment and decoration given here are
 * laid over style. value is another name of text, textStyle of style, textColor and tint of color.
 */
@Composable
fun BCText(
    text: String = "",
    modifier: Modifier = Modifier,
    style: TextStyle = bcTextStyleDefaults(),
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    textDecoration: TextDecoration? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    value: String = text,
    textStyle: TextStyle = style,
    textColor: Color = color,
    tint: Color = textColor,
) {
    Text(
        text = value,
        modifier = modifier,
        style = textStyle.merge(
            color = tint,
            fontSize = fontSize,
            fontWeight = fontWeight,
            textAlign = textAlign ?: TextAlign.Unspecified,
            textDecoration = textDecoration,
        ),
        overflow = overflow,
        maxLines = maxLines,
    )
}

/**
 * A smaller text in the theme's secondary colour.
 */
@Composable
fun BCSubText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.secondary,
) {
    BCText(text, modifier, bcTextStyleDefaults(fontSize = 14.sp, color = color))
}

/**
 * A bold title, 20sp unless given otherwise. title is another name of text.
 */
@Composable
fun BCTitle(
    text: String = "",
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 20.sp,
    fontWeight: FontWeight = FontWeight.Bold,
    lineHeight: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign = TextAlign.Start,
    title: String = text,
) {
    BCText(
        title,
        modifier,
        bcTextStyleDefaults(fontSize = fontSize, fontWeight = fontWeight, lineHeight = lineHeight, textAlign = textAlign)
    )
}

/**
 * A screen's title with its subtitle below.
 */
@Composable
fun ScreenTitle(title: String, subtitle: String?) {
    Column(
        modifier = Modifier.padding(bottom = 10.dp),
        verticalArrangement = Arrangement.spacedBy(5.dp)
    ) {
        BCTitle(title)
        subtitle?.let { BCSubText(it) }
    }
}

/**
 * An error message in the theme's error colour; nothing is drawn for a null or empty message.
 * message, error and errorMessage are other names of text.
 */
@Composable
fun BCError(
    text: String? = null,
    modifier: Modifier = Modifier,
    message: String? = text,
    error: String? = message,
    errorMessage: String? = error,
) {
    if (!errorMessage.isNullOrEmpty()) {
        BCText(
            errorMessage,
            modifier,
            bcTextStyleDefaults(fontSize = 12.sp, color = MaterialTheme.colorScheme.error)
        )
    }
}

/**
 * A short text on a rounded coloured background, optionally after an icon.
 * label is another name of text; containerColor and bgColor of backgroundColor; contentColor and
 * foregroundColor of textColor; padding of contentPadding.
 */
@Composable
fun BCLabel(
    text: String = "",
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 12.sp,
    backgroundColor: Color = MaterialTheme.colorScheme.primaryContainer,
    textColor: Color = MaterialTheme.colorScheme.primary,
    shape: Shape = RoundedCornerShape(5.dp),
    contentPadding: PaddingValues = PaddingValues(horizontal = 8.dp, vertical = 2.dp),
    icon: (@Composable () -> Unit)? = null,
    label: String = text,
    containerColor: Color = backgroundColor,
    bgColor: Color = containerColor,
    contentColor: Color = textColor,
    foregroundColor: Color = contentColor,
    padding: PaddingValues = contentPadding,
) {
    Row(
        modifier = modifier
            .clip(shape)
            .background(bgColor)
            .padding(padding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        icon?.invoke()
        BCText(label, style = bcTextStyleDefaults(fontSize = fontSize, color = foregroundColor), maxLines = 1)
    }
}

/**
 * A label in green.
 */
@Composable
fun BCGreenLabel(text: String = "", label: String = text) {
    BCLabel(label, backgroundColor = colorLabelGreenBackground, textColor = colorBCGreen)
}

/**
 * A label in orange.
 */
@Composable
fun BCOrangeLabel(text: String) {
    BCLabel(text, backgroundColor = colorLabelOrangeBackground, textColor = colorLabelOrangeForeground)
}

/**
 * A text after an icon, given as a vector (imageVector) or a drawable resource (icon).
 */
@Composable
fun BCIconText(
    text: String,
    textColor: Color = MaterialTheme.colorScheme.onBackground,
    imageVector: ImageVector? = null,
    icon: Int? = null,
    fontSize: TextUnit = 16.sp,
    imageSize: Dp = 24.dp,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        if (imageVector != null) {
            Icon(imageVector, contentDescription = null, modifier = Modifier.size(imageSize), tint = textColor)
        } else if (icon != null) {
            Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(imageSize), tint = textColor)
        }
        BCText(text, style = bcTextStyleDefaults(fontSize = fontSize, color = textColor))
    }
}

/**
 * A text whose font shrinks, 10% a step, until it fits its maxLines and width, but not below
 * constraint.min. constraints, autoSizeConstraint and textSizeRange are other names of constraint;
 * textStyle of style; string of text; lines of maxLines.
 */
@Composable
fun AutoSizeText(
    text: String = "",
    modifier: Modifier = Modifier,
    style: TextStyle = bcTextStyleDefaults(),
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    constraint: AutoSizeConstraint = AutoSizeConstraint(),
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    textStyle: TextStyle = style,
    constraints: AutoSizeConstraint = constraint,
    autoSizeConstraint: AutoSizeConstraint = constraints,
    textSizeRange: AutoSizeConstraint = autoSizeConstraint,
    string: String = text,
    lines: Int = maxLines,
) {
    val baseStyle = textStyle.merge(fontWeight = fontWeight, textAlign = textAlign ?: TextAlign.Unspecified)
    val startSize = textSizeRange.max?.takeIf { it.isSpecified }
        ?: baseStyle.fontSize.takeIf { it.isSpecified } ?: 16.sp
    var fontSize by remember(string, startSize) { mutableStateOf(startSize) }
    var ready by remember(string, startSize) { mutableStateOf(false) }
    Text(
        text = string,
        modifier = modifier.drawWithContent { if (ready) drawContent() },
        style = baseStyle.copy(fontSize = fontSize),
        maxLines = lines,
        overflow = overflow,
        softWrap = lines > 1,
        onTextLayout = { result ->
            val min = textSizeRange.min.takeIf { it.isSpecified }?.value ?: 1f
            val next = maxOf(fontSize.value * 0.9f, min)
            if (result.hasVisualOverflow && next < fontSize.value) {
                fontSize = fontSize * (next / fontSize.value)
            } else {
                ready = true
            }
        }
    )
}
