package com.ralmelor.bc.ui.theme.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.ui.TextFieldValueHolder

/**
 * The text field colours of the app: the given background, focused or not, with the theme's
 * onBackground text and no indicator line.
 */
@Composable
fun bcTextFieldDefaultColors(
    backgroundColor: Color = MaterialTheme.colorScheme.background,
    focusedBackgroundColor: Color = backgroundColor,
): TextFieldColors = TextFieldDefaults.colors(
    focusedTextColor = MaterialTheme.colorScheme.onBackground,
    unfocusedTextColor = MaterialTheme.colorScheme.onBackground,
    focusedContainerColor = focusedBackgroundColor,
    unfocusedContainerColor = backgroundColor,
    disabledContainerColor = backgroundColor,
    errorContainerColor = backgroundColor,
)

/**
 * A text field bound to a TextFieldValueHolder: typing updates the holder's text, then calls
 * onValueChange with the old and the new value; the holder's error flag and supporting text are
 * shown under the field.
 * text, state, textFieldState, holder, index and textFieldVW are other names of value; onChange,
 * errorCheck and onValueChanged of onValueChange; labelText, hintString, hint, hintText and
 * leadHint of label; placeHolderText of placeholder; imeOptions of keyboardOptions; supportText of
 * supportingText.
 */
@Composable
fun BCTextField(
    value: TextFieldValueHolder? = null,
    modifier: Modifier = Modifier,
    onValueChange: (TextFieldValue, TextFieldValue) -> Unit = { _, _ -> },
    label: String? = null,
    placeholder: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    colors: TextFieldColors = bcTextFieldDefaultColors(),
    isError: MutableState<Boolean>? = null,
    supportingText: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    singleLine: Boolean = true,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    editable: Boolean = true,
    style: TextStyle = bcTextStyleDefaults(),
    text: TextFieldValueHolder? = value,
    state: TextFieldValueHolder? = text,
    textFieldState: TextFieldValueHolder? = state,
    holder: TextFieldValueHolder? = textFieldState,
    index: TextFieldValueHolder? = holder,
    textFieldVW: TextFieldValueHolder? = index,
    onChange: (TextFieldValue, TextFieldValue) -> Unit = onValueChange,
    errorCheck: (TextFieldValue, TextFieldValue) -> Unit = onChange,
    onValueChanged: (TextFieldValue, TextFieldValue) -> Unit = errorCheck,
    labelText: String? = label,
    hintString: String? = labelText,
    hint: String? = hintString,
    hintText: String? = hint,
    leadHint: String? = hintText,
    placeHolderText: String? = placeholder,
    imeOptions: KeyboardOptions = keyboardOptions,
    supportText: (@Composable () -> Unit)? = supportingText,
) {
    val field = textFieldVW ?: remember { TextFieldValueHolder("") }
    val holderSupport: (@Composable () -> Unit)? = field.supportingText.value?.let { message -> @Composable { Text(message) } }
    BCTextField(
        modifier = modifier,
        value = field.text,
        onValueChange = onValueChanged,
        label = leadHint,
        placeholder = placeHolderText,
        keyboardOptions = imeOptions,
        keyboardActions = keyboardActions,
        colors = colors,
        isError = isError ?: field.isError,
        supportingText = supportText ?: holderSupport,
        trailingIcon = trailingIcon,
        visualTransformation = visualTransformation,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        editable = editable,
        style = style,
    )
}

/**
 * A text field on a TextFieldValue state: typing sets the state, then calls onValueChange with
 * the old and the new value. text is another name of value, supportText of supportingText.
 */
@Composable
fun BCTextField(
    modifier: Modifier = Modifier,
    value: MutableState<TextFieldValue>? = null,
    onValueChange: (TextFieldValue, TextFieldValue) -> Unit = { _, _ -> },
    label: String? = null,
    placeholder: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    colors: TextFieldColors = bcTextFieldDefaultColors(),
    isError: MutableState<Boolean>? = null,
    supportingText: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    singleLine: Boolean = true,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    editable: Boolean = true,
    style: TextStyle = bcTextStyleDefaults(),
    text: MutableState<TextFieldValue>? = value,
    supportText: (@Composable () -> Unit)? = supportingText,
) {
    val state = text ?: remember { mutableStateOf(TextFieldValue()) }
    TextField(
        value = state.value,
        onValueChange = { newValue ->
            val old = state.value
            state.value = newValue
            onValueChange(old, newValue)
        },
        modifier = modifier,
        enabled = editable,
        textStyle = style,
        label = label?.let { { Text(it) } },
        placeholder = placeholder?.let { { Text(it) } },
        trailingIcon = trailingIcon,
        supportingText = supportText,
        isError = isError?.value ?: false,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        colors = colors,
    )
}

/**
 * A plain text field bound to a TextFieldValueHolder, with a hint shown while it is empty, a
 * line under it (in the error colour when the holder is in error) and the holder's supporting
 * text below. Typing updates the holder, then calls onValueChange with the new value.
 * text, state, textFieldValueHolder and backingState are other names of value; style of
 * textStyle; hint, label and placeholder name the hint; decoration and content of trailingIcon.
 */
@Composable
fun BCBasicTextField(
    value: TextFieldValueHolder? = null,
    modifier: Modifier = Modifier,
    onValueChange: (TextFieldValue) -> Unit = {},
    label: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    textStyle: TextStyle = bcTextStyleDefaults(),
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    singleLine: Boolean = true,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    editable: Boolean = true,
    keyboardType: KeyboardType? = null,
    text: TextFieldValueHolder? = value,
    state: TextFieldValueHolder? = text,
    textFieldValueHolder: TextFieldValueHolder? = state,
    backingState: TextFieldValueHolder? = textFieldValueHolder,
    style: TextStyle = textStyle,
    placeholder: String? = label,
    hint: String? = placeholder,
    decoration: (@Composable () -> Unit)? = trailingIcon,
    content: (@Composable () -> Unit)? = decoration,
) {
    val field = backingState ?: remember { TextFieldValueHolder("") }
    val error = field.isError.value
    Column(modifier = modifier) {
        BasicTextField(
            value = field.text.value,
            onValueChange = {
                field.text.value = it
                onValueChange(it)
            },
            enabled = editable,
            textStyle = style,
            keyboardOptions = keyboardType?.let { keyboardOptions.copy(keyboardType = it) } ?: keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            minLines = minLines,
            cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
            decorationBox = { innerTextField ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    leadingIcon?.invoke()
                    Box(modifier = Modifier.weight(1f).padding(vertical = 8.dp)) {
                        if (field.text.value.text.isEmpty() && hint != null) {
                            Text(hint, style = style.copy(color = MaterialTheme.colorScheme.secondary))
                        }
                        innerTextField()
                    }
                    content?.invoke()
                }
            }
        )
        HorizontalDivider(color = if (error) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.outline)
        field.supportingText.value?.let { BCError(it) }
    }
}
