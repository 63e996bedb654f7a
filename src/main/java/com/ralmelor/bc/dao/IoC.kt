/*
 * Hilt module in the singleton component, so any class that injects one of these four DAO
 * interfaces receives the concrete DAO bound below.
 */
package com.ralmelor.bc.dao

import com.ralmelor.bc.dao.childcares.ChildcareDAO
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import com.ralmelor.bc.dao.childcares.billing.BillingDAO
import com.ralmelor.bc.dao.childcares.billing.IBillingDAO
import com.ralmelor.bc.dao.childcares.enrollment.EnrollmentDAO
import com.ralmelor.bc.dao.childcares.enrollment.IEnrollmentDAO
import com.ralmelor.bc.dao.users.IUserDAO
import com.ralmelor.bc.dao.users.UserDAO
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Binds each DAO interface to the DAO the app uses.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class IoC {
    @Binds
    abstract fun bindChildcareDAO(childcareDAO: ChildcareDAO): IChildcareDAO

    @Binds
    abstract fun bindUserDAO(userDAO: UserDAO): IUserDAO

    /**
     * Billing use cases such as AddCreditOnParentUseCase receive their IBillingDAO through this
     * binding.
     */
    @Binds
    abstract fun bindBillingDAO(billingDAO: BillingDAO): IBillingDAO

    @Binds
    abstract fun bindEnrollmentDAO(enrollmentDAO: EnrollmentDAO): IEnrollmentDAO
}
