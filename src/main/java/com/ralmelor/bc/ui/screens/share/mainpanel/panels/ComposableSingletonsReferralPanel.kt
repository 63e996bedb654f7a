package com.ralmelor.bc.ui.screens.share.mainpanel.panels

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Cached composable lambdas shared by the referral panel.
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsReferralPanel {
    /**
     * Built once and reused so each composition gets the same instance; the cast gives callers the
     * row-scope parameter type.
     */
    internal val lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1552127132, false, ReferralPanelLambda1()) as Function3<RowScope, Composer, Int, Unit>
    /**
     * Each lambda has its own integer key, distinct from the one above.
     */
    internal val lambda_2: Function3<PaddingValues, Composer, Int, Unit> = composableLambdaInstance(1374653338, false, ReferralPanelLambda2()) as Function3<PaddingValues, Composer, Int, Unit>
}
