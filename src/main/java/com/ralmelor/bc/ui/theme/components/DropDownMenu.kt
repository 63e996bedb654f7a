package com.ralmelor.bc.ui.theme.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.PopupProperties

@Composable
fun <T> DropDownField(
    holder: DropDownHolder<T>, // Drop down wrapper
    modifier: Modifier = Modifier, // Modifier
    defaultText: String? = null,  // Default text to display if not selection is made
    focusRequester: FocusRequester = remember { FocusRequester() }, // Focus requester for the field
    selectedTextStyle: TextStyle = MaterialTheme.typography.bodyMedium, // Style of the text
    selectedTextAlign: TextAlign = TextAlign.Start, // Alignment of the text
    backgroundColor: Color? = null, // Background Color
    onSelect: (T) -> Unit, // Item click action
) {
    // State to maintain if the dropdown is shown or not
    val showDropDown = remember { mutableStateOf(false) }

    Column {
        // Dismiss requests are ignored, so taps outside or back do not close the menu here;
        // visibility follows the text's focus and item clicks through showDropDown.
        DropdownMenu(
            expanded = showDropDown.value,
            properties = PopupProperties(dismissOnBackPress = true),
            onDismissRequest = { },
            modifier = Modifier.fillMaxWidth()
        ) {
            // Add the items to the drop down
            holder.items.forEach { field ->
                val textColor = if (field.selected.value) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onBackground
                // Selected items get onPrimary text on a primary background so the highlighted row
                // stays readable.
                val colors = MenuDefaults.itemColors(textColor = textColor)
                // Find the selected color
                val itemBackground = if (field.selected.value) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.background
                // Define the item background and text that will be highlighted when selected.
                DropdownMenuItem(
                    text = {
                        dropDownItemText(field)
                    },
                    onClick = {
                        dropDownItemClick(holder, field, onSelect, showDropDown)
                    },
                    modifier = Modifier.background(itemBackground),
                    colors = colors
                )
            }
        }

        // Row showing the drop down field
        Row(
            modifier = modifier
                .fillMaxWidth()
                .let {
                    // The background is added only when a color is given; otherwise the caller's
                    // modifier is left as is.
                    if (backgroundColor != null) {
                        it.background(backgroundColor)
                    } else {
                        it
                    }
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Shows the first selected item's text, then defaultText, then "" when nothing is
            // selected and defaultText is null.
            val selectedText = holder.items.firstOrNull { it.selected.value }?.selectedText ?: defaultText ?: ""
            Text(
                text = selectedText,
                style = selectedTextStyle,
                textAlign = selectedTextAlign,
                modifier = Modifier
                    .padding(15.dp)
                    .weight(1f)
                    .clickable {
                        // If the text already has focus, onFocusChanged does not fire again, so
                        // the flag is also set directly to reopen the menu.
                        focusRequester.requestFocus()
                        showDropDown.value = true
                    }
                    .focusRequester(focusRequester)
                    .onFocusChanged {
                        // The menu is shown only while the text holds focus; moving focus
                        // elsewhere hides it.
                        showDropDown.value = it.hasFocus
                    }
                    .focusable(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The arrow takes the same path as tapping the text, so both share one focus state.
            IconButton(
                onClick = {
                    focusRequester.requestFocus()
                    showDropDown.value = true
                },
            ) {
                Icon(
                    imageVector = Icons.Filled.ArrowDropDown,
                    contentDescription = "",
                    tint = selectedTextStyle.color
                )
            }
        }
        // Nothing is drawn below the row unless supportingText is set, even when error is true.
        holder.supportingText.value?.let { supportingText ->
            // Error line above the supporting text
            if (holder.error.value) {
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.error
                )
            }
            // Supporting text turns to the error color only while error is true.
            val errorColor = if (holder.error.value) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onBackground
            BCText(supportingText, Modifier.padding(start = 15.dp, top = 5.dp), fontSize = 12.sp, textColor = errorColor)
        }
    }
}
