/*
 * Declares a Hilt entry point installed in the singleton component, so code that Hilt cannot
 * inject can pull business use cases out of the application graph. The object itself holds no
 * bindings and only nests that interface.
 */
package com.ralmelor.bc.business

import com.ralmelor.bc.business.ai.AIRefineUseCase
import com.ralmelor.bc.business.childcares.settings.AskOnlinePaymentEnrollmentUseCase
import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase
import com.ralmelor.bc.business.subscription.GetSubscriptionSettingsUseCase
import com.ralmelor.bc.business.user.AuthenticateUserUseCase
import com.ralmelor.bc.business.user.ClearUserCacheUseCase
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase
import com.ralmelor.bc.business.user.GetUserUseCase
import dagger.Module
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The use cases reached from code that Hilt does not inject (activity extensions, composables).
 */
@Module
@InstallIn(SingletonComponent::class)
object IoC {

    /**
     * Hilt generates the implementation; callers get it with EntryPoints.get on the application
     * context and the BusinessEntryPoint class.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface BusinessEntryPoint {
        /**
         * Properties and functions are both answered from the Hilt graph on each access.
         */
        val user: GetUserUseCase
        val userPrivileges: GetUserPrivilegesUseCase
        val signInKioskConfiguration: SIKGetSignInKioskUseCase
        fun authenticate(): AuthenticateUserUseCase
        fun clearUser(): ClearUserCacheUseCase
        fun askOnlinePaymentEnrollmentUseCase(): AskOnlinePaymentEnrollmentUseCase
        fun aiRefine(): AIRefineUseCase
        fun subscriptionSettings(): GetSubscriptionSettingsUseCase
    }
}
