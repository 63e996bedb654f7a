/*
 * Builds EnrollmentChildActionsHandler from four dependencies: the application Context,
 * GetEnrollmentFamilyUseCase, UpdateEnrollmentChildStatusUseCase and IToastHandler. The providers
 * are stored by the constructor or create() and are consulted only inside get(). get() resolves
 * all four and passes them to newInstance, the one place here that calls the handler's
 * constructor.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list;

import android.content.Context;

import com.ralmelor.bc.business.childcares.enrollment.GetEnrollmentFamilyUseCase;
import com.ralmelor.bc.business.childcares.enrollment.child.UpdateEnrollmentChildStatusUseCase;
import com.ralmelor.bc.ui.theme.components.IToastHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnrollmentChildActionsHandler_Factory implements Factory<EnrollmentChildActionsHandler> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<GetEnrollmentFamilyUseCase> getFamilyProvider;

  private final Provider<UpdateEnrollmentChildStatusUseCase> changeChildStatusProvider;

  private final Provider<IToastHandler> toastProvider;

  public EnrollmentChildActionsHandler_Factory(Provider<Context> applicationContextProvider,
      Provider<GetEnrollmentFamilyUseCase> getFamilyProvider,
      Provider<UpdateEnrollmentChildStatusUseCase> changeChildStatusProvider,
      Provider<IToastHandler> toastProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.getFamilyProvider = getFamilyProvider;
    this.changeChildStatusProvider = changeChildStatusProvider;
    this.toastProvider = toastProvider;
  }

  /**
   * Every call builds a new handler. Whether it shares the context, use cases or toast handler
   * with earlier handlers depends on what each provider returns, since nothing is cached here.
   */
  @Override
  public EnrollmentChildActionsHandler get() {
    return newInstance(applicationContextProvider.get(), getFamilyProvider.get(), changeChildStatusProvider.get(), toastProvider.get());
  }

  public static EnrollmentChildActionsHandler_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<GetEnrollmentFamilyUseCase> getFamilyProvider,
      Provider<UpdateEnrollmentChildStatusUseCase> changeChildStatusProvider,
      Provider<IToastHandler> toastProvider) {
    return new EnrollmentChildActionsHandler_Factory(applicationContextProvider, getFamilyProvider, changeChildStatusProvider, toastProvider);
  }

  /**
   * Callers that already hold the four objects can use this directly and skip the providers.
   * Argument order must match the handler's constructor and the call in get().
   */
  public static EnrollmentChildActionsHandler newInstance(Context applicationContext,
      GetEnrollmentFamilyUseCase getFamily, UpdateEnrollmentChildStatusUseCase changeChildStatus,
      IToastHandler toast) {
    return new EnrollmentChildActionsHandler(applicationContext, getFamily, changeChildStatus, toast);
  }
}
