/*
 * Composable status icon driven by vm.pincodeAvailable. A null value draws nothing. True draws a
 * rounded check circle tinted colorDCGreen with the "ok" description. False draws a rounded close
 * icon in the theme's error colour with the "ko" description.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.string
import com.ralmelor.bc.ui.theme.colorDCGreen

internal class PincodeStatusIcon(
    private val vm: IChildcareTeacherEditViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val pincodeAvailable = vm.pincodeAvailable.value
        // All three choices below test the same value, so the icon, description and tint always
        // agree with each other.
        if (pincodeAvailable != null) {
            val imageVector = if (pincodeAvailable == true) Icons.Rounded.CheckCircle else Icons.Rounded.Close
            val contentDescription = string(
                if (pincodeAvailable == true) R.string.adminchildcare_teacher_field_pincode_ok
                else R.string.adminchildcare_teacher_field_pincode_ko
            )
            val tint = if (pincodeAvailable == true) colorDCGreen else MaterialTheme.colorScheme.error
            Icon(imageVector = imageVector, contentDescription = contentDescription, tint = tint)
        }
    }
}
