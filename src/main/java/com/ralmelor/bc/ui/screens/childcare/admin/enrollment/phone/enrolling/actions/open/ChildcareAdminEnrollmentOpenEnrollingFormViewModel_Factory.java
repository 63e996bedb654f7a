/*
 * Builds ChildcareAdminEnrollmentOpenEnrollingFormViewModel for Dagger from seven providers. The
 * constructor or create() stores the providers, and each get() call pulls one value from every
 * provider and passes them to newInstance(), which calls the view model constructor. The factory
 * keeps no other state, so every get() produces a new view model. Whether its dependencies are new
 * or shared depends on how each provider is bound.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.open;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.enrollment.forms.GetEnrollingFormsUseCase;
import com.ralmelor.bc.business.childcares.enrollment.forms.GetEnrollmentFormsUseCase;
import com.ralmelor.bc.repository.http.IBCHttpValues;
import com.ralmelor.bc.ui.theme.components.IToastHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminEnrollmentOpenEnrollingFormViewModel_Factory implements Factory<ChildcareAdminEnrollmentOpenEnrollingFormViewModel> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ChildcareAdminEnrollmentOpenEnrollingFormNav> navProvider;

  private final Provider<GetEnrollingFormsUseCase> getEnrollingFormsProvider;

  private final Provider<GetEnrollmentFormsUseCase> getFormsProvider;

  private final Provider<IToastHandler> toastProvider;

  private final Provider<IBCHttpValues> httpValuesProvider;

  public ChildcareAdminEnrollmentOpenEnrollingFormViewModel_Factory(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ChildcareAdminEnrollmentOpenEnrollingFormNav> navProvider,
      Provider<GetEnrollingFormsUseCase> getEnrollingFormsProvider,
      Provider<GetEnrollmentFormsUseCase> getFormsProvider,
      Provider<IToastHandler> toastProvider, Provider<IBCHttpValues> httpValuesProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navProvider = navProvider;
    this.getEnrollingFormsProvider = getEnrollingFormsProvider;
    this.getFormsProvider = getFormsProvider;
    this.toastProvider = toastProvider;
    this.httpValuesProvider = httpValuesProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are queried in field order, from the
   * context provider to the httpValues provider. If one of them throws, the later ones are not
   * queried and the view model constructor never runs.
   */
  @Override
  public ChildcareAdminEnrollmentOpenEnrollingFormViewModel get() {
    return newInstance(applicationContextProvider.get(), savedStateHandleProvider.get(), navProvider.get(), getEnrollingFormsProvider.get(), getFormsProvider.get(), toastProvider.get(), httpValuesProvider.get());
  }

  /**
   * Static twin of the constructor that checks nothing. A null provider shows up only as a
   * NullPointerException when get() first dereferences it.
   */
  public static ChildcareAdminEnrollmentOpenEnrollingFormViewModel_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ChildcareAdminEnrollmentOpenEnrollingFormNav> navProvider,
      Provider<GetEnrollingFormsUseCase> getEnrollingFormsProvider,
      Provider<GetEnrollmentFormsUseCase> getFormsProvider,
      Provider<IToastHandler> toastProvider, Provider<IBCHttpValues> httpValuesProvider) {
    return new ChildcareAdminEnrollmentOpenEnrollingFormViewModel_Factory(applicationContextProvider, savedStateHandleProvider, navProvider, getEnrollingFormsProvider, getFormsProvider, toastProvider, httpValuesProvider);
  }

  /**
   * Takes resolved values instead of providers and passes all seven straight through. Their order
   * must stay in step with the view model constructor's parameters.
   */
  public static ChildcareAdminEnrollmentOpenEnrollingFormViewModel newInstance(
      Context applicationContext, SavedStateHandle savedStateHandle,
      ChildcareAdminEnrollmentOpenEnrollingFormNav nav,
      GetEnrollingFormsUseCase getEnrollingForms, GetEnrollmentFormsUseCase getForms,
      IToastHandler toast, IBCHttpValues httpValues) {
    return new ChildcareAdminEnrollmentOpenEnrollingFormViewModel(applicationContext, savedStateHandle, nav, getEnrollingForms, getForms, toast, httpValues);
  }
}
