/*
 * Builds ChildcarePostDocumentMessageOnTimelineModel objects for Dagger from six Providers, which
 * the constructor or create stores. Each get call resolves every Provider once and passes the
 * values to newInstance, which calls the model constructor. No instance is cached, so each get
 * produces a new model.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.timelinedocument;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.GetChildcaresUseCase;
import com.ralmelor.bc.business.childcares.posts.PostDocumentMessageOnTimelineUseCase;
import com.ralmelor.bc.business.childcares.rooms.GetRoomsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcarePostDocumentMessageOnTimelineModel_Factory implements Factory<ChildcarePostDocumentMessageOnTimelineModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<GetChildcaresUseCase> getChildcaresProvider;

  private final Provider<GetRoomsUseCase> getRoomsProvider;

  private final Provider<PostDocumentMessageOnTimelineUseCase> postMessageProvider;

  /**
   * Can be backed by ScreenChildcarePostDocumentMessageOnTimelineNav_Factory, which returns a new
   * navigation object on every get.
   */
  private final Provider<ScreenChildcarePostDocumentMessageOnTimelineNav> navProvider;

  /**
   * Stores the Providers without calling them, so dependency lookup happens only in get.
   */
  public ChildcarePostDocumentMessageOnTimelineModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetChildcaresUseCase> getChildcaresProvider,
      Provider<GetRoomsUseCase> getRoomsProvider,
      Provider<PostDocumentMessageOnTimelineUseCase> postMessageProvider,
      Provider<ScreenChildcarePostDocumentMessageOnTimelineNav> navProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.getChildcaresProvider = getChildcaresProvider;
    this.getRoomsProvider = getRoomsProvider;
    this.postMessageProvider = postMessageProvider;
    this.navProvider = navProvider;
  }

  @Override
  public ChildcarePostDocumentMessageOnTimelineModel get() {
    // Providers are called from left to right in declaration order. If one throws, no model is
    // built and the later Providers are not reached.
    return newInstance(savedStateHandleProvider.get(), applicationContextProvider.get(), getChildcaresProvider.get(), getRoomsProvider.get(), postMessageProvider.get(), navProvider.get());
  }

  /**
   * Returns a new factory on every call, equivalent to calling the constructor with the same six
   * Providers.
   */
  public static ChildcarePostDocumentMessageOnTimelineModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetChildcaresUseCase> getChildcaresProvider,
      Provider<GetRoomsUseCase> getRoomsProvider,
      Provider<PostDocumentMessageOnTimelineUseCase> postMessageProvider,
      Provider<ScreenChildcarePostDocumentMessageOnTimelineNav> navProvider) {
    return new ChildcarePostDocumentMessageOnTimelineModel_Factory(savedStateHandleProvider, applicationContextProvider, getChildcaresProvider, getRoomsProvider, postMessageProvider, navProvider);
  }

  /**
   * Builds the model directly from resolved values. The parameter order must match the model
   * constructor.
   */
  public static ChildcarePostDocumentMessageOnTimelineModel newInstance(
      SavedStateHandle savedStateHandle, Context applicationContext,
      GetChildcaresUseCase getChildcaresUseCase, GetRoomsUseCase getRoomsUseCase,
      PostDocumentMessageOnTimelineUseCase postMessageUseCase,
      ScreenChildcarePostDocumentMessageOnTimelineNav nav) {
    return new ChildcarePostDocumentMessageOnTimelineModel(savedStateHandle, applicationContext, getChildcaresUseCase, getRoomsUseCase, postMessageUseCase, nav);
  }
}
