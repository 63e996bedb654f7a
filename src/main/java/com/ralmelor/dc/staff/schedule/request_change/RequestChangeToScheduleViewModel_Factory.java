/*
 * Dagger factory that builds RequestChangeToScheduleViewModel from a SavedStateHandle supplied by
 * the stored provider. create() makes a new factory on every call, because each one holds its own
 * provider. newInstance lets callers pass a handle directly.
 */
package com.ralmelor.dc.staff.schedule.request_change;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestChangeToScheduleViewModel_Factory implements Factory<RequestChangeToScheduleViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public RequestChangeToScheduleViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public RequestChangeToScheduleViewModel get() {
    // The provider is queried on every get(), so each view model gets whatever handle the provider
    // yields at that moment.
    return newInstance(savedStateHandleProvider.get());
  }

  public static RequestChangeToScheduleViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new RequestChangeToScheduleViewModel_Factory(savedStateHandleProvider);
  }

  public static RequestChangeToScheduleViewModel newInstance(
      SavedStateHandle savedStateHandle) {
    return new RequestChangeToScheduleViewModel(savedStateHandle);
  }
}
