/*
 * Builds ChildcareSignInKioskViewModel objects for Dagger from ten javax.inject.Provider
 * instances: the saved state handle, the application context, seven SIK use cases and the screen's
 * nav object. The constructor or create stores the providers. get pulls one value from each
 * provider and passes them to newInstance, which calls the view model constructor. Nothing is
 * cached, so every get produces a new view model and asks each provider again.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.signinkiosk;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase;
import com.ralmelor.bc.business.childcares.signinkiosk.SIKUpdateAuthorizeParentsToConnectManuallyUseCase;
import com.ralmelor.bc.business.childcares.signinkiosk.SIKUpdatePinCodeForTeachersUseCase;
import com.ralmelor.bc.business.childcares.signinkiosk.SIKUpdatePinCodeSignInForParentsUseCase;
import com.ralmelor.bc.business.childcares.signinkiosk.SIKUpdateRequestSignatureBeforeSignInOrSignOutUseCase;
import com.ralmelor.bc.business.childcares.signinkiosk.SIKUpdateShowMessageOnSignInUseCase;
import com.ralmelor.bc.business.childcares.signinkiosk.SIKUpdateTouchlessSignInUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareSignInKioskViewModel_Factory implements Factory<ChildcareSignInKioskViewModel> {
  /**
   * Provider fields mirror the view model constructor one to one and are read only in get, which
   * calls them in this declared order.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<SIKGetSignInKioskUseCase> getSignInKioskProvider;

  private final Provider<SIKUpdatePinCodeForTeachersUseCase> updatePinCodeForTeachersProvider;

  private final Provider<SIKUpdateRequestSignatureBeforeSignInOrSignOutUseCase> updateRequestSignatureBeforeSignInOrSignOutProvider;

  private final Provider<SIKUpdateAuthorizeParentsToConnectManuallyUseCase> updateAuthorizeParentsToConnectManuallyProvider;

  private final Provider<SIKUpdateShowMessageOnSignInUseCase> updateShowMessageOnSignInProvider;

  private final Provider<SIKUpdatePinCodeSignInForParentsUseCase> updatePinCodeSignInForParentsProvider;

  private final Provider<SIKUpdateTouchlessSignInUseCase> updateTouchlessSignInProvider;

  /**
   * Unlike the parent home customization factory, which takes nav third, this factory takes the
   * nav provider last, so its position in get, create and newInstance differs between the two.
   */
  private final Provider<ScreenChildcareSignInKioskConfigurationNav> navProvider;

  /**
   * Keeps the providers as given, with no null checks and no calls, so any problem with a provider
   * surfaces only when get is invoked.
   */
  public ChildcareSignInKioskViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<SIKGetSignInKioskUseCase> getSignInKioskProvider,
      Provider<SIKUpdatePinCodeForTeachersUseCase> updatePinCodeForTeachersProvider,
      Provider<SIKUpdateRequestSignatureBeforeSignInOrSignOutUseCase> updateRequestSignatureBeforeSignInOrSignOutProvider,
      Provider<SIKUpdateAuthorizeParentsToConnectManuallyUseCase> updateAuthorizeParentsToConnectManuallyProvider,
      Provider<SIKUpdateShowMessageOnSignInUseCase> updateShowMessageOnSignInProvider,
      Provider<SIKUpdatePinCodeSignInForParentsUseCase> updatePinCodeSignInForParentsProvider,
      Provider<SIKUpdateTouchlessSignInUseCase> updateTouchlessSignInProvider,
      Provider<ScreenChildcareSignInKioskConfigurationNav> navProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.getSignInKioskProvider = getSignInKioskProvider;
    this.updatePinCodeForTeachersProvider = updatePinCodeForTeachersProvider;
    this.updateRequestSignatureBeforeSignInOrSignOutProvider = updateRequestSignatureBeforeSignInOrSignOutProvider;
    this.updateAuthorizeParentsToConnectManuallyProvider = updateAuthorizeParentsToConnectManuallyProvider;
    this.updateShowMessageOnSignInProvider = updateShowMessageOnSignInProvider;
    this.updatePinCodeSignInForParentsProvider = updatePinCodeSignInForParentsProvider;
    this.updateTouchlessSignInProvider = updateTouchlessSignInProvider;
    this.navProvider = navProvider;
  }

  @Override
  public ChildcareSignInKioskViewModel get() {
    // All ten providers are called left to right on every get; if one throws, the later providers
    // are skipped and no view model is built. Whether two view models share use case instances
    // depends on what each provider returns.
    return newInstance(savedStateHandleProvider.get(), applicationContextProvider.get(), getSignInKioskProvider.get(), updatePinCodeForTeachersProvider.get(), updateRequestSignatureBeforeSignInOrSignOutProvider.get(), updateAuthorizeParentsToConnectManuallyProvider.get(), updateShowMessageOnSignInProvider.get(), updatePinCodeSignInForParentsProvider.get(), updateTouchlessSignInProvider.get(), navProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; each call creates a separate factory.
   */
  public static ChildcareSignInKioskViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<SIKGetSignInKioskUseCase> getSignInKioskProvider,
      Provider<SIKUpdatePinCodeForTeachersUseCase> updatePinCodeForTeachersProvider,
      Provider<SIKUpdateRequestSignatureBeforeSignInOrSignOutUseCase> updateRequestSignatureBeforeSignInOrSignOutProvider,
      Provider<SIKUpdateAuthorizeParentsToConnectManuallyUseCase> updateAuthorizeParentsToConnectManuallyProvider,
      Provider<SIKUpdateShowMessageOnSignInUseCase> updateShowMessageOnSignInProvider,
      Provider<SIKUpdatePinCodeSignInForParentsUseCase> updatePinCodeSignInForParentsProvider,
      Provider<SIKUpdateTouchlessSignInUseCase> updateTouchlessSignInProvider,
      Provider<ScreenChildcareSignInKioskConfigurationNav> navProvider) {
    return new ChildcareSignInKioskViewModel_Factory(savedStateHandleProvider, applicationContextProvider, getSignInKioskProvider, updatePinCodeForTeachersProvider, updateRequestSignatureBeforeSignInOrSignOutProvider, updateAuthorizeParentsToConnectManuallyProvider, updateShowMessageOnSignInProvider, updatePinCodeSignInForParentsProvider, updateTouchlessSignInProvider, navProvider);
  }

  /**
   * Takes resolved values directly instead of providers. The ten parameters have distinct declared
   * types and follow the view model constructor's order. A change to that constructor therefore
   * means updating the fields, the factory constructor, create, get and this method together.
   */
  public static ChildcareSignInKioskViewModel newInstance(SavedStateHandle savedStateHandle,
      Context applicationContext, SIKGetSignInKioskUseCase getSignInKioskUseCase,
      SIKUpdatePinCodeForTeachersUseCase updatePinCodeForTeachersUseCase,
      SIKUpdateRequestSignatureBeforeSignInOrSignOutUseCase updateRequestSignatureBeforeSignInOrSignOutUseCase,
      SIKUpdateAuthorizeParentsToConnectManuallyUseCase updateAuthorizeParentsToConnectManuallyUseCase,
      SIKUpdateShowMessageOnSignInUseCase updateShowMessageOnSignInUseCase,
      SIKUpdatePinCodeSignInForParentsUseCase updatePinCodeSignInForParentsUseCase,
      SIKUpdateTouchlessSignInUseCase updateTouchlessSignInUseCase,
      ScreenChildcareSignInKioskConfigurationNav nav) {
    return new ChildcareSignInKioskViewModel(savedStateHandle, applicationContext, getSignInKioskUseCase, updatePinCodeForTeachersUseCase, updateRequestSignatureBeforeSignInOrSignOutUseCase, updateAuthorizeParentsToConnectManuallyUseCase, updateShowMessageOnSignInUseCase, updatePinCodeSignInForParentsUseCase, updateTouchlessSignInUseCase, nav);
  }
}
