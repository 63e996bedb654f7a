/*
 * Draws the inside of the teacher photo button from the view model's photo value: the current
 * photo loaded asynchronously when one is set, otherwise a 100 by 100 dp placeholder of a frame
 * image with an icon and an upload label laid over it. The RowScope is passed as a plain argument
 * because the class is called like a function, and the placeholder needs it for row-only vertical
 * alignment.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.string
import com.ralmelor.bc.ui.theme.components.BCAsyncImage
import com.ralmelor.bc.ui.theme.components.BCText

internal class EditTeacherPhotoContent(
    private val vm: IChildcareTeacherEditViewModel,
) {
    // Content of the photo button: the current photo, or a placeholder inviting to upload one.
    @Composable
    operator fun invoke(rowScope: RowScope) {
        if (vm.photo.value != null) {
            // The photo value is passed as its toString() form, so that text must be something
            // BCAsyncImage can load; the view model is handed over as well.
            BCAsyncImage(
                vm.photo.value.toString(),
                string(R.string.adminchildcare_teacher_photo_desc),
                vm,
                Modifier
                    .width(100.dp)
                    .height(100.dp),
            )
        } else {
            // run makes the row scope the receiver, so Modifier.align(Alignment.CenterVertically),
            // which exists only inside RowScope, can be called here.
            rowScope.run {
                Box(modifier = Modifier.align(Alignment.CenterVertically)) {
                    // Decorative frame, so contentDescription is null and accessibility services
                    // skip it; the icon below carries the description.
                    Image(
                        imageVector = ImageVector.vectorResource(R.drawable.photo_box),
                        contentDescription = null,
                        modifier = Modifier
                            .width(100.dp)
                            .height(100.dp),
                    )
                    // Box stacks its children, so this Column covers the same 100 by 100 dp area
                    // as the frame and centres the icon and label on it.
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier
                            .width(100.dp)
                            .height(100.dp),
                    ) {
                        Icon(
                            imageVector = Icons.Default.AccountBox,
                            contentDescription = string(R.string.adminchildcare_teacher_photo_placeholder_desc),
                            tint = MaterialTheme.colorScheme.primary,
                        )
                        BCText(
                            text = string(R.string.adminchildcare_teacher_photo_upload),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                            color = MaterialTheme.colorScheme.primary,
                        )
                    }
                }
            }
        }
    }
}
