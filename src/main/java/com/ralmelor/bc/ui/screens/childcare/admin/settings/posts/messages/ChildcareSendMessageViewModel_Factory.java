/*
 * Builds ChildcareSendMessageViewModel objects for Dagger. The constructor, or create, keeps nine
 * Providers. Each get call resolves all of them and passes the values to newInstance, which calls
 * the view model constructor. No result is cached, so each get call produces a new view model.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.messages;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.GetChildcaresUseCase;
import com.ralmelor.bc.business.childcares.posts.SendMessageToClassesUseCase;
import com.ralmelor.bc.business.childcares.posts.SendMessageToTeachersUseCase;
import com.ralmelor.bc.business.childcares.posts.SendTestMessageUseCase;
import com.ralmelor.bc.business.childcares.rooms.GetRoomsUseCase;
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareSendMessageViewModel_Factory implements Factory<ChildcareSendMessageViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<GetChildcaresUseCase> getChildcaresProvider;

  private final Provider<GetRoomsUseCase> getRoomsProvider;

  private final Provider<SendTestMessageUseCase> doSendTestProvider;

  private final Provider<SendMessageToTeachersUseCase> doSendToTeachersProvider;

  /**
   * This field's name mentions parents, but the Provider it holds supplies a
   * SendMessageToClassesUseCase. It fills the doSendToParentsUseCase parameter of newInstance.
   */
  private final Provider<SendMessageToClassesUseCase> doSendToParentsProvider;

  private final Provider<ScreenChildcareSendMessageNav> navProvider;

  /**
   * Declared after navProvider, and it stays last in every parameter list here. The same order has
   * to hold in the constructor, create, get and newInstance.
   */
  private final Provider<GetUserPrivilegesUseCase> privilegesProvider;

  /**
   * Only stores the Providers. No dependency is resolved until get runs.
   */
  public ChildcareSendMessageViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetChildcaresUseCase> getChildcaresProvider,
      Provider<GetRoomsUseCase> getRoomsProvider,
      Provider<SendTestMessageUseCase> doSendTestProvider,
      Provider<SendMessageToTeachersUseCase> doSendToTeachersProvider,
      Provider<SendMessageToClassesUseCase> doSendToParentsProvider,
      Provider<ScreenChildcareSendMessageNav> navProvider,
      Provider<GetUserPrivilegesUseCase> privilegesProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.getChildcaresProvider = getChildcaresProvider;
    this.getRoomsProvider = getRoomsProvider;
    this.doSendTestProvider = doSendTestProvider;
    this.doSendToTeachersProvider = doSendToTeachersProvider;
    this.doSendToParentsProvider = doSendToParentsProvider;
    this.navProvider = navProvider;
    this.privilegesProvider = privilegesProvider;
  }

  @Override
  public ChildcareSendMessageViewModel get() {
    // Arguments are evaluated from left to right, so Providers are called in declaration order:
    // savedStateHandle first, privileges last. If any of them throws, no view model is built and
    // the Providers to its right are not called.
    return newInstance(savedStateHandleProvider.get(), applicationContextProvider.get(), getChildcaresProvider.get(), getRoomsProvider.get(), doSendTestProvider.get(), doSendToTeachersProvider.get(), doSendToParentsProvider.get(), navProvider.get(), privilegesProvider.get());
  }

  /**
   * Produces a separate factory on every call, equivalent to calling the constructor with the same
   * nine Providers.
   */
  public static ChildcareSendMessageViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetChildcaresUseCase> getChildcaresProvider,
      Provider<GetRoomsUseCase> getRoomsProvider,
      Provider<SendTestMessageUseCase> doSendTestProvider,
      Provider<SendMessageToTeachersUseCase> doSendToTeachersProvider,
      Provider<SendMessageToClassesUseCase> doSendToParentsProvider,
      Provider<ScreenChildcareSendMessageNav> navProvider,
      Provider<GetUserPrivilegesUseCase> privilegesProvider) {
    return new ChildcareSendMessageViewModel_Factory(savedStateHandleProvider, applicationContextProvider, getChildcaresProvider, getRoomsProvider, doSendTestProvider, doSendToTeachersProvider, doSendToParentsProvider, navProvider, privilegesProvider);
  }

  /**
   * Builds the view model from values that are already resolved, skipping the Providers. The
   * argument order mirrors the view model constructor.
   */
  public static ChildcareSendMessageViewModel newInstance(SavedStateHandle savedStateHandle,
      Context applicationContext, GetChildcaresUseCase getChildcaresUseCase,
      GetRoomsUseCase getRoomsUseCase, SendTestMessageUseCase doSendTestUseCase,
      SendMessageToTeachersUseCase doSendToTeachersUseCase,
      SendMessageToClassesUseCase doSendToParentsUseCase, ScreenChildcareSendMessageNav nav,
      GetUserPrivilegesUseCase privilegesUseCase) {
    return new ChildcareSendMessageViewModel(savedStateHandle, applicationContext, getChildcaresUseCase, getRoomsUseCase, doSendTestUseCase, doSendToTeachersUseCase, doSendToParentsUseCase, nav, privilegesUseCase);
  }
}
