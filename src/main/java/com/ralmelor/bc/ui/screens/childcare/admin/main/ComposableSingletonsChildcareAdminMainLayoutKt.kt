/*
 * Holds reusable composable lambdas for the childcare admin main layout: a text logo sized by
 * device type and two menu icons. As object-level vals, each lambda is created once and reused
 * wherever it is passed.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.isTablet

/**
 * Shared composable lambdas used by the childcare admin main layout.
 */
internal object ComposableSingletonsChildcareAdminMainLayoutKt {
    // Logo, narrower on tablets
    internal val logo: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.dc_logo_text),
            contentDescription = "Daily Connect",
            modifier = Modifier.fillMaxWidth(if(isTablet()) 0.4f else 0.6f)
        )
    }

    /**
     * Draws the filled Menu icon, with a content description taken from a localized string so
     * accessibility services can announce it.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Icon(Icons.Filled.Menu, stringResource(R.string.childcare_admin_menu_menu))
    }

    /**
     * Same icon and description as lambda_2, held as a separate instance.
     */
    internal val lambda_3: @Composable () -> Unit = {
        Icon(Icons.Filled.Menu, stringResource(R.string.childcare_admin_menu_menu))
    }

}
