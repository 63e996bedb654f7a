/*
 * Holds composable lambdas that each render one localized billing-families action label through
 * BCText, typed as RowScope extensions so they can serve as a button's content slot. Because they
 * are vals of an object, each lambda is created once, and the same instance is passed on every
 * recomposition.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BCText

/**
 * Object to hold singletons for lambdas used in ChildcareAdminBillingFamiliesView composables.
 * Each lambda is the text content of an action button.
 */
object ComposableSingletons {
    object ChildcareAdminBillingFamiliesView {
        internal val openParentDetailsLabel: @Composable RowScope.() -> Unit = {
            BCText(stringResource(R.string.billing_families_action_open_parent_details))
        }

        /**
         * `lambda-2` and `lambda-3` show the same take-online-payment string.
         */
        internal val `lambda-2`: @Composable RowScope.() -> Unit = {
            BCText(stringResource(R.string.billing_families_action_take_online_payment))
        }

        internal val `lambda-3`: @Composable RowScope.() -> Unit = {
            BCText(stringResource(R.string.billing_families_action_take_online_payment))
        }

        internal val recordOfflinePaymentLabel: @Composable RowScope.() -> Unit = {
            BCText(stringResource(R.string.billing_families_action_record_offline_payment))
        }

        internal val addCreditLabel: @Composable RowScope.() -> Unit = {
            BCText(stringResource(R.string.billing_families_action_add_credit))
        }
    }
}
