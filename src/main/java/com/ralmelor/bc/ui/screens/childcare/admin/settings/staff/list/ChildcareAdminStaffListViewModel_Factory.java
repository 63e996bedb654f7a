/*
 * Builds ChildcareAdminStaffListViewModel instances for Dagger by taking one value from each of
 * six injected providers and handing them to the view model's constructor. The instance method
 * get() resolves the providers when it is called, while the static newInstance() builds from
 * values that are already resolved, so both paths end in the same constructor call. Nothing is
 * cached here: each get() asks every provider again and builds a new view model.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.list;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.staff.admins.GetAdminsUseCase;
import com.ralmelor.bc.business.childcares.staff.teachers.GetTeachersUseCase;
import com.ralmelor.bc.repository.http.BCHttpValues;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminStaffListViewModel_Factory implements Factory<ChildcareAdminStaffListViewModel> {
  /**
   * Providers are held instead of values so that each dependency is resolved only when get() runs,
   * not when the factory is built.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BCHttpValues> bcHttpValuesProvider;

  private final Provider<GetAdminsUseCase> getAdminsProvider;

  private final Provider<GetTeachersUseCase> getTeachersProvider;

  private final Provider<ScreenChildcareAdminsNav> navProvider;

  public ChildcareAdminStaffListViewModel_Factory(Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BCHttpValues> bcHttpValuesProvider, Provider<GetAdminsUseCase> getAdminsProvider,
      Provider<GetTeachersUseCase> getTeachersProvider, Provider<ScreenChildcareAdminsNav> navProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.bcHttpValuesProvider = bcHttpValuesProvider;
    this.getAdminsProvider = getAdminsProvider;
    this.getTeachersProvider = getTeachersProvider;
    this.navProvider = navProvider;
  }

  @Override
  public ChildcareAdminStaffListViewModel get() {
    // Arguments go by position in the order newInstance() declares, which is the view model
    // constructor's order; reordering that constructor's parameters means changing this call and
    // newInstance() together.
    return newInstance(applicationContextProvider.get(), savedStateHandleProvider.get(), bcHttpValuesProvider.get(), getAdminsProvider.get(), getTeachersProvider.get(), navProvider.get());
  }

  public static ChildcareAdminStaffListViewModel_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BCHttpValues> bcHttpValuesProvider, Provider<GetAdminsUseCase> getAdminsProvider,
      Provider<GetTeachersUseCase> getTeachersProvider, Provider<ScreenChildcareAdminsNav> navProvider) {
    return new ChildcareAdminStaffListViewModel_Factory(applicationContextProvider, savedStateHandleProvider, bcHttpValuesProvider, getAdminsProvider, getTeachersProvider, navProvider);
  }

  public static ChildcareAdminStaffListViewModel newInstance(Context applicationContext,
      SavedStateHandle savedStateHandle, BCHttpValues bcHttpValues, GetAdminsUseCase getAdminsUseCase,
      GetTeachersUseCase getTeachersUseCase, ScreenChildcareAdminsNav nav) {
    return new ChildcareAdminStaffListViewModel(applicationContext, savedStateHandle, bcHttpValues, getAdminsUseCase, getTeachersUseCase, nav);
  }
}
