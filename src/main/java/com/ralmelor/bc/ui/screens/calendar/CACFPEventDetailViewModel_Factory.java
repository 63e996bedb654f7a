/*
 * Builds CACFPEventDetailViewModel instances for Dagger by holding one Provider per constructor
 * argument. Each get() call pulls a value from every provider and passes the values, in
 * constructor order, to newInstance. create() only wraps the five providers, so no dependency is
 * resolved until get() runs. The factory keeps no state beyond the providers, so each get() call
 * builds a new view model.
 */
package com.ralmelor.bc.ui.screens.calendar;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.menus.GetMealUseCase;
import com.ralmelor.bc.business.menus.SetIngredientChoiceUseCase;
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CACFPEventDetailViewModel_Factory implements Factory<CACFPEventDetailViewModel> {
  /**
   * Each provider field is final and set once in the constructor, and the fields are listed in the
   * same order as the arguments newInstance receives.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetMealUseCase> getMealProvider;

  private final Provider<GetUserPrivilegesUseCase> userPrivilegesProvider;

  private final Provider<SetIngredientChoiceUseCase> setChoiceProvider;

  public CACFPEventDetailViewModel_Factory(Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetMealUseCase> getMealProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<SetIngredientChoiceUseCase> setChoiceProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getMealProvider = getMealProvider;
    this.userPrivilegesProvider = userPrivilegesProvider;
    this.setChoiceProvider = setChoiceProvider;
  }

  @Override
  public CACFPEventDetailViewModel get() {
    // Provider.get() is called on every invocation, in argument order, so the scoping of those
    // providers decides whether two view models share a dependency.
    return newInstance(applicationContextProvider.get(), savedStateHandleProvider.get(), getMealProvider.get(), userPrivilegesProvider.get(), setChoiceProvider.get());
  }

  public static CACFPEventDetailViewModel_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetMealUseCase> getMealProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<SetIngredientChoiceUseCase> setChoiceProvider) {
    return new CACFPEventDetailViewModel_Factory(applicationContextProvider, savedStateHandleProvider, getMealProvider, userPrivilegesProvider, setChoiceProvider);
  }

  public static CACFPEventDetailViewModel newInstance(Context applicationContext,
      SavedStateHandle savedStateHandle, GetMealUseCase getMealUseCase,
      GetUserPrivilegesUseCase getUserPrivilegesUseCase, SetIngredientChoiceUseCase setIngredientChoiceUseCase) {
    // Builds the view model directly from dependencies that are already resolved, which lets a
    // caller construct it without going through the providers.
    return new CACFPEventDetailViewModel(applicationContext, savedStateHandle, getMealUseCase, getUserPrivilegesUseCase, setIngredientChoiceUseCase);
  }
}
