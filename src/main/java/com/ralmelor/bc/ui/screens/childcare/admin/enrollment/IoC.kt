/*
 * A Hilt module installed in the singleton component. It builds the enrollment navigation by
 * adding each enrollment screen's nav object to a new EnrollmentNav. Every screen nav arrives as a
 * provider parameter, so the graph must be able to supply each one or the build fails. It also
 * declares an entry point, so code without injection can fetch the EnrollmentChildActionsHandler
 * from the application component through childActionsHandler(context).
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment

import android.content.Context
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.ScreenChildcareAdminEnrollmentEnrollingListNav
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.addtochild.ScreenChildcareAdminEnrollmentAddFormToExistingNav
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.open.ChildcareAdminEnrollmentOpenEnrollingFormNav
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.create.ScreenChildcareAdminEnrollmentFamilyCreationNav
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.update.ScreenChildcareAdminEnrollmentFamilyEditionNav
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.EnrollmentChildActionsHandler
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.ScreenChildcareAdminEnrollmentFamiliesListNav
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.admit.ScreenChildcareAdminEnrollmentAdmitChildNav
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.sendforms.ScreenChildcareAdminEnrollmentSendAdmissionFormsNav
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.forms.ScreenChildcareAdminEnrollmentFormListNav
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.store.ScreenChildcareAdminEnrollmentStoreNav
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.waitlist.list.ScreenChildcareAdminEnrollmentWaitlistListNav
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.tablet.ScreenChildcareAdminEnrollmentNav
import dagger.Module
import dagger.Provides
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/**
 * The enrollment screens of the admin navigation, and the per-child actions handler for the
 * composables that have no injection of their own.
 */
@Module
@InstallIn(SingletonComponent::class)
object IoC {

    /**
     * The method has no scope annotation, so Dagger calls it for each request of EnrollmentNav,
     * and every requester gets its own instance holding the twelve navs. Adding a screen takes
     * both a new parameter and a matching add call below.
     */
    @Provides
    fun provideEnrollmentNav(
        tabletNav: ScreenChildcareAdminEnrollmentNav,
        familiesNav: ScreenChildcareAdminEnrollmentFamiliesListNav,
        waitlistNav: ScreenChildcareAdminEnrollmentWaitlistListNav,
        enrollingNav: ScreenChildcareAdminEnrollmentEnrollingListNav,
        formsNav: ScreenChildcareAdminEnrollmentFormListNav,
        storeNav: ScreenChildcareAdminEnrollmentStoreNav,
        familyCreationNav: ScreenChildcareAdminEnrollmentFamilyCreationNav,
        familyEditionNav: ScreenChildcareAdminEnrollmentFamilyEditionNav,
        sendAdmissionFormsNav: ScreenChildcareAdminEnrollmentSendAdmissionFormsNav,
        admitChildNav: ScreenChildcareAdminEnrollmentAdmitChildNav,
        addToExistingChildNav: ScreenChildcareAdminEnrollmentAddFormToExistingNav,
        openEnrollingFormNav: ChildcareAdminEnrollmentOpenEnrollingFormNav,
    ): EnrollmentNav = EnrollmentNav().apply {
        // Each add registers one parameter. The twelve calls cover the tablet screen and every
        // phone screen nav listed in the parameters.
        add(tabletNav)
        add(familiesNav)
        add(waitlistNav)
        add(enrollingNav)
        add(formsNav)
        add(storeNav)
        add(familyCreationNav)
        add(familyEditionNav)
        add(sendAdmissionFormsNav)
        add(admitChildNav)
        add(addToExistingChildNav)
        add(openEnrollingFormNav)
    }

    /**
     * Hilt generates an accessor for this interface in the singleton component, which is what
     * makes the lookup in childActionsHandler possible.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface EnrollmentChildActionsContentProvider {
        /**
         * Returns whatever binding the graph holds for EnrollmentChildActionsHandler. Whether
         * repeated calls give the same instance depends on that binding's scope.
         */
        fun childActionsHandler(): EnrollmentChildActionsHandler
    }

    /**
     * Calls applicationContext first, so an activity or any other context works, because
     * fromApplication needs the application. The entry point is looked up again on every call.
     */
    fun childActionsHandler(context: Context): EnrollmentChildActionsHandler =
        EntryPointAccessors.fromApplication(context.applicationContext, EnrollmentChildActionsContentProvider::class.java)
            .childActionsHandler()
}
