/*
 * Creates ChildcareAdminEnrollmentFamilyCreationViewModel for Dagger from four providers:
 * application context, saved state, the family creation nav and the create-family use case. The
 * constructor or create() keeps the providers. get() reads one value from each and hands them to
 * newInstance(), which calls the view model constructor, so each get() yields a new view model.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.create;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.enrollment.CreateFamilyUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminEnrollmentFamilyCreationViewModel_Factory implements Factory<ChildcareAdminEnrollmentFamilyCreationViewModel> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ScreenChildcareAdminEnrollmentFamilyCreationNav> navProvider;

  private final Provider<CreateFamilyUseCase> createFamilyProvider;

  public ChildcareAdminEnrollmentFamilyCreationViewModel_Factory(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminEnrollmentFamilyCreationNav> navProvider,
      Provider<CreateFamilyUseCase> createFamilyProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navProvider = navProvider;
    this.createFamilyProvider = createFamilyProvider;
  }

  /**
   * The providers are read left to right, in the order the view model constructor expects. An
   * exception from any of them aborts the call before construction.
   */
  @Override
  public ChildcareAdminEnrollmentFamilyCreationViewModel get() {
    return newInstance(applicationContextProvider.get(), savedStateHandleProvider.get(), navProvider.get(), createFamilyProvider.get());
  }

  public static ChildcareAdminEnrollmentFamilyCreationViewModel_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminEnrollmentFamilyCreationNav> navProvider,
      Provider<CreateFamilyUseCase> createFamilyProvider) {
    return new ChildcareAdminEnrollmentFamilyCreationViewModel_Factory(applicationContextProvider, savedStateHandleProvider, navProvider, createFamilyProvider);
  }

  /**
   * Takes ready values instead of providers and passes them through unchanged, so its parameter
   * order must track the view model constructor.
   */
  public static ChildcareAdminEnrollmentFamilyCreationViewModel newInstance(
      Context applicationContext, SavedStateHandle savedStateHandle,
      ScreenChildcareAdminEnrollmentFamilyCreationNav nav, CreateFamilyUseCase createFamily) {
    return new ChildcareAdminEnrollmentFamilyCreationViewModel(applicationContext, savedStateHandle, nav, createFamily);
  }
}
