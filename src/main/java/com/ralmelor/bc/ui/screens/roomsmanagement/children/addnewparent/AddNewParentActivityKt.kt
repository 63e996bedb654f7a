/*
 * Lays out the add-parent screen as a Compose Scaffold with a title bar on top, the form body in
 * the middle and action buttons at the bottom. The body is drawn by ScreenContent from the view
 * model. The OK button passes the activity, childcare id and kid id to model.save. The top-bar
 * icon button and the optional cancel button both close the screen by calling finish on the given
 * activity. A preview function renders the same screen from provider data.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.children.addnewparent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCText

/**
 * The childcare and kid ids are never shown on screen; they only travel to model.save when OK is
 * tapped. skipButton decides only whether the cancel button appears.
 */
@Composable
internal fun Screen(
    activity: AddNewParentActivity,
    model: IAddNewParentViewModel,
    childcareId: Long,
    kidId: Long,
    skipButton: Boolean,
) {

    // The padding value that Scaffold hands to content is applied to the body Surface so the form
    // is not drawn under the top or bottom bar.
    Scaffold(
        topBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = MaterialTheme.colorScheme.primaryContainer)
                    .padding(horizontal = 5.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Calls finish straight away, so anything typed into the form is dropped without
                // calling save.
                IconButton(
                    onClick = activity::finish
                ) {
                }
                // Inside a Row, fillMaxWidth takes only the width left after the icon button, so
                // the title is centred in that remaining space rather than across the whole bar.
                BCText(
                    text = stringResource(
                        R.string.registerKid2Title
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    textAlign = TextAlign.Center
                )
            }
        },
        content = {
            Surface(
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize(),
                content = {
                    ScreenContent(
                        model = model
                    )
                }
            )
        },
        bottomBar = {
            Surface(
                content = {
                    Column(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // SpaceBetween puts OK at the start and cancel at the end. When skipButton
                        // is false, OK is the only child and stays at the start.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 5.dp, vertical = 10.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The screen does nothing after saving; what happens next depends on
                            // the model's save, which receives the activity and both ids.
                            Button(
                                onClick = { model.save(activity, childcareId, kidId) }
                            ) {
                                BCText(
                                    text = stringResource(android.R.string.ok),
                                    modifier = Modifier,
                                    color = MaterialTheme.colorScheme.onPrimary,
                                    textAlign = TextAlign.Center
                                )
                            }
                            // Lets the user leave without adding a parent
                            if (skipButton) {
                                TextButton(
                                    onClick = activity::finish
                                ) {
                                    BCText(
                                        text = stringResource(android.R.string.cancel),
                                        modifier = Modifier,
                                        color = MaterialTheme.colorScheme.primary,
                                        textAlign = TextAlign.Center
                                    )
                                }
                            }
                        }
                    }
                }
            )
        }
    )
}

/**
 * The activity is created with its constructor instead of being launched, only to give Screen a
 * finish target. If the provider's data is null, the theme wrapper draws nothing inside.
 */
@Composable
fun Preview(
    @PreviewParameter(PreviewDataProvider::class)
    data: ThemingPreviewData<IAddNewParentViewModel>
) {
    ThemingPreview(data) {
        data.data?.let { model ->
            Screen(
                activity = AddNewParentActivity(),
                model = model,
                childcareId = 1L,
                kidId = 1L,
                skipButton = true
            )
        }
    }
}
