/*
 * Builds ChildcareAdminEnrollmentAdmitChildViewModel from nine injected dependencies: the
 * application Context, SavedStateHandle, the admit-child nav object, use cases for billing
 * programs, rooms, the enrollment family, admitting a child and enrolling forms, and a toast
 * handler. The constructor and create() only store the providers. get() resolves all nine in
 * declaration order and passes them to newInstance, the only place here that calls the view
 * model's constructor. newInstance can also be called directly with ready objects, which skips the
 * providers.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.admit;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.billing.programs.GetBillingProgramsUseCase;
import com.ralmelor.bc.business.childcares.enrollment.GetEnrollmentFamilyUseCase;
import com.ralmelor.bc.business.childcares.enrollment.child.AdmitChildUseCase;
import com.ralmelor.bc.business.childcares.enrollment.forms.GetEnrollingFormsUseCase;
import com.ralmelor.bc.business.childcares.rooms.GetRoomsUseCase;
import com.ralmelor.bc.ui.theme.components.IToastHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminEnrollmentAdmitChildViewModel_Factory implements Factory<ChildcareAdminEnrollmentAdmitChildViewModel> {
  /**
   * Each field holds a provider, not a value, so building the factory resolves nothing. A failing
   * binding only shows up when get() runs.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ScreenChildcareAdminEnrollmentAdmitChildNav> navProvider;

  private final Provider<GetBillingProgramsUseCase> getBillingProgramsProvider;

  private final Provider<GetRoomsUseCase> getClassesProvider;

  private final Provider<GetEnrollmentFamilyUseCase> getFamilyProvider;

  private final Provider<AdmitChildUseCase> admitChildProvider;

  private final Provider<GetEnrollingFormsUseCase> getFormsProvider;

  private final Provider<IToastHandler> toastHandlerProvider;

  public ChildcareAdminEnrollmentAdmitChildViewModel_Factory(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminEnrollmentAdmitChildNav> navProvider,
      Provider<GetBillingProgramsUseCase> getBillingProgramsProvider,
      Provider<GetRoomsUseCase> getClassesProvider,
      Provider<GetEnrollmentFamilyUseCase> getFamilyProvider,
      Provider<AdmitChildUseCase> admitChildProvider,
      Provider<GetEnrollingFormsUseCase> getFormsProvider,
      Provider<IToastHandler> toastHandlerProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navProvider = navProvider;
    this.getBillingProgramsProvider = getBillingProgramsProvider;
    this.getClassesProvider = getClassesProvider;
    this.getFamilyProvider = getFamilyProvider;
    this.admitChildProvider = admitChildProvider;
    this.getFormsProvider = getFormsProvider;
    this.toastHandlerProvider = toastHandlerProvider;
  }

  /**
   * Arguments are evaluated left to right, so the providers are queried in order from the context
   * to the toast handler. An exception from any one of them stops construction before the view
   * model exists, and nothing from one call is kept for the next.
   */
  @Override
  public ChildcareAdminEnrollmentAdmitChildViewModel get() {
    return newInstance(applicationContextProvider.get(), savedStateHandleProvider.get(), navProvider.get(), getBillingProgramsProvider.get(), getClassesProvider.get(), getFamilyProvider.get(), admitChildProvider.get(), getFormsProvider.get(), toastHandlerProvider.get());
  }

  /**
   * Returns a fresh factory each time because the factory's state is its own set of nine
   * providers. The nav factory, by contrast, has no state and reuses one instance.
   */
  public static ChildcareAdminEnrollmentAdmitChildViewModel_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminEnrollmentAdmitChildNav> navProvider,
      Provider<GetBillingProgramsUseCase> getBillingProgramsProvider,
      Provider<GetRoomsUseCase> getClassesProvider,
      Provider<GetEnrollmentFamilyUseCase> getFamilyProvider,
      Provider<AdmitChildUseCase> admitChildProvider,
      Provider<GetEnrollingFormsUseCase> getFormsProvider,
      Provider<IToastHandler> toastHandlerProvider) {
    return new ChildcareAdminEnrollmentAdmitChildViewModel_Factory(applicationContextProvider, savedStateHandleProvider, navProvider, getBillingProgramsProvider, getClassesProvider, getFamilyProvider, admitChildProvider, getFormsProvider, toastHandlerProvider);
  }

  /**
   * Parameter order must stay identical to the view model's constructor and to the call in get().
   * Adding a dependency means updating the fields, the constructor, create, get and this method
   * together.
   */
  public static ChildcareAdminEnrollmentAdmitChildViewModel newInstance(
      Context applicationContext, SavedStateHandle savedStateHandle,
      ScreenChildcareAdminEnrollmentAdmitChildNav nav, GetBillingProgramsUseCase getBillingPrograms,
      GetRoomsUseCase getClasses, GetEnrollmentFamilyUseCase getFamily, AdmitChildUseCase admitChild,
      GetEnrollingFormsUseCase getForms, IToastHandler toastHandler) {
    return new ChildcareAdminEnrollmentAdmitChildViewModel(applicationContext, savedStateHandle, nav, getBillingPrograms, getClasses, getFamily, admitChild, getForms, toastHandler);
  }
}
