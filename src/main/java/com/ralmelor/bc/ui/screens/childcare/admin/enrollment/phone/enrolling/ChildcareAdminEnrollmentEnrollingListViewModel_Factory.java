/*
 * Builds the enrolling-list view model for Dagger. It holds one Provider per constructor
 * dependency and resolves them only when get is called. The constructor and create only store the
 * providers. get pulls one value from each provider in turn and hands the results to newInstance,
 * which calls the view model constructor directly. The stored providers are the only state kept
 * between calls, so every get produces a separate view model.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.GetChildcaresUseCase;
import com.ralmelor.bc.business.childcares.enrollment.forms.AddEnrollingFormToWaitlistUseCase;
import com.ralmelor.bc.business.childcares.enrollment.forms.ArchiveEnrollingFormUseCase;
import com.ralmelor.bc.business.childcares.enrollment.forms.DeleteEnrollingFormUseCase;
import com.ralmelor.bc.business.childcares.enrollment.forms.GetEnrollingFormsUseCase;
import com.ralmelor.bc.business.childcares.enrollment.forms.GetEnrollmentFormsUseCase;
import com.ralmelor.bc.business.childcares.enrollment.forms.ResendEnrollmentFormUseCase;
import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase;
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase;
import com.ralmelor.bc.ui.theme.components.IToastHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, whose get is the single method the injector calls to obtain a view
 * model. The thirteen final provider fields below are the only state and are never reassigned
 * after construction.
 */
public final class ChildcareAdminEnrollmentEnrollingListViewModel_Factory implements Factory<ChildcareAdminEnrollmentEnrollingListViewModel> {
  /**
   * Each field stays an unresolved Provider, so nothing is fetched when the factory is built.
   * Values are requested only inside get, which lets one factory instance serve any number of view
   * model creations.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ScreenChildcareAdminEnrollmentEnrollingListNav> navProvider;

  private final Provider<GetChildcaresUseCase> getChildCaresProvider;

  private final Provider<GetUserPrivilegesUseCase> userPrivilegesProvider;

  private final Provider<GetEnrollmentFormsUseCase> getEnrollmentFormsProvider;

  private final Provider<GetEnrollingFormsUseCase> getEnrollingFormsProvider;

  private final Provider<ResendEnrollmentFormUseCase> resendFormProvider;

  private final Provider<DeleteEnrollingFormUseCase> deleteFormProvider;

  private final Provider<ArchiveEnrollingFormUseCase> archiveFormProvider;

  private final Provider<AddEnrollingFormToWaitlistUseCase> addChildToWaitlistProvider;

  private final Provider<IToastHandler> toastProvider;

  private final Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider;

  /**
   * Stores the providers without calling them, so building the factory has no side effects and
   * cannot fail on a dependency. The parameter order here matches the argument order that get and
   * newInstance use.
   */
  public ChildcareAdminEnrollmentEnrollingListViewModel_Factory(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminEnrollmentEnrollingListNav> navProvider,
      Provider<GetChildcaresUseCase> getChildCaresProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<GetEnrollmentFormsUseCase> getEnrollmentFormsProvider,
      Provider<GetEnrollingFormsUseCase> getEnrollingFormsProvider,
      Provider<ResendEnrollmentFormUseCase> resendFormProvider,
      Provider<DeleteEnrollingFormUseCase> deleteFormProvider,
      Provider<ArchiveEnrollingFormUseCase> archiveFormProvider,
      Provider<AddEnrollingFormToWaitlistUseCase> addChildToWaitlistProvider,
      Provider<IToastHandler> toastProvider,
      Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navProvider = navProvider;
    this.getChildCaresProvider = getChildCaresProvider;
    this.userPrivilegesProvider = userPrivilegesProvider;
    this.getEnrollmentFormsProvider = getEnrollmentFormsProvider;
    this.getEnrollingFormsProvider = getEnrollingFormsProvider;
    this.resendFormProvider = resendFormProvider;
    this.deleteFormProvider = deleteFormProvider;
    this.archiveFormProvider = archiveFormProvider;
    this.addChildToWaitlistProvider = addChildToWaitlistProvider;
    this.toastProvider = toastProvider;
    this.signInKioskConfigurationProvider = signInKioskConfigurationProvider;
  }

  @Override
  public ChildcareAdminEnrollmentEnrollingListViewModel get() {
    // Calls get on every provider exactly once, left to right in constructor order, and passes the
    // results to newInstance. For example, two calls to this method produce two view models, each
    // built from whatever its providers returned at that moment. Every parameter type is distinct,
    // so a misplaced argument fails to compile rather than silently swapping two dependencies.
    return newInstance(applicationContextProvider.get(), savedStateHandleProvider.get(), navProvider.get(), getChildCaresProvider.get(), userPrivilegesProvider.get(), getEnrollmentFormsProvider.get(), getEnrollingFormsProvider.get(), resendFormProvider.get(), deleteFormProvider.get(), archiveFormProvider.get(), addChildToWaitlistProvider.get(), toastProvider.get(), signInKioskConfigurationProvider.get());
  }

  /**
   * Static equivalent of the constructor. Unlike the no-argument factories in this package, it
   * returns a fresh factory on each call, since every factory carries the caller's own providers.
   */
  public static ChildcareAdminEnrollmentEnrollingListViewModel_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminEnrollmentEnrollingListNav> navProvider,
      Provider<GetChildcaresUseCase> getChildCaresProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<GetEnrollmentFormsUseCase> getEnrollmentFormsProvider,
      Provider<GetEnrollingFormsUseCase> getEnrollingFormsProvider,
      Provider<ResendEnrollmentFormUseCase> resendFormProvider,
      Provider<DeleteEnrollingFormUseCase> deleteFormProvider,
      Provider<ArchiveEnrollingFormUseCase> archiveFormProvider,
      Provider<AddEnrollingFormToWaitlistUseCase> addChildToWaitlistProvider,
      Provider<IToastHandler> toastProvider,
      Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider) {
    return new ChildcareAdminEnrollmentEnrollingListViewModel_Factory(applicationContextProvider, savedStateHandleProvider, navProvider, getChildCaresProvider, userPrivilegesProvider, getEnrollmentFormsProvider, getEnrollingFormsProvider, resendFormProvider, deleteFormProvider, archiveFormProvider, addChildToWaitlistProvider, toastProvider, signInKioskConfigurationProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, bypassing the providers
   * entirely. get relies on this method, so changing the view model constructor means updating
   * both this argument list and the call in get.
   */
  public static ChildcareAdminEnrollmentEnrollingListViewModel newInstance(Context applicationContext,
      SavedStateHandle savedStateHandle, ScreenChildcareAdminEnrollmentEnrollingListNav nav,
      GetChildcaresUseCase getChildCares, GetUserPrivilegesUseCase userPrivileges,
      GetEnrollmentFormsUseCase getEnrollmentForms,
      GetEnrollingFormsUseCase getEnrollingForms, ResendEnrollmentFormUseCase resendForm,
      DeleteEnrollingFormUseCase deleteForm, ArchiveEnrollingFormUseCase archiveForm,
      AddEnrollingFormToWaitlistUseCase addChildToWaitlist, IToastHandler toast,
      SIKGetSignInKioskUseCase signInKioskConfiguration) {
    return new ChildcareAdminEnrollmentEnrollingListViewModel(applicationContext, savedStateHandle, nav, getChildCares, userPrivileges, getEnrollmentForms, getEnrollingForms, resendForm, deleteForm, archiveForm, addChildToWaitlist, toast, signInKioskConfiguration);
  }
}
