package com.ralmelor.bc.ui.theme.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.string
import com.ralmelor.bc.ui.theme.NoDataThemingPreviewDataProvider
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.colorBCGreen
import com.ralmelor.bc.ui.theme.colorDarkGray

/**
 * Implements a theme-aware button based on the
 * Button implementation in the Material3 library
 *
 * @param onClick called when this button is clicked
 * @param modifier the [Modifier] to be applied to this button
 * @param loading shows a loading "Spinner" in front of the button content
 * and is also used to disable the button whilst loading
 * @param enabled controls the enabled state of this button. When `false`, this component will not
 * respond to user input, and it will appear visually disabled and disabled to accessibility services.
 * @param shape defines the shape of this button's container, border (when [border] is not null), and shadow (when using [elevation])
 * @param colors [ButtonColors] that will be used to resolve the background and content color for this button in
 * different states. See [ButtonDefaults.buttonColors].
 * @param elevation [ButtonElevation] used to resolve the elevation for this button in different states.
 * @param border the border to draw around the container of this button
 * @param contentPadding the spacing values to apply internally between the container and the content
 * @param interactionSource the [MutableInteractionSource] representing the stream of [Interaction]s for this button. You can
 * create and pass in your own remembered [MutableInteractionSource] if you want to observe [Interaction]s
 * and customize the appearance / behavior of this button in different states.
 * @param content the content of this button, typically a [Text] label
 */
@Composable
fun BCButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    loading: State<Boolean>? = null,
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(5.dp),
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    elevation: ButtonElevation? = ButtonDefaults.buttonElevation(),
    border: BorderStroke? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable RowScope.() -> Unit
) {

    // loading.value is read during composition, so a change to the state recomposes this button
    // and swaps between the plain and the spinner content. A null state behaves the same as false.
    val loadingModifier: @Composable RowScope.() -> Unit = if (loading?.value == true) {
        {
            // This inner Row becomes the receiver for content, so RowScope modifiers such as
            // weight used by the caller apply to this Row rather than to the Button's own row.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The spinner adds 20dp plus a 14dp gap, 34dp in all, in front of the content. A
                // button without a fixed width grows by that much while loading.
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(end = 14.dp)
                        .height(20.dp)
                        .width(20.dp),
                    color = MaterialTheme.colorScheme.secondary,
                    strokeWidth = 2.dp,
                    trackColor = MaterialTheme.colorScheme.surfaceVariant,
                )

                content()
            }
        }
    } else {
        // When not loading, the caller's lambda is passed through unchanged, with no extra Row.
        content
    }

    // The Button is disabled while loading is true, so clicks are ignored and the disabled colours
    // from colors apply for that time.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled && loading?.value != true,
        shape = shape,
        colors = colors,
        elevation = elevation,
        border = border,
        contentPadding = contentPadding,
        interactionSource = interactionSource,
        content = loadingModifier
    )
}

/**
 * A selected tab-style button gets a 2dp primary bottom border and primary text. Unselected
 * buttons get onBackground text on the background colour. The default colors are derived from
 * selected, so passing custom colors stops the text colour from following selection.
 */
@Composable
fun BCSelectButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean,
    elevation: ButtonElevation? = ButtonDefaults.buttonElevation(),
    border: BorderStroke? = null,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    text: String,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.background,
        contentColor = if (selected)
            MaterialTheme.colorScheme.primary
        else
            MaterialTheme.colorScheme.onBackground
    )
) {
    // The shape is always RectangleShape and cannot be passed in.
    val shape = RectangleShape
    Button(
        onClick = onClick,
        modifier = if(selected) modifier
            .bottomBorder(2.dp, MaterialTheme.colorScheme.primary) else modifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
        elevation = elevation,
        border = border,
        contentPadding = contentPadding,
        interactionSource = interactionSource
    ) {
        // The label is limited to a single line.
        AutoSizeText(
            text = text,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1
        )
    }
}

/**
 * This overload takes the selection as State and reads its value here, so a change in selection
 * recomposes this button.
 */
@Composable
fun BCSelectButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: State<Boolean>,
    elevation: ButtonElevation? = ButtonDefaults.buttonElevation(),
    border: BorderStroke? = null,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    text: String,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.background,
        contentColor = if (selected.value)
            MaterialTheme.colorScheme.primary
        else
            MaterialTheme.colorScheme.onBackground
    )
) {
    val shape = RectangleShape
    Button(
        onClick = onClick,
        modifier = if(selected.value) modifier
            .bottomBorder(2.dp, MaterialTheme.colorScheme.primary) else modifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
        elevation = elevation,
        border = border,
        contentPadding = contentPadding,
        interactionSource = interactionSource
    ) {
        AutoSizeText(
            text = text,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1
        )
    }
}

/**
 * composed is needed because the stroke width is converted to pixels with LocalDensity, which can
 * only be read in composition. The draw lambda is remembered against the pixel width and colour,
 * so it is rebuilt only when one of them changes.
 */
private fun Modifier.bottomBorder(strokeWidth: Dp, color: Color) = composed {
    val strokeWidthPx = with(LocalDensity.current){strokeWidth.toPx()}
    val bcBottomBorderModifier = remember<DrawScope.() -> Unit>(strokeWidthPx, color) {
        {
            // line along the bottom edge, kept inside the bounds
            val y = size.height - strokeWidthPx / 2
            // The stroke is centred on y, so half of it lies above and half below. With height
            // 48px and a 2dp stroke at density 3 (6px), y is 45 and the line covers 42 to 48px.
            drawLine(color, Offset(0f, y), Offset(size.width, y), strokeWidthPx)
        }
    }
    drawBehind(bcBottomBorderModifier)
}

/**
 * Implements a Green theme-aware button.
 * This is a specialised [BCButton].
 *
 * @param onClick called when this button is clicked
 * @param modifier the [Modifier] to be applied to this button
 * @param loading shows a loading "Spinner" in front of the button content
 * and is also used to disable the button whilst loading
 * @param enabled controls the enabled state of this button. When `false`, this component will not
 * respond to user input, and it will appear visually disabled and disabled to accessibility services.
 * @param shape defines the shape of this button's container, border (when [border] is not null), and shadow (when using [elevation])
 * @param elevation [ButtonElevation] used to resolve the elevation for this button in different states.
 * @param border the border to draw around the container of this button
 * @param contentPadding the spacing values to apply internally between the container and the content
 * @param interactionSource the [MutableInteractionSource] representing the stream of [Interaction]s for this button. You can
 * create and pass in your own remembered [MutableInteractionSource] if you want to observe [Interaction]s
 * and customize the appearance / behavior of this button in different states.
 * @param content the content of this button, typically a [Text] label
 */
@Composable
fun BCButtonGreen(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    loading: State<Boolean>? = null,
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(5.dp),
    elevation: ButtonElevation? = ButtonDefaults.elevatedButtonElevation(),
    border: BorderStroke? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    isLoading: State<Boolean>? = loading,
    text: (@Composable RowScope.() -> Unit)? = null,
    content: @Composable RowScope.() -> Unit = text ?: {}
) {
    // The disabled container stays green and the disabled content uses onPrimary, so the button
    // keeps its green look while loading.
    val colors = ButtonDefaults.buttonColors(
        containerColor = colorBCGreen,
        disabledContainerColor = colorBCGreen,
        disabledContentColor = MaterialTheme.colorScheme.onPrimary
    )
    BCButton(
        onClick = onClick,
        modifier = modifier,
        loading = isLoading,
        enabled = enabled,
        shape = shape,
        colors = colors,
        elevation = elevation,
        border = border,
        contentPadding = contentPadding,
        interactionSource = interactionSource,
        content = content
    )
}

/**
 * Implements a Green theme-aware button.
 * This is a specialised [BCButton].
 *
 * @param onClick called when this button is clicked
 * @param modifier the [Modifier] to be applied to this button
 * @param loading shows a loading "Spinner" in front of the button content
 * and is also used to disable the button whilst loading
 * @param enabled controls the enabled state of this button. When `false`, this component will not
 * respond to user input, and it will appear visually disabled and disabled to accessibility services.
 * @param shape defines the shape of this button's container, border (when [border] is not null), and shadow (when using [elevation])
 * @param elevation [ButtonElevation] used to resolve the elevation for this button in different states.
 * @param contentPadding the spacing values to apply internally between the container and the content
 * @param interactionSource the [MutableInteractionSource] representing the stream of [Interaction]s for this button. You can
 * create and pass in your own remembered [MutableInteractionSource] if you want to observe [Interaction]s
 * and customize the appearance / behavior of this button in different states.
 * @param content the content of this button, typically a [Text] label
 */
@Composable
fun BCButtonBorderedGreen(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    loading: State<Boolean>? = null,
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(5.dp),
    elevation: ButtonElevation? = ButtonDefaults.buttonElevation(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable RowScope.() -> Unit
) {
    // The disabled colours equal the enabled ones, so a disabled or loading button looks the same
    // as an active one apart from the spinner.
    val colors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.background,
        contentColor = colorBCGreen,
        disabledContainerColor = MaterialTheme.colorScheme.background,
        disabledContentColor = colorBCGreen,
    )
    // loading is withheld from BCButton so it does not add its own spinner in the secondary
    // colour. Instead, this wrapper disables the button and draws a green spinner itself.
    BCButton(
        onClick = onClick,
        modifier = modifier,
        loading = null, // our button will handle loading for us
        enabled = enabled && loading?.value != true, // turn button off if loading
        shape = shape,
        colors = colors,
        elevation = elevation,
        border = BorderStroke(1.dp, colorBCGreen),
        contentPadding = contentPadding,
        interactionSource = interactionSource,
        content = if (loading?.value == true) {
            {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(end = 14.dp)
                            .height(20.dp)
                            .width(20.dp),
                        color = colorBCGreen,
                        strokeWidth = 2.dp,
                        trackColor = MaterialTheme.colorScheme.surfaceVariant,
                    )

                    content()
                }
            }
        } else {
            content
        }
    )
}

@Composable
fun BCButtonBorderedPrimary(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(5.dp),
    containerColor: Color = MaterialTheme.colorScheme.background,
    elevation: ButtonElevation? = ButtonDefaults.buttonElevation(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable RowScope.() -> Unit
) {
    val colors = ButtonDefaults.buttonColors(
        containerColor = containerColor,
        contentColor = MaterialTheme.colorScheme.primary
    )
    // loading is always null here, so this button never shows a spinner and is enabled purely by
    // enabled.
    BCButton(
        onClick = onClick,
        modifier = modifier,
        loading = null,
        enabled = enabled,
        shape = shape,
        colors = colors,
        elevation = elevation,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
        contentPadding = contentPadding,
        interactionSource = interactionSource,
        content = content
    )
}

/**
 * Implements a theme-aware button based on the
 * Button implementation in the Material3 library
 *
 * @param onClick called when this button is clicked
 * @param modifier the [Modifier] to be applied to this button
 * @param loading shows a loading "Spinner" in front of the button content
 * and is also used to disable the button whilst loading
 * @param enabled controls the enabled state of this button. When `false`, this component will not
 * respond to user input, and it will appear visually disabled and disabled to accessibility services.
 * @param shape defines the shape of this button's container, border (when [border] is not null), and shadow (when using [elevation])
 * @param border the border to draw around the container of this button
 * @param contentPadding the spacing values to apply internally between the container and the content
 * @param interactionSource the [MutableInteractionSource] representing the stream of [Interaction]s for this button. You can
 * create and pass in your own remembered [MutableInteractionSource] if you want to observe [Interaction]s
 * and customize the appearance / behavior of this button in different states.
 * @param content the content of this button, typically a [Text] label
 */
@Composable
fun BCButtonNoBackground(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    loading: State<Boolean>? = null,
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(5.dp),
    elevation: ButtonElevation? = ButtonDefaults.buttonElevation(),
    border: BorderStroke? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable RowScope.() -> Unit
) {
    // The container is transparent both enabled and disabled; the content is drawn in
    // onBackground, as on the background behind it (ButtonDefaults' onPrimary is white).
    val colors = ButtonDefaults.buttonColors(
        containerColor = Color.Transparent,
        contentColor = MaterialTheme.colorScheme.onBackground,
        disabledContainerColor = Color.Transparent
    )

    // This calls Button directly rather than BCButton, so the spinner can use the primary colour
    // instead of secondary.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled && loading?.value != true, // turn button off if loading
        shape = shape,
        colors = colors,
        elevation = elevation,
        border = border,
        contentPadding = contentPadding,
        interactionSource = interactionSource,
        content = if (loading?.value == true) {
            {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(end = 14.dp)
                            .height(20.dp)
                            .width(20.dp),
                        color = MaterialTheme.colorScheme.primary,
                        strokeWidth = 2.dp,
                        trackColor = MaterialTheme.colorScheme.surfaceVariant,
                    )

                    content()
                }
            }
        } else {
            content
        }
    )
}

/**
 * Implements a background button
 *
 * @param onClick called when this button is clicked
 * @param modifier the [Modifier] to be applied to this button
 * @param loading shows a loading "Spinner" in front of the button content
 * and is also used to disable the button whilst loading
 * @param enabled controls the enabled state of this button. When `false`, this component will not
 * respond to user input, and it will appear visually disabled and disabled to accessibility services.
 * @param shape defines the shape of this button's container, border (when [border] is not null), and shadow (when using [elevation])
 * @param elevation the shadow's height
 * @param border the border to draw around the container of this button
 * @param contentPadding the spacing values to apply internally between the container and the content
 * @param interactionSource the [MutableInteractionSource] representing the stream of [Interaction]s for this button. You can
 * create and pass in your own remembered [MutableInteractionSource] if you want to observe [Interaction]s
 * and customize the appearance / behavior of this button in different states.
 * @param containerColor the button's background color
 * @param content the content of this button, typically a [Text] label
 */
@Composable
fun BCBackgroundButton(
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    loading: State<Boolean>? = null,
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(5.dp),
    elevation: ButtonElevation? = ButtonDefaults.buttonElevation(),
    border: BorderStroke? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    containerColor: Color = MaterialTheme.colorScheme.surfaceVariant,
    backgroundColor: Color = containerColor,
    color: Color = backgroundColor,
    backClr: Color = color,
    padding: PaddingValues = contentPadding,
    paddingValues: PaddingValues = padding,
    buttonPadding: PaddingValues = paddingValues,
    action: () -> Unit = onClick,
    listener: () -> Unit = action,
    onClickAction: () -> Unit = listener,
    buttonEnabled: Boolean = enabled,
    isLoading: State<Boolean>? = loading,
    // Lays the content out in its own row with this modifier (e.g. to fill the button's width).
    contentModifier: Modifier? = null,
    text: (@Composable RowScope.() -> Unit)? = null,
    label: (@Composable RowScope.() -> Unit)? = text,
    buttonContent: (@Composable RowScope.() -> Unit)? = label,
    content: @Composable RowScope.() -> Unit = buttonContent ?: {}
) {
    val containerColor = backClr
    val contentPadding = buttonPadding
    val onClick = onClickAction
    val enabled = buttonEnabled
    val loading = isLoading
    val content: @Composable RowScope.() -> Unit = if (contentModifier == null) content else {
        { Row(contentModifier, verticalAlignment = Alignment.CenterVertically) { content() } }
    }
    // The disabled container is always surfaceVariant, whatever containerColor is. A button with a
    // custom colour therefore switches to surfaceVariant while disabled or loading. Its content is
    // drawn in onBackground, as text on the background (Material's default, onPrimary, is white
    // like the light surfaceVariant).
    val colors = ButtonDefaults.buttonColors(
        containerColor= containerColor,
        contentColor = MaterialTheme.colorScheme.onBackground,
        disabledContainerColor = MaterialTheme.colorScheme.surfaceVariant
    )

    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled && loading?.value != true, // turn button off if loading
        shape = shape,
        colors = colors,
        elevation = elevation,
        border = border,
        contentPadding = contentPadding,
        interactionSource = interactionSource,
        content = if (loading?.value == true) {
            {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(end = 14.dp)
                            .height(20.dp)
                            .width(20.dp),
                        color = MaterialTheme.colorScheme.primary,
                        strokeWidth = 2.dp,
                        trackColor = MaterialTheme.colorScheme.surfaceVariant,
                    )

                    content()
                }
            }
        } else {
            content
        }
    )
}

/**
 * Offer button showing the offer's saving, title, subtitle and optional explanation.
 * @param offer the offer to show
 * @param modifier the [Modifier] to be applied to this button
 * @param saveColors the colors of the saving badge
 * @param maxWidth the maximum width of the offer button
 * @param minHeight the minimum height of the offer button
 * @param onSizeChanged called when the size of the button changes
 * @param padding the padding applied to the button content
 */
@Composable
private fun BCOfferButton(
    offer: BCOfferButtonData,
    modifier: Modifier = Modifier,
    saveColors: SaveColors = BCOfferButton.colourfulSaveColors,
    maxWidth: Dp = 110.dp,
    minHeight: State<Dp> = mutableStateOf(Dp.Unspecified),
    onSizeChanged: (IntSize) -> Unit = {},
    padding: PaddingValues = PaddingValues(0.dp),
) {
    val onClick = offer.onClick
    // The horizontal padding is 5dp each side, inside the width limit of 110dp by default.
    val contentPadding = PaddingValues(horizontal = 5.dp, vertical = 15.dp)
    // A selected offer uses the surface colour and an unselected one the background colour. The
    // placeholder below relies on this same choice.
    val backgroundColor = if (offer.selected.value) {
        MaterialTheme.colorScheme.surface
    } else {
        MaterialTheme.colorScheme.background
    }
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = backgroundColor,
    )
    // onSizeChanged sits outside heightIn, so the reported size already includes the shared
    // minimum height. A button raised to that minimum reports exactly it, which keeps the
    // tallest-wins update in DisplayOffersRow from looping.
    Button(
        onClick = onClick,
        modifier = modifier
            .clip(RoundedCornerShape(5.dp))
            .border(
                if (offer.selected.value) {
                    // A selected offer gets a 4dp primary border. An unselected one gets a 2dp
                    // dark grey border.
                    BorderStroke(4.dp, MaterialTheme.colorScheme.primary)
                } else {
                    BorderStroke(2.dp, colorDarkGray)
                },

                RoundedCornerShape(5.dp)
            )
            .widthIn(max = maxWidth)
            .onSizeChanged(onSizeChanged)
            .heightIn(min = minHeight.value),
        shape = RectangleShape,
        colors = buttonColors,
        contentPadding = contentPadding
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(padding),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // The badge text and container colours switch with the selection, using the given
            // SaveColors.
            offer.save?.let { save ->
                // Offer colours and format for the saving badge
                val text = save.text
                val maxLines = save.maxLines
                val style = TextStyle(
                    color = if (offer.selected.value) saveColors.selectedText else saveColors.unselectedText,
                    fontSize = 14.sp,
                    lineHeightStyle = LineHeightStyle(
                        alignment = LineHeightStyle.Alignment.Proportional,
                        trim = LineHeightStyle.Trim.None
                    )
                )
                val colorModifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .background(if (offer.selected.value) saveColors.selectedContainer else saveColors.unSelectedContainer)
                    .padding(start = 7.dp, end = 7.dp, top = 2.dp, bottom = 2.dp)
                // Saving text inside the badge
                AutoSizeText(
                    text = text,
                    modifier = colorModifier,
                    textAlign = TextAlign.Center,
                    maxLines = maxLines,
                    textStyle = style
                )
            } ?: run {
                // This placeholder uses the same font size, 10dp clip and 7dp/2dp padding as the
                // saving badge. That gives it the height of a one-line badge, so titles line up
                // with offers that do have a saving.
                val text = string(R.string.bc_offer_no_saving)
                val style = TextStyle(
                    fontSize = 14.sp,
                    lineHeightStyle = LineHeightStyle(
                        alignment = LineHeightStyle.Alignment.Proportional,
                        trim = LineHeightStyle.Trim.None
                    )
                )
                // Get the colour of the background of the placeholder text
                val background = if (offer.selected.value) {
                    MaterialTheme.colorScheme.surface
                } else {
                    MaterialTheme.colorScheme.background
                }

                val colorModifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .background(background)
                    .padding(start = 7.dp, end = 7.dp, top = 2.dp, bottom = 2.dp)

                // Placeholder text in the background colour, so it stays invisible but keeps the layout
                Text(
                    color = background,
                    text = text,
                    modifier = colorModifier,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = style
                )
            }

            // Add space between elements
            val spacerHeight = offer.explanation?.let {
                // With an explanation, the gap is 20dp when the badge may wrap to more than one
                // line and 10dp otherwise. With no badge it is 10dp.
                offer.save?.let { s ->
                    if (s.maxLines > 1) {
                        20.dp
                    } else {
                        10.dp
                    }
                } ?: run {
                    10.dp
                }
            } ?: run {
                // With no explanation the gap is 30dp. Together with the 35dp bottom spacer this
                // gives 65dp, against 10dp plus 25dp plus the explanation text when there is one.
                30.dp
            }

            Spacer(Modifier.height(spacerHeight))

            // Offer title
            AutoSizeText(
                offer.title,
                maxLines = 1,
                textStyle = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 7.em,
                )
            )

            // Offer subtitle
            AutoSizeText(offer.subTitle, maxLines = 1, textStyle = bcTextStyleDefaults().copy(color = colorDarkGray))

            offer.explanation?.let {
                // The explanation is allowed up to two centred lines.
                Spacer(Modifier.height(25.dp))
                // optional text element for the explanation
                AutoSizeText(
                    it,
                    textStyle = MaterialTheme.typography.bodySmall.copy(
                        color = MaterialTheme.colorScheme.onBackground
                    ),
                    maxLines = 2,
                    textAlign = TextAlign.Center,
                )
            } ?: run {
                // This stands in for the explanation block so buttons without one keep some height
                // below the subtitle.
                Spacer(Modifier.height(35.dp))
            }
        }
    }
}

// Row of offer buttons; the tallest button sets the minimum height of all of them
@Composable
fun DisplayOffersRow(offers: List<BCOfferButtonData>) {
    // Shared minimum height for every button in the row. It starts as Dp.Unspecified, which
    // heightIn treats as no minimum. It is remembered once for the row, so it is never reset when
    // the offers change.
    val buttonHeight = remember { mutableStateOf(Dp.Unspecified) }

    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceAround,
    ) {
        // Items are keyed by position, since no key is given.
        items(offers) { offer ->
            val density = LocalDensity.current
            // Each item converts its pixel height with the density read in its own composition and
            // feeds it back through onSizeChanged.
            BCOfferButton(
                offer = offer,
                minHeight = buttonHeight,
                onSizeChanged = { size ->
                    val height = with(density) { size.height.toDp() }
                    if (buttonHeight.value.isUnspecified || height > buttonHeight.value) {
                        // Writes happen only when the reported height exceeds the stored one, so
                        // the shared value only ever grows. For example, buttons measuring 120dp
                        // and 140dp both end up with a 140dp minimum. The 120dp button then
                        // reports 140dp, which is not greater, so no further write or
                        // recomposition follows.
                        buttonHeight.value = height
                    }
                }
            )
        }
    }
}


/**
 * Implements a button with a QR code icon in front of its content.
 *
 * @param onClick called when this button is clicked
 * @param modifier the [Modifier] to be applied to this button
 * @param enabled controls the enabled state of this button. When `false`, this component will not
 * respond to user input, and it will appear visually disabled and disabled to accessibility services.
 * @param shape defines the shape of this button's container, border (when [border] is not null), and shadow (when using [elevation])
 * @param colors [ButtonColors] that will be used to resolve the background and content color for this button in
 * different states. See [ButtonDefaults.buttonColors].
 * @param elevation [ButtonElevation] used to resolve the elevation for this button in different states.
 * @param border the border to draw around the container of this button
 * @param contentPadding the spacing values to apply internally between the container and the content
 * @param interactionSource the [MutableInteractionSource] representing the stream of [Interaction]s for this button. You can
 * create and pass in your own remembered [MutableInteractionSource] if you want to observe [Interaction]s
 * and customize the appearance / behavior of this button in different states.
 * @param content the content of this button, typically a [Text] label
 */
@Composable
fun BCQRCodeButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(5.dp),
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    elevation: ButtonElevation? = ButtonDefaults.buttonElevation(),
    border: BorderStroke? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit
) {
    // The shadow is applied to the outer bounds before padding. The Button itself is inset 1dp at
    // the start and top, 3dp at the end and 4dp at the bottom within the shadowed area.
    Button(
        onClick = onClick,
        modifier = modifier
            .shadow(
                elevation = 10.dp,
                shape = shape,
                ambientColor = MaterialTheme.colorScheme.primary,
                spotColor = MaterialTheme.colorScheme.secondary
            )
            .padding(start = 1.dp, top = 1.dp, end = 3.dp, bottom = 4.dp),
        enabled = enabled,
        shape = shape,
        colors = colors,
        elevation = elevation,
        border = border,
        contentPadding = contentPadding,
        interactionSource = interactionSource,
    ) {
        // content takes no RowScope, so it is placed in this Row after the QR icon.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon is always tinted onBackground, whatever content colour colors gives.
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.qr_code),
                contentDescription = string(R.string.bc_button_qr_code_icon),
                modifier = Modifier.padding(end = 15.dp),
                tint = MaterialTheme.colorScheme.onBackground
            )
            content()
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun BCOfferButtonPreview(
    @PreviewParameter(NoDataThemingPreviewDataProvider::class)
    data: ThemingPreviewData<String>
) {
    // With an empty list the row shows no buttons, and the shared height stays Dp.Unspecified.
    ThemingPreview(data) { DisplayOffersRow(emptyList()) }
}
