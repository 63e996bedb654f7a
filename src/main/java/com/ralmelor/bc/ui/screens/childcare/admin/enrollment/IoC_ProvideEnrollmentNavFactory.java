/*
 * Assembles the EnrollmentNav binding for Dagger from twelve navigation objects: the tablet
 * enrollment nav plus eleven phone-side list, edit and action navs. create() stores one Provider
 * per nav. get() resolves all twelve in a fixed order and passes them to provideEnrollmentNav.
 * That method delegates to IoC.INSTANCE.provideEnrollmentNav and rejects a null result. The
 * factory holds nothing except its final providers, so each get() resolves every provider again
 * and calls IoC anew.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment;

import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.ScreenChildcareAdminEnrollmentEnrollingListNav;
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.addtochild.ScreenChildcareAdminEnrollmentAddFormToExistingNav;
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.open.ChildcareAdminEnrollmentOpenEnrollingFormNav;
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.create.ScreenChildcareAdminEnrollmentFamilyCreationNav;
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.update.ScreenChildcareAdminEnrollmentFamilyEditionNav;
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.ScreenChildcareAdminEnrollmentFamiliesListNav;
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.admit.ScreenChildcareAdminEnrollmentAdmitChildNav;
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.sendforms.ScreenChildcareAdminEnrollmentSendAdmissionFormsNav;
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.forms.ScreenChildcareAdminEnrollmentFormListNav;
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.store.ScreenChildcareAdminEnrollmentStoreNav;
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.waitlist.list.ScreenChildcareAdminEnrollmentWaitlistListNav;
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.tablet.ScreenChildcareAdminEnrollmentNav;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IoC_ProvideEnrollmentNavFactory implements Factory<EnrollmentNav> {
  /**
   * Supplies the tablet-layout enrollment nav. The eleven providers after it each supply one phone
   * screen or one phone action.
   */
  private final Provider<ScreenChildcareAdminEnrollmentNav> tabletProvider;

  /**
   * These five providers feed the phone list screens, in the order their values are later passed:
   * families list, waitlist, enrolling list, forms list and store.
   */
  private final Provider<ScreenChildcareAdminEnrollmentFamiliesListNav> familiesProvider;

  private final Provider<ScreenChildcareAdminEnrollmentWaitlistListNav> waitlistProvider;

  private final Provider<ScreenChildcareAdminEnrollmentEnrollingListNav> enrollingProvider;

  private final Provider<ScreenChildcareAdminEnrollmentFormListNav> formsProvider;

  private final Provider<ScreenChildcareAdminEnrollmentStoreNav> storeProvider;

  /**
   * These two providers feed the family editing screens: one for creating a family and one for
   * updating an existing family.
   */
  private final Provider<ScreenChildcareAdminEnrollmentFamilyCreationNav> familyCreationProvider;

  private final Provider<ScreenChildcareAdminEnrollmentFamilyEditionNav> familyEditionProvider;

  /**
   * The last four providers feed per-item actions: sending admission forms, admitting a child,
   * adding a form to an existing child, and opening an enrolling form.
   */
  private final Provider<ScreenChildcareAdminEnrollmentSendAdmissionFormsNav> sendAdmissionFormsProvider;

  private final Provider<ScreenChildcareAdminEnrollmentAdmitChildNav> admitChildProvider;

  private final Provider<ScreenChildcareAdminEnrollmentAddFormToExistingNav> addToExistingChildProvider;

  private final Provider<ChildcareAdminEnrollmentOpenEnrollingFormNav> openEnrollingFormProvider;

  /**
   * The constructor only stores the providers, so no nav object is built until get() runs. Null
   * providers are not checked here.
   */
  public IoC_ProvideEnrollmentNavFactory(
      Provider<ScreenChildcareAdminEnrollmentNav> tabletProvider,
      Provider<ScreenChildcareAdminEnrollmentFamiliesListNav> familiesProvider,
      Provider<ScreenChildcareAdminEnrollmentWaitlistListNav> waitlistProvider,
      Provider<ScreenChildcareAdminEnrollmentEnrollingListNav> enrollingProvider,
      Provider<ScreenChildcareAdminEnrollmentFormListNav> formsProvider,
      Provider<ScreenChildcareAdminEnrollmentStoreNav> storeProvider,
      Provider<ScreenChildcareAdminEnrollmentFamilyCreationNav> familyCreationProvider,
      Provider<ScreenChildcareAdminEnrollmentFamilyEditionNav> familyEditionProvider,
      Provider<ScreenChildcareAdminEnrollmentSendAdmissionFormsNav> sendAdmissionFormsProvider,
      Provider<ScreenChildcareAdminEnrollmentAdmitChildNav> admitChildProvider,
      Provider<ScreenChildcareAdminEnrollmentAddFormToExistingNav> addToExistingChildProvider,
      Provider<ChildcareAdminEnrollmentOpenEnrollingFormNav> openEnrollingFormProvider) {
    this.tabletProvider = tabletProvider;
    this.familiesProvider = familiesProvider;
    this.waitlistProvider = waitlistProvider;
    this.enrollingProvider = enrollingProvider;
    this.formsProvider = formsProvider;
    this.storeProvider = storeProvider;
    this.familyCreationProvider = familyCreationProvider;
    this.familyEditionProvider = familyEditionProvider;
    this.sendAdmissionFormsProvider = sendAdmissionFormsProvider;
    this.admitChildProvider = admitChildProvider;
    this.addToExistingChildProvider = addToExistingChildProvider;
    this.openEnrollingFormProvider = openEnrollingFormProvider;
  }

  @Override
  public EnrollmentNav get() {
    // All twelve providers are resolved on every call, whichever navs IoC ends up using. Each
    // parameter has a distinct type, so the compiler catches any reordering against
    // provideEnrollmentNav.
    return provideEnrollmentNav(tabletProvider.get(), familiesProvider.get(), waitlistProvider.get(), enrollingProvider.get(), formsProvider.get(), storeProvider.get(), familyCreationProvider.get(), familyEditionProvider.get(), sendAdmissionFormsProvider.get(), admitChildProvider.get(), addToExistingChildProvider.get(), openEnrollingFormProvider.get());
  }

  /**
   * Returns a new factory on each call rather than a shared instance, because each factory carries
   * its own twelve providers.
   */
  public static IoC_ProvideEnrollmentNavFactory create(
      Provider<ScreenChildcareAdminEnrollmentNav> tabletProvider,
      Provider<ScreenChildcareAdminEnrollmentFamiliesListNav> familiesProvider,
      Provider<ScreenChildcareAdminEnrollmentWaitlistListNav> waitlistProvider,
      Provider<ScreenChildcareAdminEnrollmentEnrollingListNav> enrollingProvider,
      Provider<ScreenChildcareAdminEnrollmentFormListNav> formsProvider,
      Provider<ScreenChildcareAdminEnrollmentStoreNav> storeProvider,
      Provider<ScreenChildcareAdminEnrollmentFamilyCreationNav> familyCreationProvider,
      Provider<ScreenChildcareAdminEnrollmentFamilyEditionNav> familyEditionProvider,
      Provider<ScreenChildcareAdminEnrollmentSendAdmissionFormsNav> sendAdmissionFormsProvider,
      Provider<ScreenChildcareAdminEnrollmentAdmitChildNav> admitChildProvider,
      Provider<ScreenChildcareAdminEnrollmentAddFormToExistingNav> addToExistingChildProvider,
      Provider<ChildcareAdminEnrollmentOpenEnrollingFormNav> openEnrollingFormProvider) {
    return new IoC_ProvideEnrollmentNavFactory(tabletProvider, familiesProvider, waitlistProvider, enrollingProvider, formsProvider, storeProvider, familyCreationProvider, familyEditionProvider, sendAdmissionFormsProvider, admitChildProvider, addToExistingChildProvider, openEnrollingFormProvider);
  }

  /**
   * Lets a caller that already holds the twelve navs get the combined EnrollmentNav without going
   * through providers. The result passes through the same non-null check as get().
   */
  public static EnrollmentNav provideEnrollmentNav(ScreenChildcareAdminEnrollmentNav tabletNav,
      ScreenChildcareAdminEnrollmentFamiliesListNav familiesNav,
      ScreenChildcareAdminEnrollmentWaitlistListNav waitlistNav,
      ScreenChildcareAdminEnrollmentEnrollingListNav enrollingNav,
      ScreenChildcareAdminEnrollmentFormListNav formsNav,
      ScreenChildcareAdminEnrollmentStoreNav storeNav,
      ScreenChildcareAdminEnrollmentFamilyCreationNav familyCreationNav,
      ScreenChildcareAdminEnrollmentFamilyEditionNav familyEditionNav,
      ScreenChildcareAdminEnrollmentSendAdmissionFormsNav sendAdmissionFormsNav,
      ScreenChildcareAdminEnrollmentAdmitChildNav admitChildNav,
      ScreenChildcareAdminEnrollmentAddFormToExistingNav addToExistingChildNav,
      ChildcareAdminEnrollmentOpenEnrollingFormNav openEnrollingFormNav) {
    // Preconditions.checkNotNullFromProvides throws a NullPointerException if IoC.INSTANCE returns
    // null, so the EnrollmentNav binding is never null. The twelve navs themselves are passed to
    // IoC without any check.
    return Preconditions.checkNotNullFromProvides(IoC.INSTANCE.provideEnrollmentNav(tabletNav, familiesNav, waitlistNav, enrollingNav, formsNav, storeNav, familyCreationNav, familyEditionNav, sendAdmissionFormsNav, admitChildNav, addToExistingChildNav, openEnrollingFormNav));
  }
}
