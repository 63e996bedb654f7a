/*
 * Builds ChildcareAdminEnrollmentSendAdmissionFormsViewModel objects for Dagger from seven
 * injected Providers. The constructor only stores the providers, and no dependency is resolved
 * until get() runs. Each get() call pulls one value from every provider and passes them through
 * newInstance, so every call returns a new view model. The static create and newInstance offer the
 * same two steps without needing an existing factory.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.sendforms;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.enrollment.GetEnrollmentFamilyUseCase;
import com.ralmelor.bc.business.childcares.enrollment.forms.GetEnrollmentFormsUseCase;
import com.ralmelor.bc.business.childcares.enrollment.forms.SendEnrollmentFormsUseCase;
import com.ralmelor.bc.ui.theme.components.IToastHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminEnrollmentSendAdmissionFormsViewModel_Factory implements Factory<ChildcareAdminEnrollmentSendAdmissionFormsViewModel> {
  /**
   * The seven providers are kept in the same order as the view model constructor's parameters:
   * context, saved state, nav, family lookup, forms lookup, form sending, toast.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ScreenChildcareAdminEnrollmentSendAdmissionFormsNav> navProvider;

  private final Provider<GetEnrollmentFamilyUseCase> getFamilyProvider;

  private final Provider<GetEnrollmentFormsUseCase> getFormsProvider;

  private final Provider<SendEnrollmentFormsUseCase> sendFormsProvider;

  private final Provider<IToastHandler> toastProvider;

  public ChildcareAdminEnrollmentSendAdmissionFormsViewModel_Factory(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminEnrollmentSendAdmissionFormsNav> navProvider,
      Provider<GetEnrollmentFamilyUseCase> getFamilyProvider,
      Provider<GetEnrollmentFormsUseCase> getFormsProvider,
      Provider<SendEnrollmentFormsUseCase> sendFormsProvider,
      Provider<IToastHandler> toastProvider) {
    // Only assignment happens here, so building the factory never calls a provider, and a provider
    // that fails cannot fail at this point.
    this.applicationContextProvider = applicationContextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navProvider = navProvider;
    this.getFamilyProvider = getFamilyProvider;
    this.getFormsProvider = getFormsProvider;
    this.sendFormsProvider = sendFormsProvider;
    this.toastProvider = toastProvider;
  }

  @Override
  public ChildcareAdminEnrollmentSendAdmissionFormsViewModel get() {
    // Each provider is asked once per call, in parameter order, and the new view model receives
    // exactly those seven values.
    return newInstance(applicationContextProvider.get(), savedStateHandleProvider.get(), navProvider.get(), getFamilyProvider.get(), getFormsProvider.get(), sendFormsProvider.get(), toastProvider.get());
  }

  /**
   * Same result as calling the constructor directly, with the providers passed through unchanged.
   */
  public static ChildcareAdminEnrollmentSendAdmissionFormsViewModel_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminEnrollmentSendAdmissionFormsNav> navProvider,
      Provider<GetEnrollmentFamilyUseCase> getFamilyProvider,
      Provider<GetEnrollmentFormsUseCase> getFormsProvider,
      Provider<SendEnrollmentFormsUseCase> sendFormsProvider,
      Provider<IToastHandler> toastProvider) {
    return new ChildcareAdminEnrollmentSendAdmissionFormsViewModel_Factory(applicationContextProvider, savedStateHandleProvider, navProvider, getFamilyProvider, getFormsProvider, sendFormsProvider, toastProvider);
  }

  public static ChildcareAdminEnrollmentSendAdmissionFormsViewModel newInstance(Context context,
      SavedStateHandle savedStateHandle,
      ScreenChildcareAdminEnrollmentSendAdmissionFormsNav nav, GetEnrollmentFamilyUseCase getFamily,
      GetEnrollmentFormsUseCase getForms, SendEnrollmentFormsUseCase sendForms,
      IToastHandler toast) {
    // Works on values that are already resolved, so this path never touches a Provider.
    return new ChildcareAdminEnrollmentSendAdmissionFormsViewModel(context, savedStateHandle, nav, getFamily, getForms, sendForms, toast);
  }
}
