/*
 * Renders the optional notice of an IChildcareInformation as a rounded, bordered card and draws
 * nothing when childcareInformation.value is null. The notice's action is turned into one click
 * handler: a navigation, an info dialog, or an enrollment request followed by a dialog. Wrapper
 * uses that handler to make the whole card a button, and the link text under the message reuses
 * it. The level picks the border, background, icon tint, icon description and text color. Both
 * info dialogs are created up front on every composition with a notice, since the handlers only
 * flip their visibility flags.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.uicomponents

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme.colorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.isDarkMode
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.enrollonlinepayment.ScreenChildcareAdminEnrollOnlinePaymentNav
import com.ralmelor.bc.ui.theme.colorDCAccentBlue
import com.ralmelor.bc.ui.theme.colorWarning
import com.ralmelor.bc.ui.theme.colorWarningBackground
import com.ralmelor.bc.ui.theme.components.AutoSizeText
import com.ralmelor.bc.ui.theme.components.BCButtonNoBackground
import com.ralmelor.bc.ui.theme.components.FullClickableText
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.components.infoDialog
import com.ralmelor.bc.business.IoC
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.launch

/**
 * A null action leaves the card unclickable and shows no link under the message.
 */
data class ChildcareInformation(val message: String, val level: ChildcareInformationLevel, val action: ChildcareInformationAction?)

@Composable
fun IChildcareInformation.DisplayInformation(
    modifier: Modifier = Modifier, fontSize: TextUnit = TextUnit.Unspecified, nav: BCNavController, childcareId: Long
) {
    /**
     * Context and lifecycle owner are captured during composition because the click handlers run
     * later, outside composition, where CompositionLocals cannot be read.
     */
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    childcareInformation.value?.let { childcareInformation ->
        val enrollOnlinePaymentTrialAccountDialog = infoDialog(stringResource(R.string.childcare_admin_action_enroll_online_payment_trial))
        val askOnlinePaymentEnrollment = infoDialog(stringResource(R.string.childcare_admin_action_enroll_online_payment_request_permission))
        // Each action maps to a lambda built once per composition; a null action maps to null,
        // which Wrapper treats as not clickable.
        val action: (() -> Unit)? = when (childcareInformation.action) {
            ChildcareInformationAction.SUBSCRIBE -> {
                { nav.goToChangeSubscription(context) }
            }

            ChildcareInformationAction.VIEW_ACCOUNT -> {
                { nav.goToAccountSettings() }
            }

            ChildcareInformationAction.ENROLL_ONLINE_PAYMENT -> {
                { with(ScreenChildcareAdminEnrollOnlinePaymentNav) { nav.gotoChildcareOnlinePaymentEnrollment(childcareId) } }
            }

            // Trial accounts get only an explanatory dialog instead of the enrollment screen.
            ChildcareInformationAction.ENROLL_ONLINE_PAYMENT_TRIAL_ACCOUNT -> {
                {
                    enrollOnlinePaymentTrialAccountDialog.value = true
                }
            }

            ChildcareInformationAction.ASK_ONLINE_PAYMENT_ENROLLMENT -> {
                {
                    // The request runs in the lifecycle owner's scope, so it is cancelled if that
                    // owner is destroyed. The use case comes from a Hilt entry point because a
                    // composable has no injected fields. The dialog flag below is set right away,
                    // without waiting for the request to finish.
                    lifecycleOwner.lifecycleScope.launch {
                        val businessEntryPoint = EntryPointAccessors.fromApplication(context.applicationContext, IoC.BusinessEntryPoint::class.java)
                        val askOnlinePaymentEnrollmentUseCase = businessEntryPoint.askOnlinePaymentEnrollmentUseCase()
                        askOnlinePaymentEnrollmentUseCase(childcareId)
                    }
                    askOnlinePaymentEnrollment.value = true
                }
            }

            null -> null
        }
        Wrapper(action = action, content = {
            Row(
                modifier = modifier
                    .clip(RoundedCornerShape(5.dp))
                    .let { modifier ->
                        if (childcareInformation.level == ChildcareInformationLevel.WARNING) modifier.border(2.dp, colorWarning, RoundedCornerShape(5.dp))
                        else modifier.border(
                            2.dp,
                            if (isDarkMode()) colorScheme.primary
                            else colorDCAccentBlue,
                            RoundedCornerShape(5.dp)
                        )
                    }
                    .background(
                        when (childcareInformation.level) {
                            // Dark mode swaps the fixed warning background for errorContainer so
                            // that onErrorContainer text stays readable.
                            ChildcareInformationLevel.INFORMATION -> colorScheme.background
                            ChildcareInformationLevel.WARNING -> if (isDarkMode()) colorScheme.errorContainer else colorWarningBackground
                        }
                    )
                    .padding(5.dp),
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.information), contentDescription = when (childcareInformation.level) {
                        ChildcareInformationLevel.INFORMATION -> stringResource(R.string.childcare_admin_home_information)
                        ChildcareInformationLevel.WARNING -> stringResource(R.string.childcare_admin_home_warning)
                    }, modifier = Modifier.padding(5.dp), tint = when (childcareInformation.level) {
                        ChildcareInformationLevel.INFORMATION -> {
                            if (isDarkMode()) colorScheme.primary
                            else colorDCAccentBlue
                        }
                        ChildcareInformationLevel.WARNING -> colorWarning
                    }
                )
                Column(
                    modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                ) {
                    AutoSizeText(
                        text = childcareInformation.message, style = bcTextStyleDefaults(
                            textColor = when (childcareInformation.level) {
                                ChildcareInformationLevel.INFORMATION -> colorScheme.onBackground
                                ChildcareInformationLevel.WARNING -> colorScheme.onErrorContainer
                            }
                        ).let {
                            // A given size is used for both font size and line height, so 14.sp
                            // gives 14.sp lines. Unspecified keeps the default style untouched.
                            if (fontSize != TextUnit.Unspecified) it.copy(fontSize = fontSize, lineHeight = fontSize)
                            else it
                        }
                    )
                    when (childcareInformation.action) {
                        ChildcareInformationAction.SUBSCRIBE -> {
                            FullClickableText(
                                stringResource(R.string.childcare_admin_home_subscribe),
                                color = colorScheme.secondary,
                            ) {
                                action?.invoke()
                            }
                        }

                        // This link calls goToAccountSettings directly, which is the same
                        // navigation as the card's VIEW_ACCOUNT handler.
                        ChildcareInformationAction.VIEW_ACCOUNT -> {
                            FullClickableText(
                                stringResource(R.string.childcare_admin_home_view_account),
                                color = colorScheme.secondary,
                            ) {
                                nav.goToAccountSettings()
                            }
                        }

                        // The three enrollment actions share one label and call the card's
                        // handler, so tapping the link does the same as tapping the card for each
                        // of them.
                        ChildcareInformationAction.ENROLL_ONLINE_PAYMENT, ChildcareInformationAction.ENROLL_ONLINE_PAYMENT_TRIAL_ACCOUNT, ChildcareInformationAction.ASK_ONLINE_PAYMENT_ENROLLMENT -> {
                            FullClickableText(
                                stringResource(R.string.childcare_admin_action_enroll_online_payment),
                                color = if (isDarkMode()) colorScheme.primary
                                else colorDCAccentBlue,
                            ) {
                                action?.invoke()
                            }
                        }

                        null -> {
                            // rien à faire
                        }
                    }
                }
            }
        })
    }
}

/**
 * With no action the content is shown as is. Otherwise it is wrapped in a background-less button
 * with zero content padding, so the card keeps its own size and shape.
 */
@Composable
private fun IChildcareInformation.Wrapper(action: (() -> Unit)?, content: @Composable () -> Unit) {
    if (action == null) content()
    else BCButtonNoBackground(
        onClick = { action() },
        content = { content() },
        contentPadding = PaddingValues(0.dp) /* Pas de marge sur cette card */
    )
}
