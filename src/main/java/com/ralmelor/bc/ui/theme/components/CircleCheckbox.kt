/*
 * Draws a 24dp circular checkbox as an icon button that switches between a checked and an
 * unchecked icon, tinted from the Material color scheme. The State overload reads the current
 * value and passes it to the Boolean overload, so all drawing happens in one place. A click only
 * calls onChecked, so the caller must pass a new selected value for the icon to change.
 */
package com.ralmelor.bc.ui.theme.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.ui.theme.components.icons.BCIcons
import com.ralmelor.bc.ui.theme.components.icons.roundedCheckboxSelectedRoundCheckMark
import com.ralmelor.bc.ui.theme.components.icons.roundedCheckboxUnchecked

@Deprecated("use CircleCheckbox(Boolean, modifier, enabled, onchecked) instead",
    replaceWith = ReplaceWith("CircleCheckbox(selected = selected.value, modifier = modifier, enabled = enabled, onChecked = onChecked)")
)
@Composable
fun CircleCheckbox(
    selected: State<Boolean>,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onChecked: () -> Unit
) {
    // Reading selected.value here subscribes this composable to the state, so any change to it
    // recomposes the checkbox.
    CircleCheckbox(selected = selected.value, modifier = modifier, enabled = enabled, onChecked)
}

@Composable
fun CircleCheckbox(
    selected: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onChecked: () -> Unit
) {
    val color = MaterialTheme.colorScheme
    val checkBoxImage = if (selected) {
        BCIcons.roundedCheckboxSelectedRoundCheckMark
    } else {
        BCIcons.roundedCheckboxUnchecked
    }

    // Disabled checkboxes are drawn slightly translucent
    val tintColor = (if (selected) color.primary else color.secondary).let {
        // For example, a disabled, selected box draws primary at alpha 0.8.
        it.copy(alpha = if (!enabled) 0.8f else 1.0f)
    }

    // With enabled false, IconButton ignores clicks, so onChecked never fires.
    IconButton(onClick = { onChecked() }, modifier = modifier.size(24.dp), enabled = enabled) {
        Icon(
            checkBoxImage,
            contentDescription = "checkbox",
            modifier = Modifier.background(color.background, shape = CircleShape),
            tint = tintColor
        )
    }
}
