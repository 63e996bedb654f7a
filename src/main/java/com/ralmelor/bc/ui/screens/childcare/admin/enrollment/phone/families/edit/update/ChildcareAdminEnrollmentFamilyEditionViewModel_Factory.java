/*
 * Assembles ChildcareAdminEnrollmentFamilyEditionViewModel for Dagger from twelve providers:
 * application context, saved state, the family edition nav, eight use cases and a toast handler.
 * The use cases cover getting the family, creating, updating and deleting parents and children,
 * and updating the family note. The constructor and create() only store the providers. get()
 * resolves each one and forwards the values through newInstance() to the view model constructor.
 * No other state is kept, so every get() produces a new view model whose dependencies are as fresh
 * or as shared as their bindings make them.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.update;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.enrollment.GetEnrollmentFamilyUseCase;
import com.ralmelor.bc.business.childcares.enrollment.UpdateEnrollmentFamilyNoteUseCase;
import com.ralmelor.bc.business.childcares.enrollment.child.CreateEnrollmentChildUseCase;
import com.ralmelor.bc.business.childcares.enrollment.child.DeleteEnrollmentChildUseCase;
import com.ralmelor.bc.business.childcares.enrollment.child.UpdateEnrollmentChildUseCase;
import com.ralmelor.bc.business.childcares.enrollment.parent.CreateEnrollmentParentUseCase;
import com.ralmelor.bc.business.childcares.enrollment.parent.DeleteEnrollmentParentUseCase;
import com.ralmelor.bc.business.childcares.enrollment.parent.UpdateEnrollmentParentUseCase;
import com.ralmelor.bc.ui.theme.components.IToastHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminEnrollmentFamilyEditionViewModel_Factory implements Factory<ChildcareAdminEnrollmentFamilyEditionViewModel> {
  private final Provider<Context> applicationContextProvider;

  /**
   * SavedStateHandle is requested through a Provider like the others, so each view model receives
   * whatever instance that binding supplies at the moment get() runs.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ScreenChildcareAdminEnrollmentFamilyEditionNav> navProvider;

  /**
   * The parent and child providers come in create, update and delete triples. Keep their relative
   * order the same across the fields, both construction methods, get() and newInstance(), because
   * arguments are matched by position.
   */
  private final Provider<GetEnrollmentFamilyUseCase> getFamilyProvider;

  private final Provider<CreateEnrollmentParentUseCase> createParentProvider;

  private final Provider<UpdateEnrollmentParentUseCase> updateParentProvider;

  private final Provider<DeleteEnrollmentParentUseCase> deleteParentProvider;

  private final Provider<CreateEnrollmentChildUseCase> createChildProvider;

  private final Provider<UpdateEnrollmentChildUseCase> updateChildProvider;

  private final Provider<DeleteEnrollmentChildUseCase> deleteChildProvider;

  private final Provider<UpdateEnrollmentFamilyNoteUseCase> updateNoteProvider;

  private final Provider<IToastHandler> toastHandlerProvider;

  /**
   * Stores references only and resolves no provider here. Failures inside a provider's get()
   * therefore surface only when this factory's get() runs.
   */
  public ChildcareAdminEnrollmentFamilyEditionViewModel_Factory(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminEnrollmentFamilyEditionNav> navProvider,
      Provider<GetEnrollmentFamilyUseCase> getFamilyProvider,
      Provider<CreateEnrollmentParentUseCase> createParentProvider,
      Provider<UpdateEnrollmentParentUseCase> updateParentProvider,
      Provider<DeleteEnrollmentParentUseCase> deleteParentProvider,
      Provider<CreateEnrollmentChildUseCase> createChildProvider,
      Provider<UpdateEnrollmentChildUseCase> updateChildProvider,
      Provider<DeleteEnrollmentChildUseCase> deleteChildProvider,
      Provider<UpdateEnrollmentFamilyNoteUseCase> updateNoteProvider,
      Provider<IToastHandler> toastHandlerProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navProvider = navProvider;
    this.getFamilyProvider = getFamilyProvider;
    this.createParentProvider = createParentProvider;
    this.updateParentProvider = updateParentProvider;
    this.deleteParentProvider = deleteParentProvider;
    this.createChildProvider = createChildProvider;
    this.updateChildProvider = updateChildProvider;
    this.deleteChildProvider = deleteChildProvider;
    this.updateNoteProvider = updateNoteProvider;
    this.toastHandlerProvider = toastHandlerProvider;
  }

  /**
   * The twelve get() calls run left to right in argument order, from the context provider to the
   * toast handler provider. If one throws, the later providers are not queried and no view model
   * is created.
   */
  @Override
  public ChildcareAdminEnrollmentFamilyEditionViewModel get() {
    return newInstance(applicationContextProvider.get(), savedStateHandleProvider.get(), navProvider.get(), getFamilyProvider.get(), createParentProvider.get(), updateParentProvider.get(), deleteParentProvider.get(), createChildProvider.get(), updateChildProvider.get(), deleteChildProvider.get(), updateNoteProvider.get(), toastHandlerProvider.get());
  }

  /**
   * Static counterpart to the constructor that performs no checks. A null provider leads to a
   * NullPointerException only when get() dereferences it.
   */
  public static ChildcareAdminEnrollmentFamilyEditionViewModel_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminEnrollmentFamilyEditionNav> navProvider,
      Provider<GetEnrollmentFamilyUseCase> getFamilyProvider,
      Provider<CreateEnrollmentParentUseCase> createParentProvider,
      Provider<UpdateEnrollmentParentUseCase> updateParentProvider,
      Provider<DeleteEnrollmentParentUseCase> deleteParentProvider,
      Provider<CreateEnrollmentChildUseCase> createChildProvider,
      Provider<UpdateEnrollmentChildUseCase> updateChildProvider,
      Provider<DeleteEnrollmentChildUseCase> deleteChildProvider,
      Provider<UpdateEnrollmentFamilyNoteUseCase> updateNoteProvider,
      Provider<IToastHandler> toastHandlerProvider) {
    return new ChildcareAdminEnrollmentFamilyEditionViewModel_Factory(applicationContextProvider, savedStateHandleProvider, navProvider, getFamilyProvider, createParentProvider, updateParentProvider, deleteParentProvider, createChildProvider, updateChildProvider, deleteChildProvider, updateNoteProvider, toastHandlerProvider);
  }

  /**
   * Accepts already resolved values and forwards all twelve unchanged. Adding or removing a view
   * model dependency needs matching edits here, in get(), in create(), and in the constructor and
   * fields.
   */
  public static ChildcareAdminEnrollmentFamilyEditionViewModel newInstance(
      Context applicationContext, SavedStateHandle savedStateHandle,
      ScreenChildcareAdminEnrollmentFamilyEditionNav nav, GetEnrollmentFamilyUseCase getFamily,
      CreateEnrollmentParentUseCase createParent, UpdateEnrollmentParentUseCase updateParent,
      DeleteEnrollmentParentUseCase deleteParent, CreateEnrollmentChildUseCase createChild,
      UpdateEnrollmentChildUseCase updateChild, DeleteEnrollmentChildUseCase deleteChild,
      UpdateEnrollmentFamilyNoteUseCase updateNote, IToastHandler toastHandler) {
    return new ChildcareAdminEnrollmentFamilyEditionViewModel(applicationContext, savedStateHandle, nav, getFamily, createParent, updateParent, deleteParent, createChild, updateChild, deleteChild, updateNote, toastHandler);
  }
}
