/*
 * Builds ChildcarePostTextMessageOnTimelineViewModel instances for Dagger's Factory interface. Six
 * Provider fields are captured once in the constructor. Each get() pulls one value from every
 * provider, in declaration order, and hands them to newInstance, which calls the view model
 * constructor with the same six arguments in the same order. create() is a static wrapper around
 * the constructor for callers that hold providers. newInstance can be called directly when the
 * dependencies are already resolved.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.timelinetext;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.GetChildcaresUseCase;
import com.ralmelor.bc.business.childcares.posts.PostTextMessageOnTimelineUseCase;
import com.ralmelor.bc.business.childcares.rooms.GetRoomsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcarePostTextMessageOnTimelineViewModel_Factory implements Factory<ChildcarePostTextMessageOnTimelineViewModel> {
  /**
   * Providers are stored, not resolved here, so every get() asks them again; whether that yields
   * new or shared objects depends on how each Provider is bound.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<GetChildcaresUseCase> getChildcaresProvider;

  private final Provider<GetRoomsUseCase> getRoomsProvider;

  private final Provider<PostTextMessageOnTimelineUseCase> postMessageProvider;

  private final Provider<ScreenChildcarePostTextMessageOnTimelineNav> navProvider;

  public ChildcarePostTextMessageOnTimelineViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetChildcaresUseCase> getChildcaresProvider,
      Provider<GetRoomsUseCase> getRoomsProvider,
      Provider<PostTextMessageOnTimelineUseCase> postMessageProvider,
      Provider<ScreenChildcarePostTextMessageOnTimelineNav> navProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.getChildcaresProvider = getChildcaresProvider;
    this.getRoomsProvider = getRoomsProvider;
    this.postMessageProvider = postMessageProvider;
    this.navProvider = navProvider;
  }

  @Override
  public ChildcarePostTextMessageOnTimelineViewModel get() {
    // Java evaluates these arguments left to right, so if one provider throws, the later providers
    // are never asked and no view model is built.
    return newInstance(savedStateHandleProvider.get(), applicationContextProvider.get(), getChildcaresProvider.get(), getRoomsProvider.get(), postMessageProvider.get(), navProvider.get());
  }

  public static ChildcarePostTextMessageOnTimelineViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetChildcaresUseCase> getChildcaresProvider,
      Provider<GetRoomsUseCase> getRoomsProvider,
      Provider<PostTextMessageOnTimelineUseCase> postMessageProvider,
      Provider<ScreenChildcarePostTextMessageOnTimelineNav> navProvider) {
    return new ChildcarePostTextMessageOnTimelineViewModel_Factory(savedStateHandleProvider, applicationContextProvider, getChildcaresProvider, getRoomsProvider, postMessageProvider, navProvider);
  }

  public static ChildcarePostTextMessageOnTimelineViewModel newInstance(
      SavedStateHandle savedStateHandle, Context applicationContext,
      GetChildcaresUseCase getChildcares, GetRoomsUseCase getRooms,
      PostTextMessageOnTimelineUseCase postMessage, ScreenChildcarePostTextMessageOnTimelineNav nav) {
    // Parameters map one to one onto the view model constructor; adding or reordering a dependency
    // there means changing this signature, the fields, the constructor, create() and get()
    // together.
    return new ChildcarePostTextMessageOnTimelineViewModel(savedStateHandle, applicationContext, getChildcares, getRooms, postMessage, nav);
  }
}
