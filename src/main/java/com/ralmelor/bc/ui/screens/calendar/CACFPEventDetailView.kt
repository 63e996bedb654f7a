/*
 * Draws the detail screen for one meal event and the per-ingredient choice picker used by its list
 * rows. The screen shows nothing in its title or body until vm.meal holds a value. The body shows
 * the title, date and time, an ingredient list built by MealDetailListContent, and a save button.
 * DisplayChoices edits each choice's selected state directly while its sheet is open, copies those
 * states when the sheet opens so Cancel can restore them, and leaves saving to SaveChoicesAction.
 */
package com.ralmelor.bc.ui.screens.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.BCActivity
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.AutoSizeText
import com.ralmelor.bc.ui.theme.components.BCButton
import com.ralmelor.bc.ui.theme.components.BCButtonNoBackground
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.components.bottomSheet
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

import kotlin.collections.firstOrNull

/**
 * Needs activity for saving; with a null activity every other part still draws and the save tap
 * does nothing.
 */
@Composable
fun DisplayCACFPCalendarMealDetail(close: () -> Unit, activity: BCActivity?, vm: ICACFPEventDetailViewModel) {
    // vm.load is called only inside the OnResume block, never directly in the composition body.
    OnResume {
        vm.load()
    }

    val loading = vm.loading
    BackHeaderLayout(
        title = {
            vm.meal.value?.let {
                BCText(it.meal, style = bcTextStyleDefaults(textAlign = TextAlign.Center))
            }
        },
        finishActivity = close,
        loading = loading,
        content = { innerPadding ->
            Column (
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .padding(20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The whole body, save button included, is skipped while meal is null.
                vm.meal.value?.let { view ->
                    BCText(view.title, style = bcTextStyleDefaults(fontSize = 24.sp, lineHeight = 24.sp))

                    Row (modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top ) {
                        BCText(view.date)
                        Spacer(modifier = Modifier.width(5.dp))
                        BCText(view.time)
                    }

                    Spacer(modifier = Modifier.height(20.dp))
                    // Weight 1 makes the list take only the height left over, so the button
                    // row below it stays on screen however long the list is.
                    LazyColumn(modifier = Modifier.weight(1.0f), content = MealDetailListContent(view, vm))

                    Row (modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
                        // The action is built and invoked at once on each tap, and only when
                        // activity is non-null.
                        BCButton(onClick = { activity?.let { EditStatusAction(it, vm)() } }, content = ComposableSingletonsCACFPEventDetailViewKt.saveFoodForChildrenLabel)
                    }
                }
            }
        }
    )
}

/**
 * Extension on RowScope so its parts can take weight 0.5 of the row they sit in.
 */
@Composable
internal fun RowScope.DisplayChoices(model: ICACFPEventDetailViewModel, view: CACFPEventDetailViewModel.IngredientView) {
    // A null choices list draws nothing in this row.
    view.choices?.let { choices ->
        val selected = choices.firstOrNull { it.selected.value }
        // One selected choice shows as plain italic text. Zero choices, or one unselected choice,
        // take the other branch and show the error-coloured missing-choice button. For example, a
        // single unselected choice gives count 1 with selected null.
        if (choices.count() <= 1 && selected != null) {
            AutoSizeText(selected.label, style = bcTextStyleDefaults(fontSize = 16.sp, fontStyle = FontStyle.Italic),
                overflow = TextOverflow.Ellipsis,
                maxLines = 5, modifier = Modifier.weight(0.5f)
            )
        } else {
            // Each choice's selected state as it was when the sheet was opened, restored on Cancel.
            val openedWith = remember(choices) { mutableListOf<Boolean>() }
            // The sheet content receives sheet, which is called with OPEN or CLOSE to show or hide
            // it.
            val choiceSheet = bottomSheet(containerColor = MaterialTheme.colorScheme.background) { sheet ->
                Column (
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.background),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(modifier = Modifier
                        .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically) {
                        // Taps in the sheet already write to each choice's selected state. Cancel
                        // restores the states from opening and closes the sheet, while Done also
                        // passes the view to saveChoices.
                        BCButtonNoBackground(onClick = {
                            choices.forEachIndexed { index, choice ->
                                openedWith.getOrNull(index)?.let { choice.selected.value = it }
                            }
                            sheet(BottomSheetState.CLOSE)
                        }) {
                            // The cancel button sits at the start of the header, before the
                            // centred title and the done button at the end.
                            BCText(stringResource(R.string.cancel_button_title),
                                style = bcTextStyleDefaults(color = MaterialTheme.colorScheme.inverseOnSurface)
                            )
                        }
                        BCText(stringResource(R.string.cacfp_meal_detail_choice))
                        // Done neither restores openedWith nor closes the sheet here, so closing
                        // is left to SaveChoicesAction through the sheet it is given.
                        BCButtonNoBackground(onClick = {
                            SaveChoicesAction(model, view, sheet)()
                        }) {
                            BCText(stringResource(R.string.done_button_title),
                                style = bcTextStyleDefaults(color = MaterialTheme.colorScheme.inverseOnSurface)
                            )
                        }
                    }

                    // Draws one radio row per choice, in list order.
                    choices.forEach { choice ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            RadioButton(selected = choice.selected.value,
                                onClick = {
                                    if (choice.selected.value.not()) {
                                        // Selection matches by label, so choices with equal labels
                                        // turn on together. Tapping a choice that is already
                                        // selected changes nothing, so once any choice is picked
                                        // the sheet cannot return to none selected.
                                        choices.forEach {
                                            it.selected.value = it.label == choice.label
                                        }
                                    }
                                })
                            // Tapping the label has the same effect as tapping its radio button.
                            BCText(choice.label, modifier = Modifier.clickable {
                                if (choice.selected.value.not()) {
                                    choices.forEach {
                                        it.selected.value = it.label == choice.label
                                    }
                                }
                            })
                        }
                    }
                }
            }

            // Each tap first copies the current states, for example [false, true, false] for three
            // choices, then opens the sheet. The copy is what Cancel restores, and getOrNull there
            // leaves a choice unchanged if the copy has no entry for its index.
            val onClick = remember(choiceSheet, openedWith) {
                {
                    openedWith.clear()
                    openedWith.addAll(choices.map { it.selected.value })
                    choiceSheet(BottomSheetState.OPEN)
                }
            }

            // Takes half the row and pushes the picker button to its end.
            Row (modifier = Modifier.weight(0.5f), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top) {
                BCButtonNoBackground(onClick = onClick,
                    contentPadding = PaddingValues(0.dp, 5.dp)
                ) {
                    Row (
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(1.dp)
                    ) {
                        // With nothing selected, the button shows the missing-choice string in the
                        // error colour. Otherwise it shows the selected label in the normal text
                        // colour.
                        AutoSizeText(selected?.label ?: stringResource(R.string.cacfp_meal_details_missing_choice),
                            maxLines = 5,
                            modifier = Modifier.weight(2.0f),
                            style = bcTextStyleDefaults(fontSize = 16.sp, fontStyle = FontStyle.Italic,
                                color = if (selected == null) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onBackground
                            ))
                        // The arrow is decorative, so it has no content description.
                        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight,
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws the detail screen inside ThemingPreview with a view model supplied by PreviewDataProvider.
 */
@Composable
fun Preview(@PreviewParameter(provider = PreviewDataProvider::class) data: ThemingPreviewData<ICACFPEventDetailViewModel>) {
    ThemingPreview(data) {
        // The preview passes no activity, so the button at the bottom does nothing. The provider must
        // supply data, or the force-unwrap throws.
        DisplayCACFPCalendarMealDetail({
        }, null, data.data!!)
    }
}
