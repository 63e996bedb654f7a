/*
 * Holds three fixed composable label lambdas, each with RowScope as receiver, so each can be
 * passed wherever a RowScope content lambda is expected. Each reads its text from string resources
 * during composition, so the label follows the current locale. The cancel and save labels both use
 * BCText at 14 sp and differ only in color: secondary for cancel, primary for save.
 */
package com.ralmelor.bc.ui.screens.calendar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults

internal object ComposableSingletonsCACFPEventDetailViewKt {

    /**
     * Centered text keeps the label balanced if the resource string wraps onto several lines.
     */
    internal val saveFoodForChildrenLabel: @Composable RowScope.() -> Unit = {
                            Text(
                                text = stringResource(R.string.SaveFoodEntryForChildren),
                                textAlign = TextAlign.Center,
                            )
                        }

    /**
     * The color is read from MaterialTheme inside the lambda, so it follows the theme in effect
     * where the label is composed.
     */
    internal val cancelLabel: @Composable RowScope.() -> Unit = {
                            BCText(
                                text = stringResource(R.string.common_cancel),
                                textStyle = bcTextStyleDefaults(
                                    fontSize = 14.sp,
                                    fontColor = MaterialTheme.colorScheme.secondary
                                ),
                            )
                        }

    /**
     * Primary color marks saving as the main action next to the secondary-colored cancel label.
     */
    internal val saveLabel: @Composable RowScope.() -> Unit = {
                            BCText(
                                text = stringResource(R.string.common_save),
                                textStyle = bcTextStyleDefaults(
                                    fontSize = 14.sp,
                                    fontColor = MaterialTheme.colorScheme.primary
                                ),
                            )
                        }
}
