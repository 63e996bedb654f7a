package com.ralmelor.bc.ui.screens.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralmelor.bc.ui.theme.components.AutoSizeText
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults

/**
 * Content of the meal-detail lazy list: the meal description followed by one
 * row per ingredient, each marked by a bar in its category colour.
 */
internal class MealDetailListContent(
    private val meal: CACFPEventDetailViewModel.MealView,
    private val vm: ICACFPEventDetailViewModel,
) : (LazyListScope) -> Unit {
    /**
     * The class itself is the function, so an instance can be passed wherever a LazyListScope
     * lambda is expected. It adds one header item, then one item per ingredient in the order of
     * meal.ingredients.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        // The description and its spacer share one item, so they scroll together. The 20 dp spacer
        // is emitted even when there is no description.
        lazyColumn.item {
            // A null description emits no text and leaves only the gap above the first ingredient.
            meal.description?.let {
                BCText(it, textStyle = bcTextStyleDefaults(fontStyle = FontStyle.Italic))
            }
            Spacer(Modifier.height(20.dp))
        }
        // Each ingredient is its own lazy item, so rows are composed only as they scroll into
        // view.
        lazyColumn.items(meal.ingredients) { ingredient ->
            val barWidth = 6.dp
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .drawBehind {
                        // drawBehind comes before the padding, so it draws over the full row: a 6
                        // dp bar at the left edge, as tall as the row. The 15 dp start padding
                        // keeps the text 9 dp clear of the bar.
                        drawRect(
                            ingredient.category.color,
                            topLeft = Offset(0f, 0f),
                            size = Size(barWidth.toPx(), size.height)
                        )
                    }
                    .padding(start = 15.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When the choice text with weight 0.5f is present, the two split the leftover
                // width 2:1. For example, 300 dp gives 200 dp to this column and 100 dp to the
                // choice.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.dp),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    // Long names wrap to at most five lines, then end in an ellipsis.
                    BCText(ingredient.name, maxLines = 5, overflow = TextOverflow.Ellipsis)
                    ingredient.quantity?.let {
                        BCText(
                            it,
                            textStyle = bcTextStyleDefaults(
                                fontSize = 14.sp,
                                fontStyle = FontStyle.Italic,
                                fontColor = MaterialTheme.colorScheme.secondary
                            )
                        )
                    }
                }
                // A non-null choices list wins, and a single choice is then ignored. If both are
                // null, the row holds only the name column.
                if (ingredient.choices != null) {
                    DisplayChoices(vm, ingredient)
                } else if (ingredient.choice != null) {
                    AutoSizeText(
                        text = ingredient.choice,
                        modifier = Modifier.weight(0.5f),
                        maxLines = 5,
                        overflow = TextOverflow.Ellipsis,
                        textStyle = bcTextStyleDefaults(fontSize = 16.sp, fontStyle = FontStyle.Italic)
                    )
                }
            }
            // These sit inside the item, so every ingredient, the last one included, is followed
            // by a divider with 10 dp above and below.
            Spacer(Modifier.height(10.dp))
            HorizontalDivider(Modifier.fillMaxWidth())
            Spacer(Modifier.height(10.dp))
        }
    }
}
