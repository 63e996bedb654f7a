/*
 * Draws one kid's entry as a horizontal line holding a 40dp picture loaded from the kid's picture
 * URI, followed by the kid's name on a single line. The kid and view model are fixed when the
 * object is built, so each call of invoke draws the same kid. Callers invoke the object as a
 * composable function.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.ui.theme.components.BCAsyncImage
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults

/**
 * Binds the kid and view model once; drawn in a button's row (the children sheet of the parents
 * list).
 */
class ChildcareParentsKidRow(
    private val kid: ChildcareParentsViewKid,
    private val vm: IChildcareParentsViewModel,
) {
    @Composable
    operator
    /**
     * As an operator, an instance is called like a function, for example row(this) inside a
     * caller's Row.
     */
    fun invoke(rowScope: RowScope) {
        // The outer row fills the width and adds 10dp below, spacing stacked rows. With only one
        // child, SpaceBetween leaves that child at the start.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 0.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The account-circle icon is shown both while loading and as the default. The
                // kid's name is passed as the source id and the view model as the value container.
                BCAsyncImage(
                    uri = kid.pictureUri,
                    sourceId = kid.name,
                    valueContainer = vm,
                    modifier = Modifier
                        .width(40.dp)
                        .height(40.dp),
                    placeHolder = rememberVectorPainter(Icons.Rounded.AccountCircle),
                    default = rememberVectorPainter(Icons.Rounded.AccountCircle),
                )
                // Keeps a 10dp gap between the picture and the name.
                Spacer(modifier = Modifier.width(10.dp))
                // The name
                BCText(
                    text = kid.name,
                    style = bcTextStyleDefaults(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }

}
