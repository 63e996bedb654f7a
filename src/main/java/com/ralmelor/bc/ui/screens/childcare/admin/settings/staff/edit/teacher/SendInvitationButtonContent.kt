/*
 * Composable content for the send-invitation button, laid out in the button's RowScope. While
 * vm.sendingInvitation is true, it places a circular progress indicator before the label. The
 * indicator is 28 dp square, padded 14 dp on its end, and uses the secondary colour on a
 * surfaceVariant track. The label text is drawn in every case, so the button keeps its text while
 * sending.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.string

internal class SendInvitationButtonContent(
    private val vm: IChildcareTeacherEditViewModel
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        with(rowScope) {
            // There is no else branch, so when not sending the row holds only the label and is 42
            // dp narrower (28 + 14).
            if (vm.sendingInvitation.value) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(end = 14.dp)
                        .height(28.dp)
                        .width(28.dp),
                    color = MaterialTheme.colorScheme.secondary,
                    trackColor = MaterialTheme.colorScheme.surfaceVariant,
                )
            }
            Text(text = string(R.string.adminchildcare_teacher_send_invitation))
        }
    }
}
