/*
 * Builds the admin edit view model from ten injected dependencies, each reached through its own
 * Provider. The factory is made once, through create or the constructor, with all ten providers.
 * Then get() pulls one value from each provider in parameter order and hands them to newInstance,
 * which calls the view model constructor. Nothing is resolved until get() runs, so making the
 * factory builds no use case or context.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.admin;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.settings.GetChildcareSettingsUseCase;
import com.ralmelor.bc.business.childcares.staff.SendInvitationUseCase;
import com.ralmelor.bc.business.childcares.staff.admins.CreateAdminUseCase;
import com.ralmelor.bc.business.childcares.staff.admins.DeleteAdminUseCase;
import com.ralmelor.bc.business.childcares.staff.admins.GetAdminUseCase;
import com.ralmelor.bc.business.childcares.staff.admins.UpdateAdminUseCase;
import com.ralmelor.bc.repository.http.BCHttpValues;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminEditViewModel_Factory implements Factory<ChildcareAdminEditViewModel> {
  /**
   * One provider per view model dependency. The fields are set once in the constructor and never
   * reassigned. None is checked for null here, so a null provider only fails later, with a
   * NullPointerException, when get() reaches it.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<GetAdminUseCase> getAdminProvider;

  private final Provider<CreateAdminUseCase> createAdminProvider;

  private final Provider<DeleteAdminUseCase> deleteAdminProvider;

  private final Provider<UpdateAdminUseCase> updateAdminProvider;

  private final Provider<GetChildcareSettingsUseCase> settingsProvider;

  private final Provider<SendInvitationUseCase> inviteProvider;

  private final Provider<BCHttpValues> bcHttpValuesProvider;

  private final Provider<ScreenChildcareAdminEditNav> navProvider;

  public ChildcareAdminEditViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider, Provider<GetAdminUseCase> getAdminProvider,
      Provider<CreateAdminUseCase> createAdminProvider,
      Provider<DeleteAdminUseCase> deleteAdminProvider,
      Provider<UpdateAdminUseCase> updateAdminProvider,
      Provider<GetChildcareSettingsUseCase> settingsProvider,
      Provider<SendInvitationUseCase> inviteProvider, Provider<BCHttpValues> bcHttpValuesProvider,
      Provider<ScreenChildcareAdminEditNav> navProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.getAdminProvider = getAdminProvider;
    this.createAdminProvider = createAdminProvider;
    this.deleteAdminProvider = deleteAdminProvider;
    this.updateAdminProvider = updateAdminProvider;
    this.settingsProvider = settingsProvider;
    this.inviteProvider = inviteProvider;
    this.bcHttpValuesProvider = bcHttpValuesProvider;
    this.navProvider = navProvider;
  }

  /**
   * Each call resolves all ten providers afresh and returns a new view model. Java evaluates the
   * arguments left to right, so if one provider throws, the providers after it are not called and
   * no view model is built.
   */
  @Override
  public ChildcareAdminEditViewModel get() {
    return newInstance(savedStateHandleProvider.get(), applicationContextProvider.get(), getAdminProvider.get(), createAdminProvider.get(), deleteAdminProvider.get(), updateAdminProvider.get(), settingsProvider.get(), inviteProvider.get(), bcHttpValuesProvider.get(), navProvider.get());
  }

  /**
   * Static entry point that only forwards the ten providers, in the same order, to the
   * constructor. It adds no caching, so two calls give two separate factories.
   */
  public static ChildcareAdminEditViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider, Provider<GetAdminUseCase> getAdminProvider,
      Provider<CreateAdminUseCase> createAdminProvider,
      Provider<DeleteAdminUseCase> deleteAdminProvider,
      Provider<UpdateAdminUseCase> updateAdminProvider,
      Provider<GetChildcareSettingsUseCase> settingsProvider,
      Provider<SendInvitationUseCase> inviteProvider, Provider<BCHttpValues> bcHttpValuesProvider,
      Provider<ScreenChildcareAdminEditNav> navProvider) {
    return new ChildcareAdminEditViewModel_Factory(savedStateHandleProvider, applicationContextProvider, getAdminProvider, createAdminProvider, deleteAdminProvider, updateAdminProvider, settingsProvider, inviteProvider, bcHttpValuesProvider, navProvider);
  }

  /**
   * Builds the view model directly from ready values and skips the providers. The argument order
   * here must match the view model constructor, and get() relies on it by passing its resolved
   * values in exactly this order.
   */
  public static ChildcareAdminEditViewModel newInstance(SavedStateHandle savedStateHandle,
      Context applicationContext, GetAdminUseCase getAdmin, CreateAdminUseCase createAdmin,
      DeleteAdminUseCase deleteAdmin, UpdateAdminUseCase updateAdmin,
      GetChildcareSettingsUseCase settings, SendInvitationUseCase invite,
      BCHttpValues bcHttpValues, ScreenChildcareAdminEditNav nav) {
    return new ChildcareAdminEditViewModel(savedStateHandle, applicationContext, getAdmin, createAdmin, deleteAdmin, updateAdmin, settings, invite, bcHttpValues, nav);
  }
}
