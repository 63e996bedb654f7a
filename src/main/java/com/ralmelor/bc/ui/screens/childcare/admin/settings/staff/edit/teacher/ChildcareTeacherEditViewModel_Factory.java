/*
 * Builds the teacher edit view model from fifteen injected dependencies, each held behind its own
 * Provider. They are the saved state handle, the application context, the teacher, room,
 * invitation, pincode, sign-in kiosk and settings use cases, the HTTP values and the nav object.
 * create or the constructor stores the providers, get() resolves one value from each in parameter
 * order, and newInstance passes those values straight to the view model constructor. No dependency
 * is resolved before get() runs.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.AssignPincodeToTeacherIfAvailableUseCase;
import com.ralmelor.bc.business.childcares.GeneratePincodeUseCase;
import com.ralmelor.bc.business.childcares.rooms.GetRoomsUseCase;
import com.ralmelor.bc.business.childcares.settings.GetChildcareSettingsUseCase;
import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase;
import com.ralmelor.bc.business.childcares.staff.SendInvitationUseCase;
import com.ralmelor.bc.business.childcares.staff.SendPincodeUseCase;
import com.ralmelor.bc.business.childcares.staff.teachers.CreateTeacherUseCase;
import com.ralmelor.bc.business.childcares.staff.teachers.DeleteTeacherUseCase;
import com.ralmelor.bc.business.childcares.staff.teachers.GetTeacherUseCase;
import com.ralmelor.bc.business.childcares.staff.teachers.UpdateTeacherUseCase;
import com.ralmelor.bc.repository.http.BCHttpValues;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareTeacherEditViewModel_Factory implements Factory<ChildcareTeacherEditViewModel> {
  /**
   * Every provider field is assigned once in the constructor and never changed. None is
   * null-checked, so a null provider surfaces only as a NullPointerException inside get().
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<GetTeacherUseCase> getTeacherProvider;

  private final Provider<GetRoomsUseCase> getRoomsProvider;

  private final Provider<CreateTeacherUseCase> createTeacherProvider;

  private final Provider<SendInvitationUseCase> inviteProvider;

  /**
   * assignPincodeIfAvailableProvider, generateAndAssignPincodeProvider and sendPincodeProvider sit
   * in argument positions seven to nine. The constructor, create, get() and newInstance all keep
   * them in that order.
   */
  private final Provider<AssignPincodeToTeacherIfAvailableUseCase> assignPincodeIfAvailableProvider;

  private final Provider<GeneratePincodeUseCase> generateAndAssignPincodeProvider;

  private final Provider<SendPincodeUseCase> sendPincodeProvider;

  private final Provider<UpdateTeacherUseCase> updateTeacherProvider;

  private final Provider<DeleteTeacherUseCase> deleteTeacherProvider;

  private final Provider<SIKGetSignInKioskUseCase> getSignInKioskProvider;

  private final Provider<BCHttpValues> bcHttpValuesProvider;

  private final Provider<GetChildcareSettingsUseCase> settingsProvider;

  private final Provider<ScreenChildcareTeacherEditNav> navProvider;

  /**
   * Takes the fifteen providers in the same order as create and newInstance. Keeping that order
   * identical across all three is what lets get() forward resolved values by position.
   */
  public ChildcareTeacherEditViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetTeacherUseCase> getTeacherProvider, Provider<GetRoomsUseCase> getRoomsProvider,
      Provider<CreateTeacherUseCase> createTeacherProvider,
      Provider<SendInvitationUseCase> inviteProvider,
      Provider<AssignPincodeToTeacherIfAvailableUseCase> assignPincodeIfAvailableProvider,
      Provider<GeneratePincodeUseCase> generateAndAssignPincodeProvider,
      Provider<SendPincodeUseCase> sendPincodeProvider,
      Provider<UpdateTeacherUseCase> updateTeacherProvider,
      Provider<DeleteTeacherUseCase> deleteTeacherProvider,
      Provider<SIKGetSignInKioskUseCase> getSignInKioskProvider,
      Provider<BCHttpValues> bcHttpValuesProvider,
      Provider<GetChildcareSettingsUseCase> settingsProvider,
      Provider<ScreenChildcareTeacherEditNav> navProvider) {
    // These assignments only store the providers, and their order has no effect, since nothing is
    // resolved until get() runs.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.getTeacherProvider = getTeacherProvider;
    this.getRoomsProvider = getRoomsProvider;
    this.createTeacherProvider = createTeacherProvider;
    this.inviteProvider = inviteProvider;
    this.assignPincodeIfAvailableProvider = assignPincodeIfAvailableProvider;
    this.generateAndAssignPincodeProvider = generateAndAssignPincodeProvider;
    this.sendPincodeProvider = sendPincodeProvider;
    this.updateTeacherProvider = updateTeacherProvider;
    this.deleteTeacherProvider = deleteTeacherProvider;
    this.getSignInKioskProvider = getSignInKioskProvider;
    this.bcHttpValuesProvider = bcHttpValuesProvider;
    this.settingsProvider = settingsProvider;
    this.navProvider = navProvider;
  }

  /**
   * Each call resolves all fifteen providers and returns a new view model, so a caller that needs
   * one shared instance must keep the result itself. Arguments are evaluated left to right. If,
   * say, getRoomsProvider throws, only the first three providers have been called and the
   * remaining eleven are skipped.
   */
  @Override
  public ChildcareTeacherEditViewModel get() {
    return newInstance(savedStateHandleProvider.get(), applicationContextProvider.get(), getTeacherProvider.get(), getRoomsProvider.get(), createTeacherProvider.get(), inviteProvider.get(), assignPincodeIfAvailableProvider.get(), generateAndAssignPincodeProvider.get(), sendPincodeProvider.get(), updateTeacherProvider.get(), deleteTeacherProvider.get(), getSignInKioskProvider.get(), bcHttpValuesProvider.get(), settingsProvider.get(), navProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same fifteen parameters. It wraps them in a
   * new factory each time and does no caching of its own.
   */
  public static ChildcareTeacherEditViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetTeacherUseCase> getTeacherProvider, Provider<GetRoomsUseCase> getRoomsProvider,
      Provider<CreateTeacherUseCase> createTeacherProvider,
      Provider<SendInvitationUseCase> inviteProvider,
      Provider<AssignPincodeToTeacherIfAvailableUseCase> assignPincodeIfAvailableProvider,
      Provider<GeneratePincodeUseCase> generateAndAssignPincodeProvider,
      Provider<SendPincodeUseCase> sendPincodeProvider,
      Provider<UpdateTeacherUseCase> updateTeacherProvider,
      Provider<DeleteTeacherUseCase> deleteTeacherProvider,
      Provider<SIKGetSignInKioskUseCase> getSignInKioskProvider,
      Provider<BCHttpValues> bcHttpValuesProvider,
      Provider<GetChildcareSettingsUseCase> settingsProvider,
      Provider<ScreenChildcareTeacherEditNav> navProvider) {
    return new ChildcareTeacherEditViewModel_Factory(savedStateHandleProvider, applicationContextProvider, getTeacherProvider, getRoomsProvider, createTeacherProvider, inviteProvider, assignPincodeIfAvailableProvider, generateAndAssignPincodeProvider, sendPincodeProvider, updateTeacherProvider, deleteTeacherProvider, getSignInKioskProvider, bcHttpValuesProvider, settingsProvider, navProvider);
  }

  /**
   * Constructs the view model from already resolved values without touching any provider, so it
   * can be called with dependencies built by hand. Its parameter list mirrors the view model
   * constructor one to one, with nav last.
   */
  public static ChildcareTeacherEditViewModel newInstance(SavedStateHandle savedStateHandle,
      Context applicationContext, GetTeacherUseCase getTeacher, GetRoomsUseCase getRooms,
      CreateTeacherUseCase createTeacher, SendInvitationUseCase invite,
      AssignPincodeToTeacherIfAvailableUseCase assignPincodeIfAvailable,
      GeneratePincodeUseCase generateAndAssignPincode, SendPincodeUseCase sendPincode,
      UpdateTeacherUseCase updateTeacher, DeleteTeacherUseCase deleteTeacher,
      SIKGetSignInKioskUseCase getSignInKiosk, BCHttpValues bcHttpValues,
      GetChildcareSettingsUseCase settings, ScreenChildcareTeacherEditNav nav) {
    return new ChildcareTeacherEditViewModel(savedStateHandle, applicationContext, getTeacher, getRooms, createTeacher, invite, assignPincodeIfAvailable, generateAndAssignPincode, sendPincode, updateTeacher, deleteTeacher, getSignInKiosk, bcHttpValues, settings, nav);
  }
}
