/*
 * Builds ChildcareAdminEnrollmentFormListViewModel objects for Dagger from nine injected
 * Providers: context, saved state, nav, childcare lookup, user privileges, enrollment forms, form
 * deletion, toast and sign-in kiosk configuration. The constructor only stores the providers, and
 * get() resolves each one once per call before handing the values to newInstance, so every call
 * yields a new view model. The static create and newInstance repeat these two steps for callers
 * that have no factory instance.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.forms;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.GetChildcaresUseCase;
import com.ralmelor.bc.business.childcares.enrollment.forms.DeleteFormUseCase;
import com.ralmelor.bc.business.childcares.enrollment.forms.GetEnrollmentFormsUseCase;
import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase;
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase;
import com.ralmelor.bc.ui.theme.components.IToastHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminEnrollmentFormListViewModel_Factory implements Factory<ChildcareAdminEnrollmentFormListViewModel> {
  /**
   * The fields are listed in the order the view model constructor expects its arguments, and get()
   * reads them in that same order.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ScreenChildcareAdminEnrollmentFormListNav> navProvider;

  private final Provider<GetChildcaresUseCase> getChildCaresProvider;

  private final Provider<GetUserPrivilegesUseCase> userPrivilegesProvider;

  private final Provider<GetEnrollmentFormsUseCase> getEnrollmentFormsProvider;

  private final Provider<DeleteFormUseCase> deleteFormProvider;

  private final Provider<IToastHandler> toastProvider;

  private final Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider;

  /**
   * Nothing is resolved here, so the cost and any failure of a dependency are deferred until
   * get().
   */
  public ChildcareAdminEnrollmentFormListViewModel_Factory(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminEnrollmentFormListNav> navProvider,
      Provider<GetChildcaresUseCase> getChildCaresProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<GetEnrollmentFormsUseCase> getEnrollmentFormsProvider,
      Provider<DeleteFormUseCase> deleteFormProvider, Provider<IToastHandler> toastProvider,
      Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navProvider = navProvider;
    this.getChildCaresProvider = getChildCaresProvider;
    this.userPrivilegesProvider = userPrivilegesProvider;
    this.getEnrollmentFormsProvider = getEnrollmentFormsProvider;
    this.deleteFormProvider = deleteFormProvider;
    this.toastProvider = toastProvider;
    this.signInKioskConfigurationProvider = signInKioskConfigurationProvider;
  }

  @Override
  public ChildcareAdminEnrollmentFormListViewModel get() {
    // All nine providers are queried on every call, even ones the view model may never use. A
    // dependency that cannot be supplied therefore makes the whole call fail.
    return newInstance(applicationContextProvider.get(), savedStateHandleProvider.get(), navProvider.get(), getChildCaresProvider.get(), userPrivilegesProvider.get(), getEnrollmentFormsProvider.get(), deleteFormProvider.get(), toastProvider.get(), signInKioskConfigurationProvider.get());
  }

  /**
   * Equivalent to the constructor, passing the nine providers through in the same order.
   */
  public static ChildcareAdminEnrollmentFormListViewModel_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminEnrollmentFormListNav> navProvider,
      Provider<GetChildcaresUseCase> getChildCaresProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<GetEnrollmentFormsUseCase> getEnrollmentFormsProvider,
      Provider<DeleteFormUseCase> deleteFormProvider, Provider<IToastHandler> toastProvider,
      Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider) {
    return new ChildcareAdminEnrollmentFormListViewModel_Factory(applicationContextProvider, savedStateHandleProvider, navProvider, getChildCaresProvider, userPrivilegesProvider, getEnrollmentFormsProvider, deleteFormProvider, toastProvider, signInKioskConfigurationProvider);
  }

  /**
   * The parameter names differ from the field names (userPrivilegesUseCase versus
   * userPrivilegesProvider, signInKioskConfiguration versus signInKioskConfigurationProvider), but
   * the positions match one for one.
   */
  public static ChildcareAdminEnrollmentFormListViewModel newInstance(Context context,
      SavedStateHandle savedStateHandle, ScreenChildcareAdminEnrollmentFormListNav nav,
      GetChildcaresUseCase getChildCares, GetUserPrivilegesUseCase userPrivilegesUseCase,
      GetEnrollmentFormsUseCase getEnrollmentFormsUseCase, DeleteFormUseCase deleteFormUseCase,
      IToastHandler toast, SIKGetSignInKioskUseCase signInKioskConfiguration) {
    // Takes resolved values directly, so this path creates the view model without calling any
    // Provider.
    return new ChildcareAdminEnrollmentFormListViewModel(context, savedStateHandle, nav, getChildCares, userPrivilegesUseCase, getEnrollmentFormsUseCase, deleteFormUseCase, toast, signInKioskConfiguration);
  }
}
