/*
 * Builds the view model for adding an enrolling form to an existing child, following the same
 * pattern as the enrolling-list factory. Seven providers are stored at construction, and get
 * resolves each one once and passes the values to newInstance. newInstance calls the view model
 * constructor. Nothing is cached, so each get returns a distinct view model.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.addtochild;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.children.GetChildrenUseCase;
import com.ralmelor.bc.business.childcares.enrollment.forms.AddEnrollingFormToExistingChildUseCase;
import com.ralmelor.bc.repository.http.IBCHttpValues;
import com.ralmelor.bc.ui.theme.components.IToastHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger Factory whose only state is the seven final provider fields, none of which is read before
 * get runs.
 */
public final class ChildcareAdminEnrollmentAddFormToExistingChildViewModel_Factory implements Factory<ChildcareAdminEnrollmentAddFormToExistingChildViewModel> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ScreenChildcareAdminEnrollmentAddFormToExistingNav> navProvider;

  private final Provider<GetChildrenUseCase> getChildrenProvider;

  private final Provider<AddEnrollingFormToExistingChildUseCase> addFormToExistingChildProvider;

  private final Provider<IToastHandler> toastProvider;

  private final Provider<IBCHttpValues> httpValuesProvider;

  /**
   * Only stores the providers. Calling them here would resolve the dependencies too early and tie
   * every later view model to those first values.
   */
  public ChildcareAdminEnrollmentAddFormToExistingChildViewModel_Factory(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminEnrollmentAddFormToExistingNav> navProvider,
      Provider<GetChildrenUseCase> getChildrenProvider,
      Provider<AddEnrollingFormToExistingChildUseCase> addFormToExistingChildProvider,
      Provider<IToastHandler> toastProvider, Provider<IBCHttpValues> httpValuesProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navProvider = navProvider;
    this.getChildrenProvider = getChildrenProvider;
    this.addFormToExistingChildProvider = addFormToExistingChildProvider;
    this.toastProvider = toastProvider;
    this.httpValuesProvider = httpValuesProvider;
  }

  @Override
  public ChildcareAdminEnrollmentAddFormToExistingChildViewModel get() {
    // Resolves the providers left to right in constructor order, one get call each, then delegates
    // to newInstance. All seven parameter types differ, so an argument swapped by mistake is
    // caught at compile time.
    return newInstance(applicationContextProvider.get(), savedStateHandleProvider.get(), navProvider.get(), getChildrenProvider.get(), addFormToExistingChildProvider.get(), toastProvider.get(), httpValuesProvider.get());
  }

  /**
   * Static equivalent of the constructor that returns a new factory on each call, because the
   * factory holds the caller's providers rather than being stateless.
   */
  public static ChildcareAdminEnrollmentAddFormToExistingChildViewModel_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminEnrollmentAddFormToExistingNav> navProvider,
      Provider<GetChildrenUseCase> getChildrenProvider,
      Provider<AddEnrollingFormToExistingChildUseCase> addFormToExistingChildProvider,
      Provider<IToastHandler> toastProvider, Provider<IBCHttpValues> httpValuesProvider) {
    return new ChildcareAdminEnrollmentAddFormToExistingChildViewModel_Factory(applicationContextProvider, savedStateHandleProvider, navProvider, getChildrenProvider, addFormToExistingChildProvider, toastProvider, httpValuesProvider);
  }

  /**
   * Constructs the view model straight from resolved values without touching any provider. Its
   * parameter list must stay aligned with both the view model constructor and the call in get.
   */
  public static ChildcareAdminEnrollmentAddFormToExistingChildViewModel newInstance(
      Context applicationContext, SavedStateHandle savedStateHandle,
      ScreenChildcareAdminEnrollmentAddFormToExistingNav nav, GetChildrenUseCase getChildren,
      AddEnrollingFormToExistingChildUseCase addFormToExistingChild, IToastHandler toast,
      IBCHttpValues httpValues) {
    return new ChildcareAdminEnrollmentAddFormToExistingChildViewModel(applicationContext, savedStateHandle, nav, getChildren, addFormToExistingChild, toast, httpValues);
  }
}
