package com.ralmelor.bc.ui.login

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.HomeActivity
import com.ralmelor.bc.ui.theme.components.BCButtonGreen
import com.ralmelor.bc.ui.theme.components.BCText

/**
 * The last page of the childcare sign-up: the childcare is created; Next goes on to add a child
 * when the wizard asks for it (showRegisterKid), else to the home screen.
 */
@Composable
internal fun Screen(activity: ChildcareRegisterCompleteActivity) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BCText(stringResource(R.string.childcare_register_complete), style = MaterialTheme.typography.headlineSmall)
        BCButtonGreen(onClick = {
            val next = if (activity.showRegisterKid) KidSettingsActivity::class.java else HomeActivity::class.java
            activity.startActivity(Intent(activity, next))
            activity.finish()
        }, content = registerCompleteNextLabel)
    }
}
