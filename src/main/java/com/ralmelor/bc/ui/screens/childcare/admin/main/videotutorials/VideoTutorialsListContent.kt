/*
 * Fills a lazy list with one outlined card per video tutorial that the view model holds. Because
 * it implements the function type, an instance can be passed straight in as lazy-list content.
 * Each item is a pair: its first value is the name and its second is the player, and both go with
 * the view model to VideoTutorialCardContent.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.videotutorials

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class VideoTutorialsListContent(
    private val vm: IChildcareVideoTutorialsViewModel,
) : (LazyListScope) -> Unit {

    override operator fun invoke(scope: LazyListScope) {
        // The list is read from vm.videoTutorials.value each time this builder runs, so an empty
        // list adds no cards and no spacers.
        scope.items(
            items = vm.videoTutorials.value
        ) { pair ->
            // One outlined card per tutorial, followed by a fixed gap
            Card(
                shape = RoundedCornerShape(5.dp),
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
            ) {
                VideoTutorialCardContent(
                    name = pair.first,
                    ytPlayer = pair.second,
                    vm = vm,
                )
            }
            Spacer(Modifier.height(20.dp))
        }
    }
}
