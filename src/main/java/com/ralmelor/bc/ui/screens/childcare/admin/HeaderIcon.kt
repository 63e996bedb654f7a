/*
 * Draws a main menu header's icon from its drawable resource at a fixed 32 by 32 dp, with the
 * header label as its content description. The public function builds the private class and
 * invokes it immediately.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

private class HeaderIcon(private val menuHeader: IMenuHeader): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            painter = painterResource(id = menuHeader.icon),
            contentDescription = menuHeader.label,
            modifier = Modifier
                .height(32.dp)
                .width(32.dp)
        )
    }
}

@Composable
internal fun MainMenuHeaderIcon(header: MainMenuHeader) = HeaderIcon(header)()
