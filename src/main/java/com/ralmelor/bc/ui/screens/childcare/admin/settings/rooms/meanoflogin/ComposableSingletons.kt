/*
 * Keeps the text content for the room login screen's dialog and buttons as composable lambdas held
 * in vals. Each lambda is built once, when its object is first accessed, and the same instance is
 * passed on every use.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.meanoflogin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BCText

/*
* Shared composable lambdas used by the rooms mean-of-login screen.
*/
internal object ComposableSingletons {

	internal object RoomsChangeMeanOfLoginView {

		/**
		 * Has no RowScope receiver, so it fits a plain content slot rather than a Material
		 * button's row content.
		 */
		internal val useDifferentMailConfirmationText: @Composable () -> Unit = {
			BCText(
				text = stringResource(id = R.string.adminchildcare_room_mean_of_login_use_different_mail_confirmation)
			)
		}

		/**
		 * Save label drawn with Material Text, so it takes the inherited content color, unlike
		 * lambda_2.
		 */
		internal val lambda_6: @Composable RowScope.() -> Unit = {
			Text(
				text = stringResource(id = R.string.common_save)
			)
		}

		internal val lambda_1: @Composable RowScope.() -> Unit = {
			BCText(
				text = stringResource(id = R.string.common_cancel)
			)
		}
		/**
		 * Shows the same save text through BCText, with inverseOnSurface set explicitly instead of
		 * the inherited color.
		 */
		internal val lambda_2: @Composable RowScope.() -> Unit = {
			BCText(
				text = stringResource(id = R.string.common_save),
				color = MaterialTheme.colorScheme.inverseOnSurface
			)
		}

		internal val useDifferentMailContinueLabel: @Composable RowScope.() -> Unit = {
			Text(
				text = stringResource(id = R.string.adminchildcare_room_mean_of_login_use_different_mail_continue)
			)
		}

		/**
		 * Renders the same cancel text as lambda_1.
		 */
		internal val lambda_4: @Composable RowScope.() -> Unit = {
			BCText(
				text = stringResource(id = R.string.common_cancel)
			)
		}
	}
}
