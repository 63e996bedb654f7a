/*
 * Shows a one-line back label at the start of a row, switches it to a short arrow when the full
 * label overflows, then fills the remaining width.
 */
package com.ralmelor.bc.ui.screens.notifications

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.ralmelor.bc.R

class BackButtonContent(private val context: Context): @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        // The label is remembered state so that onTextLayout can replace it. Once it is shortened,
        // it stays short for this composition, because nothing sets it back. The arrow and a
        // non-breaking space are passed as the format argument.
        val text = remember { mutableStateOf(context.getString(R.string.bc_back_header_layout_back, " <\u00A0")) }
        Text(
            text = text.value,
            color = MaterialTheme.colorScheme.onBackground,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            onTextLayout = { result ->
                // Fall back to the short label when the full one doesn't fit
                if (result.hasVisualOverflow)
                    text.value = " <"
            }
        )
        // The weighted spacer takes all the leftover row width, which pushes any later row
        // children to the far end.
        Spacer(with(scope) { Modifier.weight(1f) })
    }
}
