/*
 * Builds a ChildcareParentViewModel from ten providers: SavedStateHandle, the application Context,
 * BCHttpValues, six use cases for the childcare, the parent, the parent's invoices, a child,
 * childcare settings and user privileges, and the parent edit screen's nav object. The factory
 * stores only providers. get() resolves all ten on each call and passes them through
 * newInstance(), so every call yields a new view model. create() and the constructor do nothing
 * but capture the providers.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.edit;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.GetChildcareUseCase;
import com.ralmelor.bc.business.childcares.children.GetChildUseCase;
import com.ralmelor.bc.business.childcares.parents.GetParentInvoicesUseCase;
import com.ralmelor.bc.business.childcares.parents.GetParentUseCase;
import com.ralmelor.bc.business.childcares.settings.GetChildcareSettingsUseCase;
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase;
import com.ralmelor.bc.repository.http.BCHttpValues;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareParentViewModel_Factory implements Factory<ChildcareParentViewModel> {
  /**
   * Providers are kept instead of resolved values so that each get() call draws fresh ones.
   * Whether those objects are shared across view models depends on each type's binding, not on
   * this factory.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<BCHttpValues> bcHttpValuesProvider;

  private final Provider<GetChildcareUseCase> getChildcareProvider;

  private final Provider<GetParentUseCase> getParentProvider;

  private final Provider<GetParentInvoicesUseCase> getInvoicesProvider;

  private final Provider<GetChildUseCase> getKidProvider;

  private final Provider<GetChildcareSettingsUseCase> getSettingsProvider;

  private final Provider<GetUserPrivilegesUseCase> getPrivilegesProvider;

  private final Provider<ScreenChildcareParentEditNav> navProvider;

  public ChildcareParentViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<BCHttpValues> bcHttpValuesProvider,
      Provider<GetChildcareUseCase> getChildcareProvider,
      Provider<GetParentUseCase> getParentProvider,
      Provider<GetParentInvoicesUseCase> getInvoicesProvider,
      Provider<GetChildUseCase> getKidProvider,
      Provider<GetChildcareSettingsUseCase> getSettingsProvider,
      Provider<GetUserPrivilegesUseCase> getPrivilegesProvider,
      Provider<ScreenChildcareParentEditNav> navProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.bcHttpValuesProvider = bcHttpValuesProvider;
    this.getChildcareProvider = getChildcareProvider;
    this.getParentProvider = getParentProvider;
    this.getInvoicesProvider = getInvoicesProvider;
    this.getKidProvider = getKidProvider;
    this.getSettingsProvider = getSettingsProvider;
    this.getPrivilegesProvider = getPrivilegesProvider;
    this.navProvider = navProvider;
  }

  @Override
  public ChildcareParentViewModel get() {
    // Resolution runs from left to right, from the SavedStateHandle to the nav provider. An
    // exception from any provider ends construction before ChildcareParentViewModel is created.
    return newInstance(savedStateHandleProvider.get(), applicationContextProvider.get(), bcHttpValuesProvider.get(), getChildcareProvider.get(), getParentProvider.get(), getInvoicesProvider.get(), getKidProvider.get(), getSettingsProvider.get(), getPrivilegesProvider.get(), navProvider.get());
  }

  public static ChildcareParentViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<BCHttpValues> bcHttpValuesProvider,
      Provider<GetChildcareUseCase> getChildcareProvider,
      Provider<GetParentUseCase> getParentProvider,
      Provider<GetParentInvoicesUseCase> getInvoicesProvider,
      Provider<GetChildUseCase> getKidProvider,
      Provider<GetChildcareSettingsUseCase> getSettingsProvider,
      Provider<GetUserPrivilegesUseCase> getPrivilegesProvider,
      Provider<ScreenChildcareParentEditNav> navProvider) {
    // Wraps the ten providers without calling any of them. The use cases are therefore only
    // touched once get() runs.
    return new ChildcareParentViewModel_Factory(savedStateHandleProvider, applicationContextProvider, bcHttpValuesProvider, getChildcareProvider, getParentProvider, getInvoicesProvider, getKidProvider, getSettingsProvider, getPrivilegesProvider, navProvider);
  }

  public static ChildcareParentViewModel newInstance(SavedStateHandle savedStateHandle,
      Context applicationContext, BCHttpValues bcHttpValues, GetChildcareUseCase getChildcare,
      GetParentUseCase getParent, GetParentInvoicesUseCase getInvoices, GetChildUseCase getKid,
      GetChildcareSettingsUseCase getSettings, GetUserPrivilegesUseCase getPrivileges,
      ScreenChildcareParentEditNav nav) {
    // getKid comes from the GetChildUseCase provider and getPrivileges from
    // GetUserPrivilegesUseCase. When constructor parameters are added or moved, keep the six use
    // case positions aligned with the ChildcareParentViewModel constructor.
    return new ChildcareParentViewModel(savedStateHandle, applicationContext, bcHttpValues, getChildcare, getParent, getInvoices, getKid, getSettings, getPrivileges, nav);
  }
}
